/*
 * Shared base class for the app's activities. On creation it registers the activity with
 * AppManager, applies the stored language and finishes a redundant launcher-started copy. On start
 * it refreshes the login token once a day has passed. Themes come from the private "themes"
 * preferences through ThemeManager, and an activity recreates itself when the stored theme no
 * longer matches the one it was built with. Permission results are routed to hooks that subclasses
 * override. The remaining members are helpers for navigation, loading indicators, visibility
 * changes, dialogs, logout and the update check.
 */
package rt.sngschool.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.EaseUI;
import com.ms.android.update.UpdateConstant;
import com.ms.android.update.dto.GetVersionDTO;
import com.ms.android.update.response.UpdateManager;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.Serializable;
import java.util.Locale;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.user.QieHuanBean;
import rt.sngschool.bean.user.UserInfoBean;
import rt.sngschool.hyphenate.DemoHelper;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.utils.AnimationUtil;
import rt.sngschool.utils.AppManager;
import rt.sngschool.utils.DialogUtil;
import rt.sngschool.utils.LoadingDialog;
import rt.sngschool.utils.SharePreferenceUtil;
import rt.sngschool.utils.StatusBarUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.UmengUtils;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

public abstract class BaseActivity extends AutoLayoutActivity {
    public final String TAG = "BaseActivity";
    public static final int INT = 0x38;
    /**
     * Set to this activity in onCreate and handed to UmengUtils in onResume and onPause, so it is
     * null until onCreate has run.
     */
    public Context instance;
    /**
     * Holds at most one LoadingDialog. showLoadingDialog replaces it, and while it is null
     * dismissDialog and set_progress do nothing.
     */
    private LoadingDialog waittingDialog;
    /**
     * Looked up only when showLoadinganim runs, so dismissLoadinganim does nothing before that
     * first call.
     */
    private AVLoadingIndicatorView animLoding;
    /**
     * Subclasses must implement this, but nothing in this class calls it, so each subclass decides
     * when it runs.
     */
    public abstract void init();

    private int mCurTheme;
    /**
     * The style id last passed to super.setTheme. onWindowFocusChanged compares it with the stored
     * theme to decide whether to recreate.
     */
    private int mCurrentThemeId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Pairs with the finishActivity call in onDestroy. finishAllActivity and
        // baseFinishofActivity act on what AppManager holds.
        AppManager.getAppManager().addActivity(this);
        instance=this;
        // An empty "langue" leaves the current locale alone. "en" selects Locale.ENGLISH, and any
        // other non-empty value such as "zh" selects Locale.CHINA.
        String langue = (String) SharePreferenceUtil.getPreference(getApplicationContext(), "langue","");
        if(!TextUtils.isEmpty(langue)) {
            Resources resources = getResources();//获得res资源对象
            DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
            Configuration config = resources.getConfiguration();//获得设置对象
            if(langue.equals("en")) {
                if(config.locale!=Locale.ENGLISH) {
                    config.locale = Locale.ENGLISH;
                    // Updating the Resources configuration here means strings loaded later through
                    // these resources use the chosen locale.
                    resources.updateConfiguration(config, dm);
                }
            } else if(!Locale.CHINA.equals(config.locale)) {
                config.locale = Locale.CHINA;
                resources.updateConfiguration(config, dm);
            }
        }
        // Protected, so a subclass can override it to change status bar styling for its own
        // screen.
        setStatusBar();

        // A non-root activity started by a MAIN/LAUNCHER intent closes itself, so tapping the
        // launcher icon brings back the existing task instead of stacking a new entry screen on
        // top.
        if (!isTaskRoot()){
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // LOGIN_TIME holds seconds since the epoch as a string; getNewToken writes it after each
        // successful refresh.
        String loginTime = PreferenceUtil.getPreference_String("LOGIN_TIME", "");
        if(!TextUtils.isEmpty(loginTime)){
            long time = System.currentTimeMillis()/1000;
            Long aLong = Long.valueOf(loginTime);
            // 1*60*60*24 is 86400 seconds, one day. A login stored as 1000000 triggers a refresh
            // on the first onStart after 1086400.
            long refreshTime = 1*60*60*24 + aLong;
            if(time > refreshTime){
                // The refresh is asynchronous, so onStart returns before the new token arrives.
                getNewToken();
            }
        }
    }

