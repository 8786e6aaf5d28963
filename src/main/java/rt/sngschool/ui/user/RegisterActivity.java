/*
 * Activates an account for a phone number passed in by the previous screen, then logs the user in.
 * It loads an image captcha and keeps the session cookie from that response, sends an SMS code
 * gated by the typed captcha, validates the password pair and submits activation, then logs in
 * with the same credentials. Login results branch by role and completeness. Teachers with an
 * incomplete profile go to PerfectInfoActivity; others log into the EMClient chat service before
 * reaching MainActivity, and parents branch on how many students the account has. userType ('1'
 * teacher, '2' parent) is chosen on screen and sent with each request. The user fields set in
 * login are read later by LoginEMC and onItemClick, so those run only after login succeeds.
 */
package rt.sngschool.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.user.QieHuanBean;
import rt.sngschool.bean.user.UserInfoBean;
import rt.sngschool.cache.UserCacheManager;
import rt.sngschool.hyphenate.DemoHelper;
import rt.sngschool.hyphenate.db.DemoDBManager;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.xiaoyuan.BannerWebActivity;
import rt.sngschool.utils.LoginStateUtils.FamilyLoginState;
import rt.sngschool.utils.LoginStateUtils.LoginContext;
import rt.sngschool.utils.LoginStateUtils.TeacherLoginState;
import rt.sngschool.utils.MD5Util;
import rt.sngschool.utils.NetWorkUtils;
import rt.sngschool.utils.NoDoubleClickUtils;
import rt.sngschool.utils.RegexUtils;
import rt.sngschool.utils.SystemUtil;
import rt.sngschool.utils.TimeCount;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.dialog.AlertView;
import rt.sngschool.widget.dialog.OnDismissListener;
import rt.sngschool.widget.dialog.OnItemClickListener;
import rt.sngschool.widget.textview.CSSTextView;

/**
 * Implements the AlertView listeners so the profile-completion prompt built in init reports the
 * chosen button back to onItemClick.
 */
