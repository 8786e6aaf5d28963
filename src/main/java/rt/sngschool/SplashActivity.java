/*
 * Shows the launch splash and decides which screen the app opens next. onCreate starts a
 * phone-state permission request. Whether it is granted or denied, the callback calls data(),
 * which loads the welcome advert and always ends in initSplash, and it also posts a login log with
 * device details that are saved to preferences. initSplash shows SplashView for three seconds.
 * Tapping an advert link opens a web page; otherwise the dismissal routes to the guide, the role
 * chooser, child selection or the main screen, based on stored login data. The isTouch flag and
 * the "isfirst" preferences carry state between these steps.
 */
package rt.sngschool;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.util.DeviceUtil;
import com.hyphenate.easeui.utils.DefaultRationale;
import com.hyphenate.easeui.utils.PermissionSetting;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rt.sngschool.bean.WelAddBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.GuideActivity;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.SplashWebActivity;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.user.Select_ChildActivity;
import rt.sngschool.utils.LoginStateUtils.FamilyLoginState;
import rt.sngschool.utils.LoginStateUtils.LoginContext;
import rt.sngschool.utils.LoginStateUtils.TeacherLoginState;
import rt.sngschool.utils.SharePreferenceUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.splash.SplashView;

public class SplashActivity extends BaseActivity {
    /**
     * Set when the splash image is tapped with a link; the dismissal then only finishes this
     * activity, because the web page is already open.
     */
    private boolean isTouch = false;
    /**
     * Preferences file "isfirst". Its "isFirst" flag defaults to true and makes the guide screen
     * appear only until the first routing clears it.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    /**
     * Rationale handed to AndPermission to explain the phone-state request.
     */
    private DefaultRationale mRationale;
    private PermissionSetting mSetting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_splash);
        ButterKnife.bind(this);
        // Both fields are set up before loginLog starts the permission flow, because the dismiss
        // callback later reads and writes through them.
        sp = getSharedPreferences("isfirst", Context.MODE_PRIVATE);
        edit = sp.edit();
        init();
        loginLog();
        // A stored "langue" of "en" switches resources to English. Any other non-empty value
        // selects Chinese, and an empty value leaves the system locale untouched.
        String langue = (String) SharePreferenceUtil.getPreference(getApplicationContext(), "langue", "");
        if (!TextUtils.isEmpty(langue)) {
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            if (langue.equals("en")) {
                config.locale = Locale.ENGLISH;
            } else {
                config.locale = Locale.CHINA;
            }
            resources.updateConfiguration(config, dm);
        }

    }

    @Override
    public void init() {

    }

    private void loginLog() {
        requestPermission(Manifest.permission.READ_PHONE_STATE);
    }


    /**
     * Both outcomes of the request run data() to start the splash and send a login log. Only the
     * granted path reads the IMEI; the denied path sends an empty string in its place.
     */
    private void requestPermission(String... permissions) {
        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(SplashActivity.this);
        AndPermission.with(this)
                .permission(permissions)
                .rationale(mRationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // getDeviceMessage returns its values in a fixed order (model, API code,
                        // IMEI, app version), so indices 0 to 3 map to loginLog's four arguments.
                        data();
                        List<String> deviceMessage = getDeviceMessage();
                        // The result callbacks are empty, so the log's outcome never affects
                        // navigation.
                        HttpsService.loginLog(deviceMessage.get(0), deviceMessage.get(1), deviceMessage.get(2), deviceMessage.get(3), new HttpResultObserver<String>() {
                            @Override
                            public void onSuccess(String data, String msg) {

                            }

                            @Override
                            public void _onError(Throwable throwable) {

                            }

                            @Override
                            public void _onErrorLocal(Throwable throwable, String msg, int flag) {

                            }

                            @Override
                            public void _onLoginOut(Throwable throwable, String msg, int isSucess) {

                            }
                        });
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        data();
                        // Mirrors getDeviceMessage but does not read the IMEI, which needs the
                        // denied permission. The same four preference keys are still written, so
                        // later readers find them.
                        String phoneName = Build.MODEL;//手机品牌
                        String apiCode = DeviceUtil.getApiCode();//手机系统版本
                        String deviceIdIMEI = "";//手机IMEI号
                        String softVersion = "";//软件版本号
                        try {
                            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
                            // If the package lookup fails, the version stays empty and the log is
                            // still sent.
                            softVersion = pi.versionName;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SharePreferenceUtil.savePreference(SplashActivity.this, "PhoneName", phoneName);
                        SharePreferenceUtil.savePreference(SplashActivity.this, "ApiCode", apiCode);
                        SharePreferenceUtil.savePreference(SplashActivity.this, "DeviceIdIMEI", deviceIdIMEI);
                        SharePreferenceUtil.savePreference(SplashActivity.this, "softVersion", softVersion);
                        HttpsService.loginLog(phoneName, apiCode, deviceIdIMEI, softVersion, new HttpResultObserver<String>() {
                            @Override
                            public void onSuccess(String data, String msg) {

                            }

                            @Override
                            public void _onError(Throwable throwable) {

                            }

                            @Override
                            public void _onErrorLocal(Throwable throwable, String msg, int flag) {

                            }

                            @Override
                            public void _onLoginOut(Throwable throwable, String msg, int isSucess) {

                            }
                        });
                    }
                })
                .start();
    }

    /**
     * Gathers the model, API code, IMEI and app version name. It stores each under the same
     * preference keys the denied path uses and returns them in that order. The version is empty if
     * the package info cannot be read.
     */
    public List<String> getDeviceMessage() {
        List<String> list = new ArrayList<>();
        list.clear();
        String phoneName = Build.MODEL;//手机品牌
        String apiCode = DeviceUtil.getApiCode();//手机系统版本
        String deviceIdIMEI = DeviceUtil.getDeviceIdIMEI(this);//手机IMEI号
        String softVersion = "";//软件版本号
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            softVersion = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        list.add(phoneName);
        list.add(apiCode);
        list.add(deviceIdIMEI);
        list.add(softVersion);
        SharePreferenceUtil.savePreference(this, "PhoneName", phoneName);
        SharePreferenceUtil.savePreference(this, "ApiCode", apiCode);
        SharePreferenceUtil.savePreference(this, "DeviceIdIMEI", deviceIdIMEI);
        SharePreferenceUtil.savePreference(this, "softVersion", softVersion);
        return list;
    }

    private void data() {
        // The saved token is copied to the application before the advert request is made.
        final String TOKEN = PreferenceUtil.getPreference_String("TOKEN", "");
        MyApplication.getInstance().token = TOKEN;
        // Every callback ends in initSplash, so the splash and the routing after it run whether
        // the advert request succeeds, fails or reports a logout.
        HttpsService.getWelcomeAdd(new HttpResultObserver<List<WelAddBean>>() {
            @Override
            public void onSuccess(List<WelAddBean> list, String msg) {
                // Only the first advert is used; an empty list shows the splash with no advert.
                if (list.size() != 0) {
                    String url = list.get(0).getUrl();
                    String imgUrl = list.get(0).getImgUrl();
                    initSplash(imgUrl, url);
                } else {
                    initSplash("", "");
                }

            }

            @Override
            public void _onError(Throwable throwable) {

                initSplash("", "");

            }

            @Override
            public void _onErrorLocal(Throwable throwable, String msg, int flag) {

                initSplash("", "");
            }

            @Override
            public void _onLoginOut(Throwable throwable, String msg, int isSucess) {

                initSplash("", "");
            }
        });


    }

    /**
     * Configures SplashView with the advert and shows it. The listener handles taps on the image,
     * and its dismissal callback decides the next screen.
     */
    private void initSplash(String imgUrl, String url) {

        //设置闪屏图片和点击图片时访问的url
        if (imgUrl.equals("")) {
            // An empty image path stores empty splash data, so no earlier picture or link is
            // reused.
            SplashView.updateSplashData(this, "", "");
        } else {
            // The image path is appended to Constant.IMG_BASE_URL; the click link is passed
            // unchanged.
            SplashView.updateSplashData(this, Constant.IMG_BASE_URL + imgUrl, url);
        }

        // Fallback welcome picture, chosen by the application's English flag.
        int resId = MyApplication.getInstance().isEnglish ? R.mipmap.rt_welcome_en : R.mipmap.rt_welcome2;

        //设置闪屏停留时间，单位s
        int duration = 3;
        SplashView.showSplashView(this, duration, resId, new SplashView.OnSplashViewActionListener() {
            @Override
            public void onSplashImageClick(String actionUrl) {
                isTouch = true;
                // A null link means there is nothing to open, so isTouch is cleared and the later
                // dismissal still routes normally.
                if (actionUrl != null) {
                    Intent intent = new Intent(SplashActivity.this, SplashWebActivity.class);
                    intent.putExtra("splashUrl", actionUrl);
                    startActivity(intent);
                    baseFinish();
                } else {
                    isTouch = false;
                }
            }

            @Override
            public void onSplashViewDismiss(boolean initiativeDismiss) {
                // All routing inputs come from stored preferences: the login flag, user name, role
                // type, student id and token.
                final String userloginName = PreferenceUtil.getPreference_String("userloginName", "");
                final String userloginPass = PreferenceUtil.getPreference_String("userloginPass", "");
                final String userloginType = PreferenceUtil.getPreference_String("userloginType", "");
                final String studeny_Id = PreferenceUtil.getPreference_String("studentId", "");
                final String TOKEN = PreferenceUtil.getPreference_String("TOKEN", "");
                boolean isLogin = PreferenceUtil.getPreference_Boolean("LOGINING", false);
                if (isLogin) {

                    // A login flag without a stored user name is handled like a logged-out start.
                    if (TextUtils.isEmpty(userloginName)) {
                        if (!isTouch) {

                            // First run: the flag is cleared before the guide opens, so later
                            // starts go straight to ChooseTypeActivity.
                            boolean isFirst = sp.getBoolean("isFirst", true);
                            if (isFirst) {
                                edit.putBoolean("isFirst", false);
                                edit.apply();
                                edit.commit();
                                baseStartActivity(SplashActivity.this, GuideActivity.class);
                            } else {
                                baseStartActivity(SplashActivity.this, ChooseTypeActivity.class);
                            }
                            baseFinish();

                        } else {
                            baseFinish();
                        }

                    } else {

                        // After a tapped advert the web page has already replaced this screen, so
                        // this branch only finishes.
                        if (isTouch) {

                            baseFinish();

                        } else {
                            // Type "1" is a teacher. Any other value, including empty, is treated
                            // as a family account; for example "2" sets LOGIN_TYPE to "family".
                            if (userloginType.equals("1")) {

                                // The login state and LOGIN_TYPE are set before MainActivity
                                // starts, so it opens in the teacher role.
                                LoginContext.getInstance().setmState(new TeacherLoginState());
                                PreferenceUtil.setPreference_String("LOGIN_TYPE", "teacher");
                                MyApplication.getInstance().token = TOKEN;
                                baseStartActivity(SplashActivity.this, MainActivity.class);
                                baseFinish();

                            } else {
                                LoginContext.getInstance().setmState(new FamilyLoginState());
                                PreferenceUtil.setPreference_String("LOGIN_TYPE", "family");
                                // A family user with no saved student must pick a child first; the
                                // "isToLogin" extra "yes" is passed to the child picker.
                                if (studeny_Id.equals("")) {
                                    MyApplication.getInstance().token = TOKEN;
                                    Intent intent = new Intent(SplashActivity.this, Select_ChildActivity.class);
                                    intent.putExtra("isToLogin", "yes");
                                    startActivity(intent);
                                    baseFinish();
                                } else {
                                    MyApplication.getInstance().token = TOKEN;
                                    baseStartActivity(SplashActivity.this, MainActivity.class);
                                    baseFinish();
                                }
                            }

                        }

                    }
                } else {
                    // Same first-run rule as the logged-in branch without a user name.
                    if (!isTouch) {
                        boolean isFirst = sp.getBoolean("isFirst", true);
                        if (isFirst) {
                            edit.putBoolean("isFirst", false);
                            edit.apply();
                            edit.commit();
                            SplashActivity.this.baseStartActivity(SplashActivity.this, GuideActivity.class);
                        } else {
                            baseStartActivity(SplashActivity.this, ChooseTypeActivity.class);
                        }
                        baseFinish();
                    } else {
                        baseFinish();
                    }

                }
            }

        });
    }
}