    /**
     * A positive stored theme that differs from the requested one replaces it. When nothing is
     * saved, getTheme gives -1 and the requested style is kept. Whatever is applied is recorded in
     * mCurrentThemeId.
     */
    @Override public void setTheme(@StyleRes int resid) {

        int savedTheme = ThemeManager.getTheme(this);
        if (savedTheme > 0 && savedTheme != resid) resid = savedTheme;
        mCurrentThemeId = resid;
        super.setTheme(resid);
    }

    /**
     * Lets an activity that was in the background pick up a theme stored while it lacked focus,
     * because the comparison runs each time focus returns.
     */
    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //获得焦点时根据mCurrentThemeId判断是否需要recreate
        if(hasFocus)
            ThemeManager.recreateIfThemeChanged(this, mCurrentThemeId);
    }

    /**
     * Static helpers over the private "themes" preferences. "savedTheme" is a style id (default
     * -1) and "size" is the pos value saved with it (default 0).
     */
    public static class ThemeManager {
        public static SharedPreferences getThemeSp(Activity context) {
            return context.getSharedPreferences("themes", MODE_PRIVATE);
        }

        public static int getTheme(Activity context) {
            return getThemeSp(context).getInt("savedTheme", -1);
        }
        /**
         * Returns the pos argument from the last ThemeManager.setTheme call, or 0 if none was
         * stored.
         */
        public static int getThemeSize(Activity context) {
            return getThemeSp(context).getInt("size", 0);
        }

        /**
         * A negative resid returns without writing anything. commit is synchronous, so the new id
         * is already stored when recreate runs the overridden setTheme, which reads it back.
         */
        public static void setTheme(Activity context, @StyleRes int resid,boolean isRecreate,int pos) {
            if(resid < 0)  return;
            SharedPreferences.Editor edit = getThemeSp(context).edit();
            edit.putInt("savedTheme", resid);
            edit.putInt("size", pos);
            edit.commit();
            if(isRecreate) context.recreate();//更新主题
        }

        /**
         * Recreates only when a positive theme is stored and it differs from the one this activity
         * applied, so an unchanged theme never causes a loop of recreations.
         */
        public static void recreateIfThemeChanged(Activity context, int mCurrentThemeId) {
            int savedTheme = getTheme(context);

            if (savedTheme > 0 && savedTheme != mCurrentThemeId)
                context.recreate();
        }
    }
    protected void setStatusBar() {
        int i = StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.StatusBarLightMode(this, i);
    }

    /**
     * 检查权限，全部已授予就返回true
     * 然后要在onRequestPermissionsResult检查回调结果
     */
    public boolean hasPermission(String... permission) {
        // Returns false at the first permission not granted. With no arguments the loop never runs
        // and the result is true.
        for (String s : permission) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限
     *
     * @param permission  要申请的权限
     * @param requestCode 申请码
     */
    public void requestPermission(int requestCode, String... permission) {
        // The answer arrives in onRequestPermissionsResult with the same requestCode. Codes 1, 2
        // and 3 are the ones routed to hooks there.
        ActivityCompat.requestPermissions(this, permission, requestCode);
    }
    /**
     * 申请结果的回调函数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 calls doSDCardPermission without looking at grantResults; an override can call
        // hasPermission to learn the outcome. Codes 2 and 3 call their hook only when the first
        // result is granted. An empty grantResults, as from a cancelled request, counts as denied
        // and shows the toast.
        switch (requestCode) {
            case 1:
                doSDCardPermission();
                break;
            case 2:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(R.string.permission_is_prohibited), Toast.LENGTH_SHORT).show();
                } else {
                    doCallPhone();
                }
                break;
            case 3:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(R.string.permission_is_prohibited), Toast.LENGTH_SHORT).show();
                } else {
                    showVoice();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty hooks for subclasses to override. They are run from onRequestPermissionsResult for
     * codes 1, 2 and 3.
     */
    public void doSDCardPermission() {
    }
    public void doCallPhone() {
    }
    public void showVoice() {
    }

    /**
     * Clearing the title leaves the toolbar without the default activity label. The action bar
     * exists at this point because setSupportActionBar has just installed it.
     */
    public void setToolbar(Toolbar mToolbar) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call made in onCreate.
        AppManager.getAppManager().finishActivity(this);

    }
    /**
     * With this override empty, the default back handling never runs here. The back key is handled
     * in onKeyDown through baseFinish instead.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On each resume the EaseUI notifier is reset and UmengUtils is told which activity is in
        // front. onPause sends the matching pause call for the same instance.
        EaseUI.getInstance().getNotifier().reset();
        UmengUtils.onResumeToActivity(instance);
    }
    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.onPauseToActivity(instance);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Applies only on API levels above O and only to ACTION_DOWN. Returning true swallows the
        // down event, so no view sees it, while later MOVE or UP events still pass through.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                //过滤快速点击重复执行
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }
    /**
     * Static, so one time window is shared by every activity and every caller. If a click is
     * accepted at t=1000, a click at t=1400 gives 400 and is rejected without updating
     * lastClickTime. A click at t=1600 gives 600, so it is accepted and stored. A negative
     * difference, as after a clock change, is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * Starting from 0 means the first click is accepted.
     */
    public static long lastClickTime = 0;//标识上次点击时间

    /**
     * The same "OBJ" string names both the Bundle entry and the extra holding that Bundle. The
     * Serializable overload of baseStartActivity writes it and baseGetIntent() reads it.
     */
    private static final String KEY = "OBJ";
    /**
     * super.onKeyDown is never called and every key returns false. The back key additionally goes
     * to baseFinish, which subclasses may override.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            baseFinish();
        }
        return false;
    }

    /**
     * finish按钮
     */

    public void baseFinish() {
        // The default simply finishes. Subclasses override it to change what the back key does.
        finish();

    }

    /**
     * Same default as baseFinish, kept as a separate method that subclasses can override on its
     * own.
     */
    public void baseFinishOutButtom() {
        finish();
    }

    /**
     * Delegates to AppManager, which holds the activities registered in onCreate.
     */
    public void baseFinishofActivity(Class<?> cls){
        AppManager.getAppManager().finishActivity(cls);
    }
    public void finishAllActivity(){
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * The context is used only to build the Intent. startActivity is always called on this
     * activity.
     */
    public void baseStartActivity(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }
    /**
     * Builds and starts the Intent the same way as baseStartActivity.
     */
    public void baseStartActivityFromButtom(Context context, Class cls){
        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }


    /**
     * The result comes back to onActivityResult with this requestCode.
     */
    public void baseStartActivityForResult(Context context, Class cls, int requestCode) {
        Intent intent = new Intent(context, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * key and value are parallel arrays walked up to key.length. For key {"a","b"} and value
     * {"1","2"}, the target reads "1" under "a". A value array shorter than key throws
     * ArrayIndexOutOfBoundsException, and extra values are ignored.
     */
    public void baseStartActivity(Context context, Class cls, String[] key, String[] value) {
        Intent intent = new Intent(context, cls);
        for (int j = 0; j < key.length; j++) {
            intent.putExtra(key[j], value[j]);
        }
        startActivity(intent);
    }

    /**
     * Wraps the value in a Bundle under KEY and puts that Bundle in the Intent under KEY, so
     * readers must unwrap both levels.
     */
    public void baseStartActivity(Context context, Class cls, Serializable value) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, value);
        intent.putExtra(KEY, bundle);
        startActivity(intent);
    }


    /**
     * String 类型的Intent获取
     *
     * @param key
     * @return
     */
    public String baseGetIntent(String key) {
        // Returns null when the starting Intent has no String extra under key.
        Intent intent = getIntent();
        String iteam = intent.getStringExtra(key);
        return iteam;
    }

    /**
     * 实体类 类型的Intent获取
     *
     * @return
     */

    public Serializable baseGetIntent() {
        // Returns null when no Bundle was passed under KEY. Otherwise it returns whatever
        // Serializable the Bundle holds under the same key.
        Intent intent = getIntent();
        return intent.getBundleExtra(KEY) == null ? null : intent.getBundleExtra(KEY).getSerializable(KEY);
    }
    /**
     * 显示加载动画dialog
     */
    public void showLoadingDialog() {
        // The previous dialog is dismissed before a new one is created, so repeated calls leave
        // only one dialog on screen and tracked.
        if (null != waittingDialog) {
            waittingDialog.dismiss();
        }
        waittingDialog = new LoadingDialog(this);
        waittingDialog.show();
    }

    /**
     * 显示加载动画
     */
    public void showLoadinganim(){
        // The current layout must contain R.id.anim_loding. The view is looked up again on every
        // call.
        animLoding = (AVLoadingIndicatorView)findViewById(R.id.anim_loding);
        animLoding.show();
    }

    /**
     * 消除加载动画dialog
     */
    public void dismissDialog() {
        // The reference is kept after dismissal, so set_progress still reaches this dialog until
        // showLoadingDialog replaces it.
        if (null != waittingDialog) {
            waittingDialog.dismiss();
        }
    }

    /**
     * 消除加载动画
     */
    public void dismissLoadinganim() {
        // hide is called only after showLoadinganim has found the view.
        if (null != animLoding) {
            animLoding.hide();
        }
    }
    /**
     * 带有进度条的加载动画dialog
     */
    public void set_progress(String str) {
        // Forwards the text to the current loading dialog and does nothing before
        // showLoadingDialog has run.
        if (null != waittingDialog) {
            waittingDialog.set_progress(str);
        }
    }
//    ========================   Visibility 控制       ===================================

    public void setVisibility_GONE(View view) {
        // Only a VISIBLE view is changed. An INVISIBLE view stays INVISIBLE, and repeated calls do
        // nothing.
        int visibility = view.getVisibility();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }
    /**
     * The animation is attached only when the view actually changes from VISIBLE, so calling this
     * on a hidden view does not replay it.
     */
    public void setVisibility_GONE_anim(View view) {
        int visibility = view.getVisibility();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.GONE);
            view.setAnimation(AnimationUtil.moveToViewBottom());
        }
    }
    /**
     * Like the GONE variant, except that the view keeps its layout space.
     */
    public void setVisibility_INVISIBLE_anim(View view) {
        int visibility = view.getVisibility();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
            view.setAnimation(AnimationUtil.moveToViewBottom());
        }
    }
    /**
     * Shows a view that is either GONE or INVISIBLE. An already visible view is left unchanged.
     */
    public void setVisibility_VISIBLE(View view) {
        int visibility = view.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The slide from AnimationUtil.moveToViewLocation runs only when the view was hidden
     * beforehand.
     */
    public void setVisibility_VISIBLE_anim(View view) {
        int visibility = view.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }
    /**
     * Unlike the other helpers, this one sets INVISIBLE whatever the current state is.
     */
    public void setVisibility_INVISIBLE(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * makeInAnimation is called with fromLeft false, so the view slides in from the right edge.
     * The _Right variant below passes true and enters from the left.
     */
    public void setVisibility_VISIBLE_anim_Left(View view,Context context) {
        int visibility = view.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.setAnimation(AnimationUtils.makeInAnimation(context, false));
        }
    }
    /**
     * Passes fromLeft true, so the view slides in from the left edge.
     */
    public void setVisibility_VISIBLE_anim_Right(View view,Context context) {
        int visibility = view.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.setAnimation(AnimationUtils.makeInAnimation(context, true));
        }
    }
    /**
     * makeOutAnimation with toRight false slides the view out toward the left while it becomes
     * INVISIBLE.
     */
    public void setVisibility_INVISIBLE_anim_Left(View view,Context context) {
        int visibility = view.getVisibility();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
            view.setAnimation(AnimationUtils.makeOutAnimation(context, false));
        }
    }
    /**
     * Same leftward exit, but the view becomes GONE and gives up its layout space.
     */
    public void setVisibility_GONE_anim_Left(View view,Context context) {
        int visibility = view.getVisibility();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.GONE);
            view.setAnimation(AnimationUtils.makeOutAnimation(context, false));
        }
    }
    /**
     * toRight true makes the view slide out toward the right while it becomes INVISIBLE.
     */
    public void setVisibility_INVISIBLE_anim_Right(View view,Context context) {
        int visibility = view.getVisibility();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
            view.setAnimation(AnimationUtils.makeOutAnimation(context, true));
        }
    }
    /**
     * Rightward exit that also removes the view from layout by making it GONE.
     */
    public void setVisibility_GONE_anim_Right(View view,Context context) {
        int visibility = view.getVisibility();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.GONE);
            view.setAnimation(AnimationUtils.makeOutAnimation(context, true));
        }
    }