public class RegisterActivity extends BaseActivity implements OnItemClickListener, OnDismissListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.btn_getcode)
    TextView btnGetcode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.et_picverify)
    EditText etPicverify;
    @BindView(R.id.pic_code)
    ImageView picCode;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.tv_regist_protocol)
    TextView tvRegistProtocol;
    @BindView(R.id.tv_use_protocol)
    TextView tvUseProtocol;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_parent)
    TextView tvParent;
    @BindView(R.id.iv_parent)
    ImageView ivParent;
    @BindView(R.id.phoneSet)
    TextView phoneSet;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.rl_see)
    RelativeLayout rlSee;
    @BindView(R.id.iv_cleanpass)
    ImageView ivCleanpass;
    @BindView(R.id.et_pass_again)
    EditText etPassAgain;
    @BindView(R.id.iv_see_again)
    ImageView ivSeeAgain;
    @BindView(R.id.rl_see_again)
    RelativeLayout rlSeeAgain;
    @BindView(R.id.iv_cleanpass_again)
    ImageView ivCleanpassAgain;
    @BindView(R.id.css_textview)
    CSSTextView mCSSTextView;
    @BindView(R.id.tv_phone)
    TextView tv_phone;


    /**
     * Editor for the private ACCOUNT_INFO preferences, created in onCreate. Only the mobile number
     * is written through it, after a successful login path.
     */
    private SharedPreferences.Editor edit;
    private String phone;
    private String imgcode;
    /**
     * Session cookie in name=value form, captured from the captcha response in getPicture. It is
     * handed to MyApplication just before the SMS request so that request carries the session the
     * captcha image was issued under. It is null until a response with that cookie arrives.
     */
    private String cookie;
    private String uid;
    private String userName;
    private String nickName;
    private String loginName;
    private String mobile;
    private String schoolName;
    private String realName;
    private String avatarImg;
    private String cardNo;
    private String registerMobile;//上一页传入的手机号
    /**
     * Student list from the login response. LoginEMC and onItemClick reuse it, so login must have
     * set it before either runs.
     */
    private List<UserInfoBean.StudentsBean> students;
    private SharedPreferences mSharedPreferences;
    /**
     * Phone and password as submitted in jihuo, kept so later success paths can persist them.
     */
    private String inputname;
    private String inputpass;
    private String userType = "1";// 1表示老师，2表示家长
    private AlertView mAlertViewExt;//完善信息提示框
    private String token;
    private String imageService;
    private OkHttpClient mOkHttpClient;
    /**
     * The only student of a parent account with exactly one child. It is stored in login so
     * onItemClick can finish that student's login after the prompt is answered.
     */
    private UserInfoBean.StudentsBean studentsBean;
    /**
     * Created on the main thread with the activity, so handleMessage runs there. getPicture posts
     * the decoded captcha here from the OkHttp callback thread because views may only be touched
     * on the UI thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // what 0 is also the default of a freshly constructed Message, which is how
                    // the message built in getPicture lands in this case.
                    Bitmap  bm = (Bitmap) msg.obj;
                    picCode.setImageBitmap(bm);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_register);
        ButterKnife.bind(this);
        // ACCOUNT_INFO is a separate store from PreferenceUtil; only the mobile number goes into
        // it here.
        mSharedPreferences = getSharedPreferences("ACCOUNT_INFO", Context.MODE_PRIVATE);
        edit =mSharedPreferences.edit();
        // Phone number entered on the previous screen. init shows it in tv_phone, and each request
        // reads it back from that view.
        registerMobile = getIntent().getStringExtra("mobile");
        // data runs before init, but the captcha request is asynchronous, so its image arrives
        // through mHandler after the views are set up.
        data();
        init();

    }

    private void data() {
        // Without a network the captcha is skipped and only a toast is shown. Tapping pic_code
        // later retries.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            getPicture();
        } else {
            ToastUtil.show(this, getString(R.string.network_cant_use));
        }
    }

    private void getPicture() {
        // A fresh client is built for each captcha request, replacing any earlier one in
        // mOkHttpClient.
        mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Constant.BASE_URL + "/servlet/captcha")
                .build();
        final Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once and both callbacks run off the UI thread. That is why the
        // failure toast goes through runOnUiThread and the bitmap goes through mHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(RegisterActivity.this, getString(R.string.network_cant_use));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                if (response.isSuccessful()) {
                    // BitmapFactory.decodeStream returns null when the body cannot be decoded as
                    // an image, and that null is what the handler then sets on picCode.
                    InputStream is = response.body().byteStream();
                    Bitmap bm = BitmapFactory.decodeStream(is);
                    mHandler.sendEmptyMessage(0);
                    android.os.Message msg = new android.os.Message();
                    msg.obj = bm;
                    mHandler.sendMessage(msg);
                }
                // Headers are read even for unsuccessful responses, so any session cookie the
                // server sends replaces the stored one.
                Headers headers = response.headers();
                Log.e("headers", "header count " + headers.size());
                List<String> cookies = headers.values("Set-Cookie");
                if (cookies != null && cookies.size() > 0) {
                    for (int i = 0; i < cookies.size(); i++) {
                        String session = cookies.get(i);
                        // Only the captcha session cookie is kept. When several headers match, the
                        // last one wins.
                        if (session != null && session.contains("school_sesn_id")) {
                            Log.e("session", "onResponse-size: " + cookies.size());
                            // Keeps the text before the first semicolon, dropping the cookie
                            // attributes: 'school_sesn_id=abc; Path=/' becomes
                            // 'school_sesn_id=abc'.
                            cookie = session.substring(0, session.indexOf(";"));
                            Log.e("ssss", "session cookie received");
                        }
                    }
                }
                // Closing the response releases the connection after the body stream has been
                // consumed.
                response.close();
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.acc_register);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The last login type sets the default role. 'family' replays a tap on tvParent, so the
        // tab indicators and userType '2' switch together; any other value keeps the teacher role
        // '1'.
        String loginType = PreferenceUtil.getPreference_String("LOGIN_TYPE", "");
        if (loginType.equals("teacher")) {
            userType = "1";
        } else if (loginType.equals("family")) {
            onViewClicked(tvParent);
        } else {
            userType = "1";
        }
        // The country-code prefix shown before the phone number follows the app-wide region flag.
        if (MyApplication.getInstance().isAustralia) {
            phoneSet.setText("+61");
        } else {
            phoneSet.setText("+86");
        }
        // The clear and show-password controls start hidden. The watchers below reveal them once
        // the matching field has text.
        ivCleanpass.setVisibility(View.INVISIBLE);
        ivCleanpassAgain.setVisibility(View.INVISIBLE);
        rlSee.setVisibility(View.INVISIBLE);
        rlSeeAgain.setVisibility(View.INVISIBLE);
        tv_phone.setText(registerMobile);

        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String str_pwd = charSequence.toString();
                // Typing one character gives length 1 and shows both controls; deleting back to an
                // empty field hides them again.
                if (str_pwd.length() > 0) {
                    ivCleanpass.setVisibility(View.VISIBLE);
                    rlSee.setVisibility(View.VISIBLE);
                } else {
                    ivCleanpass.setVisibility(View.INVISIBLE);
                    rlSee.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etPassAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String str_pwd = charSequence.toString();
                if (str_pwd.length() > 0) {
                    ivCleanpassAgain.setVisibility(View.VISIBLE);
                    rlSeeAgain.setVisibility(View.VISIBLE);
                } else {
                    ivCleanpassAgain.setVisibility(View.INVISIBLE);
                    rlSeeAgain.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        mCSSTextView.setText(R.string.regist_xieyi);
        mCSSTextView.setTextSize(16);
        mCSSTextView.setTextColor(getResources().getColor(R.color.dark_gray));
        // Each call turns the given substring of the agreement text into a clickable span. This
        // one opens the same legal agreement page as the tvRegistProtocol button, in English when
        // isEnglish is set.
        mCSSTextView.setTextArrColorSizeStyle(getString(R.string.ms_register_protocol), Color.parseColor("#3498FF"), 16, Typeface.NORMAL, new CSSTextView.OnClickSpan() {
            @Override
            public void onClick(String extendKey) {
                Intent intent = new Intent(RegisterActivity.this, BannerWebActivity.class);
                intent.putExtra("url", MyApplication.getInstance().isEnglish ? "http://www.school-portal.example/protocol/Lagalagreement_en.html" : "http://www.school-portal.example/protocol/Lagalagreement.html");
                startActivity(intent);
            }
        });

        // The second span links the usage rules page, matching the tvUseProtocol button.
        mCSSTextView.setTextArrColorSizeStyle(getString(R.string.ms_use_protocol), Color.parseColor("#3498FF"), 16, Typeface.NORMAL, new CSSTextView.OnClickSpan() {
            @Override
            public void onClick(String extendKey) {
                Intent intent = new Intent(RegisterActivity.this, BannerWebActivity.class);
                intent.putExtra("url", MyApplication.getInstance().isEnglish ? "http://www.school-portal.example/protocol/Ruleagreement_en.html" : "http://www.school-portal.example/protocol/Ruleagreement.html");
                startActivity(intent);
            }
        });

        // Built once here and shown only from login, for a parent whose single student has an
        // incomplete profile. This activity is both its item-click and dismiss listener, so the
        // user's choice lands in onItemClick.
        mAlertViewExt = new AlertView("", getString(R.string.prompt), getString(R.string.full_info_message), getString(R.string.next_full_info), null,
                new String[]{getString(R.string.to_full_info)}, this, AlertView.Style.Alert, this);

    }

    /**
     * Click routing for every id bound with a listener. The generated binder forwards each clicked
     * view here, and the switch dispatches on its id.
     */
    @OnClick({R.id.back, R.id.btn_getcode, R.id.btn_register, R.id.pic_code, R.id.tv_regist_protocol, R.id.tv_use_protocol,R.id.tv_teacher,R.id.tv_parent,R.id.rl_see,R.id.iv_cleanpass,R.id.rl_see_again,R.id.iv_cleanpass_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // NoDoubleClickUtils adds a time gate on top of the binder's debouncing, so a fast
                // second tap does not request another SMS.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    sendsms();
                }
                break;
            case R.id.back:
                baseFinish();
                break;
            case R.id.pic_code:
                // Refreshing the captcha also replaces the stored session cookie, so the picture
                // code typed must match the latest image.
                if (NetWorkUtils.isNetworkAvailable(this)) {
                    getPicture();
                } else {
                    ToastUtil.show(this, getString(R.string.network_cant_use));
                }
                break;
            // rl_see and rl_see_again each toggle masking for their own field only, tracked by
            // separate flags.
            case R.id.rl_see:
                updatePass();
                break;
            case R.id.iv_cleanpass:
                etPass.setText("");
                break;
            case R.id.rl_see_again:
                updatePass2();
                break;
            case R.id.iv_cleanpass_again:
                etPassAgain.setText("");
                break;
            // Activation; on success jihuo goes straight on to login.
            case R.id.btn_register:
                jihuo();
                break;
            case R.id.tv_regist_protocol:
                Intent intent = new Intent(this, BannerWebActivity.class);
                intent.putExtra("url", MyApplication.getInstance().isEnglish ? "http://www.school-portal.example/protocol/Lagalagreement_en.html" : "http://www.school-portal.example/protocol/Lagalagreement.html");
                startActivity(intent);
                break;
            case R.id.tv_use_protocol:
                Intent intent2 = new Intent(this, BannerWebActivity.class);
                intent2.putExtra("url", MyApplication.getInstance().isEnglish ? "http://www.school-portal.example/protocol/Ruleagreement_en.html" : "http://www.school-portal.example/protocol/Ruleagreement.html");
                startActivity(intent2);
                break;
            // Only this pair of tabs changes userType, which the SMS, activation and login
            // requests all send. A code requested under one role is activated under whichever role
            // is selected at submit time.
            case R.id.tv_teacher:
                ivTeacher.setVisibility(View.VISIBLE);
                ivParent.setVisibility(View.INVISIBLE);
                tvTeacher.setTextColor(getResources().getColor(R.color.black_on));
                tvParent.setTextColor(getResources().getColor(R.color.light_gray));
                userType = "1";
                break;
            case R.id.tv_parent:
                ivTeacher.setVisibility(View.INVISIBLE);
                ivParent.setVisibility(View.VISIBLE);
                tvTeacher.setTextColor(getResources().getColor(R.color.light_gray));
                tvParent.setTextColor(getResources().getColor(R.color.black_on));
                userType = "2";
                break;

            default:
                break;
        }
    }

    /**
     * 完善信息
     */
    private void Next() {
        showLoadingDialog();
        phone = tv_phone.getText().toString().trim();
        String code = etVerify.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.please_input_correct_phone));
            dismissDialog();
        } else if (!checkBox.isChecked()) {
            ToastUtil.show(this, getString(R.string.please_user_protocol));
            dismissDialog();
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, getString(R.string.code_not_null));
            dismissDialog();
        } else {
            HttpsService.getJihuofFir(phone, code, new HttpResultObserver<String>() {
                @Override
                public void onSuccess(String s, String message) {
                    try {
                        dismissDialog();
                        Intent intent = new Intent(RegisterActivity.this, Regist_NextActivity.class);
                        intent.putExtra("code", code);
                        intent.putExtra("userType", userType);
                        intent.putExtra("mobile", phone);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void _onError(Throwable e) {
                    dismissDialog();
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("error", e.getMessage());
                        map.put("code", code);
                        map.put("phoneInfo", SystemUtil.getInfo());
                        MobclickAgent.onEvent(getApplicationContext(), "codeId", map);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    ToastUtil.show(RegisterActivity.this, e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int code) {
                    dismissDialog();
                    ToastUtil.show(RegisterActivity.this, message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int code) {
                    logout(RegisterActivity.this);
                }
            });
        }
    }

    /**
     * 激活
     */
    private void jihuo() {
        // The loading dialog opened here stays up through activation and login. Each failure
        // branch, and each end of the login chain, dismisses it.
        showLoadingDialog();
        phone = tv_phone.getText().toString().trim();
        String code = etVerify.getText().toString().trim();
        String pass = etPass.getText().toString().trim();
        // inputname and inputpass keep the submitted values so login, LoginEMC and onItemClick can
        // store them after success.
        inputname = tv_phone.getText().toString().trim();
        inputpass = etPass.getText().toString().trim();
        String passAgain = etPassAgain.getText().toString().trim();

        // Checks run in a fixed order and stop at the first failure: password format, phone
        // present, both passwords equal, agreement ticked. For example, if the phone is set and
        // 'abc123' passes isPassWord, retyping 'abc124' shows the mismatch toast and nothing is
        // sent.
        if (!RegexUtils.isPassWord(pass)) {
            ToastUtil.show(this, R.string.pass_set);
            dismissDialog();
        }else if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.please_input_correct_phone));
            dismissDialog();
        } else if (!passAgain.equals(pass)) {
            ToastUtil.show(this, getString(R.string.two_passwords_not_match));
            dismissDialog();
        }else if (!checkBox.isChecked()) {
            ToastUtil.show(this, getString(R.string.please_user_protocol));
            dismissDialog();
        } else {
            // The SMS code from etVerify is sent as typed; jihuo applies no local check to it.
            HttpsService.jihuo(phone, code, pass, userType, new HttpResultObserver<String>() {
                @Override
                public void onSuccess(String s, String message) {
                    // Logs in with the exact phone and password just activated. Dismissing the
                    // dialog is left to login's outcome.
                    login(phone, pass);
                }

                @Override
                public void _onError(Throwable e) {
                    dismissDialog();
                    // Shows the Throwable's toString, which includes its class name, where the
                    // other handlers show only the message.
                    ToastUtil.show(RegisterActivity.this, e + "");
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int code) {
                    dismissDialog();
                    ToastUtil.show(RegisterActivity.this, message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int code) {
                    logout(RegisterActivity.this);
                }
            });
        }
    }


    /**
     * 获取短信验证码
     */
    private void sendsms() {
        // Needs the phone from tv_phone and a non-empty picture code. The loading dialog opens
        // only after both pass, so the early toasts need no dismiss.
        phone = tv_phone.getText().toString().trim();
        imgcode = etPicverify.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.please_input_correct_phone));
        } else if (imgcode.equals("")) {
            ToastUtil.show(this, getString(R.string.input_image_code));
        }  else {
            // The token is cleared and the captcha cookie installed app-wide, so this request goes
            // out without a stale token and with the session the captcha image came from.
            MyApplication.getInstance().token = "";
            MyApplication.getInstance().cookie = cookie;
            showLoadingDialog();
            // On success the button stays disabled and is handed to TimeCount; each error handler
            // re-enables it.
            btnGetcode.setClickable(false);
            // userType is sent so the code is requested for the role currently selected.
            HttpsService.jihuosms(phone, imgcode, "activeUser", userType, new HttpResultObserver<String>() {
                @Override
                public void onSuccess(String s, String message) {
                    dismissDialog();
                    // TimeCount gets 60000 ms in total with 1000 ms ticks, which is 60 ticks, and
                    // is given btnGetcode to drive.
                    new TimeCount(1000 * 60, 1000, btnGetcode).start();// 验证码倒计时类
                    try {
                        ToastUtil.show(RegisterActivity.this, message);
                        // Once the code is sent, the cookie is cleared from the app so later
                        // requests do not carry the captcha session.
                        MyApplication.getInstance().cookie = "";
                        etVerify.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void _onError(Throwable e) {
                    dismissDialog();
                    btnGetcode.setClickable(true);
                    ToastUtil.show(RegisterActivity.this, e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int code) {
                    dismissDialog();
                    btnGetcode.setClickable(true);
                    ToastUtil.show(RegisterActivity.this, message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int code) {
                    btnGetcode.setClickable(true);
                    dismissDialog();
                    logout(RegisterActivity.this);
                }
            });
        }
    }

    /**
     * 登陆接口
     */
    private void login(final String name, final String pass) {
        // Any earlier token is wiped, both in memory and in preferences, before a new one is
        // requested.
        MyApplication.getInstance().token = "";
        PreferenceUtil.setPreference_String("TOKEN", "");
        HttpsService.getUserInfo(name, pass, userType, new HttpResultObserver<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBeen, String message) {
                try {
                    token = userInfoBeen.getToken();
                    // The token is stored with a 'Bearer ' prefix: token 'xyz' is saved as 'Bearer
                    // xyz', both in MyApplication and under TOKEN.
                    MyApplication.getInstance().token = "Bearer " + token;
                    PreferenceUtil.setPreference_String("TOKEN", "Bearer " + token);
                    uid = String.valueOf(userInfoBeen.getId());
                    userName = userInfoBeen.getUserName();
                    nickName = userInfoBeen.getNickName();
                    loginName = userInfoBeen.getLoginName();
                    mobile = userInfoBeen.getMobile();
                    schoolName = userInfoBeen.getSchoolName();
                    realName = userInfoBeen.getRealName();
                    avatarImg = userInfoBeen.getAvatarImg();
                    cardNo = userInfoBeen.getCerCode();
                    String isHeadTeacher = userInfoBeen.getIsHeadTeacher();
                    PreferenceUtil.setPreference_String("REALNAME", realName);
                    PreferenceUtil.setPreference_String("CARD_NO", cardNo);
                    PreferenceUtil.setPreference_String("isHeadTeacher", isHeadTeacher);
                    PreferenceUtil.setPreference_String("AVATARIMG", avatarImg);
                    // An empty imageService in the response falls back to BASE_URL, and
                    // Constant.IMG_BASE_URL is updated to the same value.
                    if (TextUtils.isEmpty(userInfoBeen.getImageService())) {
                        imageService = Constant.BASE_URL;
                    } else {
                        imageService = userInfoBeen.getImageService();
                    }
                    PreferenceUtil.setPreference_String("IMAGE_SERVICE", imageService);
                    Constant.IMG_BASE_URL = imageService;
                    students = userInfoBeen.getStudents();

                    // Closes the local database held by DemoDBManager before this account's chat
                    // login begins.
                    DemoDBManager.getInstance().closeDB();
                    if (userType.equals("1")) {
                        // For a teacher whose isFull is '0', all user data is saved and
                        // PerfectInfoActivity opens without a chat login. Any other value logs
                        // into chat first through LoginEMC.
                        if (userInfoBeen.getIsFull().equals("0")) {
                            String userTypestr = String.valueOf(userType);
                            PreferenceUtil.setPreference_String("UID", uid);
                            PreferenceUtil.setPreference_String("USERNAME", userName);
                            PreferenceUtil.setPreference_String("NICKNAME", nickName);
                            PreferenceUtil.setPreference_String("MOBILE", mobile);
                            PreferenceUtil.setPreference_String("userloginName", inputname);
                            PreferenceUtil.setPreference_String("userloginPass", inputpass);
                            PreferenceUtil.setPreference_String("userloginType", userTypestr);
                            if (TextUtils.isEmpty(imageService)) {
                                imageService = Constant.BASE_URL;
                            }
                            PreferenceUtil.setPreference_String("IMAGE_SERVICE", imageService);
                            long time = System.currentTimeMillis() / 1000;
                            PreferenceUtil.setPreference_String("LOGIN_TIME", time + "");
                            Constant.IMG_BASE_URL = imageService;
                            edit.putString("ACCOUNT_INFO_MOBILE", mobile);
                            edit.apply();
                            PreferenceUtil.setPreference_String("LOGIN_TYPE", "teacher");
                            PreferenceUtil.setPreference_String("LOGINNAME", loginName);//登录名
                            PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                            dismissDialog();
                            Intent intent = new Intent(RegisterActivity.this, PerfectInfoActivity.class);
                            intent.putExtra("avatarImg", avatarImg);
                            intent.putExtra("CARD_NO", cardNo);
                            startActivity(intent);
                        } else {
                            //保存用户名到缓存中
                            DemoHelper.getInstance().setCurrentUserName(loginName);
                            UserCacheManager.save(loginName, nickName, userInfoBeen.getAvatarImg());
                            // The chat account is loginName, and its password is the MD5 digest of
                            // loginName plus a fixed suffix.
                            LoginEMC(loginName, MD5Util.encrypt(loginName + "YOUR_IM_SALT"), students);
                        }
                    } else {
                        // Parents branch on student count. With 0, a not-found toast is shown.
                        // With 1, the app either prompts for profile completion or logs into chat.
                        // With 2 or more, credentials are saved and Select_ChildActivity opens
                        // with isToLogin 'yes'.
                        if (students.size() == 0) {
                            ToastUtil.show(RegisterActivity.this, getString(R.string.no_find_yourkid));
                            dismissDialog();
                        } else if (students.size() == 1) {
                            // studentsBean is saved here for onItemClick, which runs only after
                            // the prompt is answered.
                            studentsBean = students.get(0);
                            String studentId = students.get(0).getId();
                            if (students.get(0).getIsFull().equals("0")) {
                                dismissDialog();
                                mAlertViewExt.show();
                            } else {
                                // Parent chat accounts are per student: loginName 'p01' with
                                // student id '17' gives the chat user 'p0117'.
                                DemoHelper.getInstance().setCurrentUserName(loginName + studentId);
                                UserCacheManager.save(loginName + studentId, nickName, userInfoBeen.getAvatarImg());
                                LoginEMC(loginName + studentId, MD5Util.encrypt(loginName + "YOUR_IM_SALT"), students);
                            }
                        } else {
                            dismissDialog();
                            //进行状态封装
                            LoginContext.getInstance().setmState(new FamilyLoginState());
                            PreferenceUtil.setPreference_String("userloginName", inputname);
                            PreferenceUtil.setPreference_String("userloginPass", inputpass);
                            Intent intent = new Intent(RegisterActivity.this, Select_ChildActivity.class);
                            intent.putExtra("isToLogin", "yes");
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while processing the response ends the flow with the dialog
                    // dismissed and the exception message shown.
                    dismissDialog();
                    ToastUtil.show(RegisterActivity.this, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(RegisterActivity.this, e.getMessage());
                dismissDialog();
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(RegisterActivity.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(RegisterActivity.this);
            }
        });
    }

    /**
     * 登陆环信
     */
    private void LoginEMC(final String name, String pass, final List<UserInfoBean.StudentsBean> students) {
        // The chat login result arrives through EMCallBack. onError moves its UI work to the main
        // thread with runOnUiThread.
        EMClient.getInstance().login(name, pass, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // On success, groups and conversations are loaded and the user fields collected in
                // login are persisted. This repeats the teacher-incomplete branch of login, so
                // both paths leave the same stored keys.
                PreferenceUtil.setPreference_Boolean("LOGINING", true);
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                //保存登录成功的用户信息
                // 第一次获取用户信息，保存在本地
                String userTypestr = String.valueOf(userType);
                PreferenceUtil.setPreference_String("UID", uid);
                PreferenceUtil.setPreference_String("USERNAME", userName);
                PreferenceUtil.setPreference_String("NICKNAME", nickName);
                PreferenceUtil.setPreference_String("MOBILE", mobile);
                PreferenceUtil.setPreference_String("userloginName", inputname);
                PreferenceUtil.setPreference_String("userloginPass", inputpass);
                PreferenceUtil.setPreference_String("userloginType", userTypestr);
                if (TextUtils.isEmpty(imageService)) {
                    imageService = Constant.BASE_URL;
                }
                PreferenceUtil.setPreference_String("IMAGE_SERVICE", imageService);
                long time = System.currentTimeMillis() / 1000;
                PreferenceUtil.setPreference_String("LOGIN_TIME", time + "");
                Constant.IMG_BASE_URL = imageService;
                edit.putString("ACCOUNT_INFO_MOBILE", mobile);
                edit.apply();
                // Teachers finish here and go to MainActivity under TeacherLoginState.
                if (userType.equals("1")) {

                    dismissDialog();
                    //进行状态封装
                    LoginContext.getInstance().setmState(new TeacherLoginState());
                    PreferenceUtil.setPreference_String("LOGIN_TYPE", "teacher");
                    PreferenceUtil.setPreference_String("LOGINNAME", loginName);//登录名
                    PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                    baseStartActivity(RegisterActivity.this, MainActivity.class);

                } else {
                    // A parent continues here only with exactly one student. That student's
                    // details are saved, and sendInfo switches to that child before MainActivity
                    // opens.
                    if (students.size() == 1) {
                        UserInfoBean.StudentsBean studentsBean = students.get(0);
                        //只有一个孩子家长的流程，即自动选中进入
                        String studentId = studentsBean.getId();
                        String classId = studentsBean.getClassId();
                        String communityId = studentsBean.getCommunityId();
                        String studentName = studentsBean.getStudentName();
                        String studentNameCn = studentsBean.getStudentNameCn();
                        String studentNameEn = studentsBean.getStudentNameEn();
                        String gradeName = studentsBean.getGradeName();
                        String className = studentsBean.getClassName();
                        String parentId = studentsBean.getParentId();
                        String studentImg = studentsBean.getStudentImg();
                        String schoolName = studentsBean.getSchoolName();
                        String schoolId = studentsBean.getSchoolId();
                        String idCard = studentsBean.getIdCard();
                        studentsBean.getIsFull();
                        PreferenceUtil.setPreference_String("studentId", studentId);
                        PreferenceUtil.setPreference_String("schoolId", schoolId);
                        PreferenceUtil.setPreference_String("BANJIQUAN_ID", classId);
                        PreferenceUtil.setPreference_String("community_id", communityId);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME", studentName);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME_EN", studentNameEn);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME_CN", studentNameCn);
                        PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                        // GRADECLASS is a plain concatenation: 'Grade 3' and 'Class 2' give 'Grade
                        // 3Class 2'.
                        PreferenceUtil.setPreference_String("GRADECLASS", gradeName + className);
                        PreferenceUtil.setPreference_String("PARENTID", parentId);
                        PreferenceUtil.setPreference_String("STUDENTIMG", studentImg);
                        // LOGINNAME stores the per-student chat account name, the same one used
                        // for this chat login.
                        PreferenceUtil.setPreference_String("LOGINNAME", loginName + studentId);
                        PreferenceUtil.setPreference_String("ID_CARD", idCard);
                        sendInfo(parentId, studentId);

                    }
                }

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // The failure toast puts the localized Login_failed text in front of the
                        // chat service's message.
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * 切换孩子
     */
    private void sendInfo(String parentId, String studentId) {
        // If either id is empty, the switch stops with an explanatory toast. The dialog left open
        // by the login chain is dismissed on the UI thread.
        if (studentId.equals("") || parentId.equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    ToastUtil.show(RegisterActivity.this, getString(R.string.studentsParent_explain));
                }
            });
        } else {
            // The child switch must succeed before the family login state and LOGIN_TYPE 'family'
            // are set and MainActivity opens.
            HttpsService.getqiehuanChild(parentId, studentId, new HttpResultObserver<QieHuanBean>() {
                @Override
                public void onSuccess(QieHuanBean s, String message) {
                    dismissDialog();
                    //进行状态封装
                    LoginContext.getInstance().setmState(new FamilyLoginState());
                    PreferenceUtil.setPreference_String("LOGIN_TYPE", "family");
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                }

                @Override
                public void _onError(Throwable e) {
                    dismissDialog();
                    ToastUtil.show(RegisterActivity.this, e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int code) {
                    dismissDialog();
                    ToastUtil.show(RegisterActivity.this, message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int code) {
                    logout(RegisterActivity.this);
                }
            });
        }
    }

    @Override
    public void onDismiss(Object o) {

    }

    /**
     * Handles the profile prompt. Any position other than -1 from mAlertViewExt opens
     * Select_ChildActivity to complete the information. Position -1, or any other source, finishes
     * the chat login for the single student saved in studentsBean.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (o == mAlertViewExt && position != -1) {
            //进行状态封装
            LoginContext.getInstance().setmState(new FamilyLoginState());
            PreferenceUtil.setPreference_String("userloginName", inputname);
            PreferenceUtil.setPreference_String("userloginPass", inputpass);
            Intent intent = new Intent(RegisterActivity.this, Select_ChildActivity.class);
            intent.putExtra("isToLogin", "yes");
            startActivity(intent);
        } else {
            // The loading dialog is shown again because login dismissed it before showing the
            // prompt.
            showLoadingDialog();
            String studentId = studentsBean.getStudentId();
            //保存用户名到缓存中
            DemoHelper.getInstance().setCurrentUserName(loginName + studentId);
            UserCacheManager.save(loginName + studentId, nickName, avatarImg);
            LoginEMC(loginName + studentId, MD5Util.encrypt(loginName + "YOUR_IM_SALT"), students);
        }

    }

    /**
     * true means the next tap on rl_see reveals the password as plain text.
     */
    private boolean isVisiable = true;

    /**
     * Toggles etPass between plain and masked text and swaps the eye icon. The cursor is moved to
     * the end after each swap so typing continues where the text ends.
     */
    private void updatePass() {
        String str_pass = etPass.getText().toString();
        if (isVisiable) {
            ivSee.setImageResource(R.mipmap.password_conceal);
            etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPass.setSelection(str_pass.length());
            isVisiable = false;
        } else {
            etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivSee.setImageResource(R.mipmap.password_visiblems);
            etPass.setSelection(str_pass.length());
            isVisiable = true;
        }
    }

    /**
     * Same role as isVisiable, but for etPassAgain; the two flags change independently.
     */
    private boolean isVisiable2 = true;

    /**
     * Mirror of updatePass for the retyped password field, driven by isVisiable2.
     */
    private void updatePass2() {
        String str_pass = etPassAgain.getText().toString();
        if (isVisiable2) {
            ivSeeAgain.setImageResource(R.mipmap.password_conceal);
            etPassAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPassAgain.setSelection(str_pass.length());
            isVisiable2 = false;
        } else {
            etPassAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivSeeAgain.setImageResource(R.mipmap.password_visiblems);
            etPassAgain.setSelection(str_pass.length());
            isVisiable2 = true;
        }
    }

}