//    ======================== Visibility 控制 end  ===================================

//    ========================== 公共ConfirmDialog弹框开始 ==============================
    private Dialog mDialog=null;
    /**
     * The dialog comes from DialogUtil with the given labels and listeners. mDialog keeps only the
     * most recent one and is overwritten on each call.
     */
    public void showConfirmDialog(Context context, String message, String positiveBtnName, String negativeBtnName,
                                  DialogInterface.OnClickListener positiveBtnListener, DialogInterface.OnClickListener negativeBtnListener) {

        mDialog = DialogUtil.createConfirmDialog(context,message, positiveBtnName,negativeBtnName,
                positiveBtnListener, negativeBtnListener);
        mDialog.show();
    }
    /**
     * Uses the confirm and cancel strings. The negative listener is an empty callback, so only the
     * positive listener carries any action.
     */
    public void showConfirmDialog(String mesaage,DialogInterface.OnClickListener positiveBtnListener) {
        showConfirmDialog(BaseActivity.this,mesaage, getString(R.string.confirm),getString(R.string.cancel),
                positiveBtnListener, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {

                    }
                });
    }
    //========================== 公共ConfirmDialog弹框结束 ==============================
    @Override
    public Resources getResources() {
        // Every call forces fontScale to MyApplication.APPTextSizeF and writes the configuration
        // back, so the app's text scale replaces the system font setting. The locale code in
        // onCreate goes through this method too.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = MyApplication.APPTextSizeF;              //设置字体大小的倍数
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 重启当前activity
     */
    public void reStartActivity() {
        // Reuses the original Intent, so the restarted activity gets the same extras, and a fade
        // replaces the default transition.
        Intent mIntent = getIntent();

            finish();
            startActivity(mIntent);
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out); //淡出淡入动画效果
    }
    /**
     * The cancel button only dismisses the dialog; the caller's listener runs only for OK.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle(title);
        normalDialog.setMessage(message);
        normalDialog.setPositiveButton(getString(R.string.ok), listener);
        normalDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        normalDialog.show();
    }
    /**
     * With no cancel button and setCancelable(false), back and outside taps do nothing, so OK is
     * the only way out.
     */
    public void showNoNegativeDialog(String title, String message, DialogInterface.OnClickListener listener){
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle(title);
        normalDialog.setMessage(message);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton(getString(R.string.ok), listener);
        normalDialog.show();
    }
    /**
     * runOnUiThread moves both outcomes onto the main thread whatever thread the callback uses. On
     * success, stored preferences are cleared, push is stopped, the loader is dismissed, all
     * registered activities are finished and ChooseTypeActivity is opened. On error, data and
     * screens are left as they are and only a toast is shown.
     */
    public void logout(final Activity activity) {
        DemoHelper.getInstance().logout(true,new EMCallBack() {
            @Override
            public void onSuccess() {

                runOnUiThread(new Runnable() {
                    public void run() {
                        PreferenceUtil.clean();
                        JPushInterface.stopPush(getApplicationContext());
                        dismissDialog();
                        finishAllActivity();
                        baseStartActivity(activity, ChooseTypeActivity.class);
                    }
                });
            }
            @Override
            public void onProgress(int progress, String status) {

            }
            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissDialog();
                        Toast.makeText(activity, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 如果有原因的退出登录---------一种情况，在其他地方以其他手机登录；   第二种情况，密码被更改
     */
    public void logout_message(final Activity activity, final String message) {
        // Same sequence as logout, but the caller's message is toasted after the activities are
        // finished. In onError the parameter named message hides the outer one, and the toast
        // there uses fixed text.
        DemoHelper.getInstance().logout(true,new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        PreferenceUtil.clean();
                        JPushInterface.stopPush(getApplicationContext());
                        dismissDialog();
                        finishAllActivity();
                        ToastUtil.show(activity, message);
                        baseStartActivity(activity, ChooseTypeActivity.class);
                    }
                });
            }
            @Override
            public void onProgress(int progress, String status) {
            }
            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissDialog();
                        Toast.makeText(activity, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 退出登录，不提示原因
     */
    public void logout_Nomessage(final Activity activity) {
        // Performs exactly the same steps as logout, with no reason shown to the user.
        DemoHelper.getInstance().logout(true,new EMCallBack() {

            @Override
            public void onSuccess() {

                runOnUiThread(new Runnable() {
                    public void run() {
                        PreferenceUtil.clean();
                        JPushInterface.stopPush(getApplicationContext());
                        dismissDialog();
                        finishAllActivity();
                        baseStartActivity(activity, ChooseTypeActivity.class);
                    }
                });
            }
            @Override
            public void onProgress(int progress, String status) {

            }
            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissDialog();
                        Toast.makeText(activity, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    // 根据token的有效期，再次获取

    public void getNewToken(){
        // Type "1" logs in again with the stored name and password. Any other type, including an
        // empty one, requests a token for the stored parent and student ids and records the type
        // as "2". On success the token is saved with a "Bearer " prefix both in memory and in
        // preferences. LOGIN_TIME is reset to the current second, so onStart waits another day
        // before the next refresh. Errors on the type "1" path are silent, while the other path
        // shows a toast, and both log out on a login-out result.
        String name = PreferenceUtil.getPreference_String("userloginName", "");
        String pass = PreferenceUtil.getPreference_String("userloginPass", "");
        final String type = PreferenceUtil.getPreference_String("userloginType", "");
        if(type.equals("1")) {
            HttpsService.getUserInfo(name, pass, type, new HttpResultObserver<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean userInfoBeen, String message) {
                    String token = userInfoBeen.getToken();
                    MyApplication.getInstance().token = "Bearer " + token;
                    PreferenceUtil.setPreference_String("userloginType", type);
                    PreferenceUtil.setPreference_String("TOKEN", "Bearer " + token);

                    long time = System.currentTimeMillis()/1000;
                    PreferenceUtil.setPreference_String("LOGIN_TIME", time+"");

                }

                @Override
                public void _onError(Throwable e) {

                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int mStatus) {
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int mStatus) {
                    logout(BaseActivity.this);
                }
            });
        } else {

            String parentId = PreferenceUtil.getPreference_String("PARENTID", "");
            String studentId = PreferenceUtil.getPreference_String("studentId", "");
            HttpsService.getqiehuanChild(parentId, studentId, new HttpResultObserver<QieHuanBean>() {
                @Override
                public void onSuccess(QieHuanBean qieHuanBeen_List, String message) {
                    QieHuanBean bean = qieHuanBeen_List;
                    String token = bean.getToken();
                    MyApplication.getInstance().token = "Bearer " + token;
                    PreferenceUtil.setPreference_String("userloginType", "2");
                    PreferenceUtil.setPreference_String("TOKEN", "Bearer " + token);

                    long time = System.currentTimeMillis()/1000;
                    PreferenceUtil.setPreference_String("LOGIN_TIME", time+"");

                }

                @Override
                public void _onError(Throwable e) {
                    ToastUtil.show(BaseActivity.this, e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int mStatus) {
                    ToastUtil.show(BaseActivity.this, message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int mStatus) {
                    logout(BaseActivity.this);
                }
            });
        }
    }
    /**
     * Runs only when UpdateConstant.isUpDate is set and queries by package name. The dialog
     * appears only for a non-null DTO that reports a newer version. Errors are toasted, and a
     * login-out result is ignored.
     */
    public void checkUpdate(final Activity activity) {
        if (UpdateConstant.isUpDate){
            HttpsService.appUpdate(getPackageName(), new HttpResultObserver<GetVersionDTO>() {
                @Override
                public void onSuccess(GetVersionDTO uodateBean, String message) {
                    if (uodateBean!=null) {
                        UpdateManager manager = UpdateManager.getInstance(activity, uodateBean);
                        if (manager.hasNewVersion()) {
                            manager.showUpdateDialog(getSupportFragmentManager(), "UpdateDialogFragment");
                        }
                    }
                }
                @Override
                public void _onError(Throwable e) {
                    ToastUtil.show(activity, e.getMessage());
                }
                @Override
                public void _onErrorLocal(Throwable e, String message, int mStatus) {
                    ToastUtil.show(activity, message);
                }
                @Override
                public void _onLoginOut(Throwable e, String message, int mStatus) {

                }
            });
        }
    }
}
