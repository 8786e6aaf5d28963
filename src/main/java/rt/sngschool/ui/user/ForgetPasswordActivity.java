/*
 * Runs the forgot-password screen. On creation it binds views and sets up the toolbar, the role
 * tabs and the clear-button watchers. If the network is up, it then downloads a captcha image with
 * OkHttp, shows it through mHandler on the main thread, and keeps the session cookie from that
 * response. sendsms sends the phone and captcha answer, with that cookie placed on MyApplication,
 * to request an SMS code, then locks the code button behind a 60-second countdown. GetPass submits
 * the dial prefix plus the stored phone, the SMS code, the new password and userType; it refuses
 * until sendsms has stored a non-empty phone.
 */
package rt.sngschool.ui.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.NetWorkUtils;
import rt.sngschool.utils.NoDoubleClickUtils;
import rt.sngschool.utils.RegexUtils;
import rt.sngschool.utils.TimeCount;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.coumtry.Country;
import rt.sngschool.widget.coumtry.CountryPicker;
import rt.sngschool.widget.coumtry.OnPick;

/**
 * 忘记密码重置密码界面
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_picverify)
    EditText etPicverify;
    @BindView(R.id.pic_code)
    ImageView picCode;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.btn_getcode)
    TextView btnGetcode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_parent)
    TextView tvParent;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.iv_parent)
    ImageView ivParent;
    @BindView(R.id.iv_cleanphone)
    ImageView ivCleanphone;
    @BindView(R.id.iv_cleanpass)
    ImageView ivCleanpass;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.rl_see)
    RelativeLayout rlSee;
    /**
     * Role code sent with both the SMS and reset requests: "1" for teacher and "2" for parent. The
     * role tabs in onViewClicked set it, and it defaults to "1".
     */
    private String userType = "1";
    /**
     * Assigned only in sendsms, so it holds the number the SMS code was requested for. Edits made
     * to the phone box afterwards do not change what GetPass submits.
     */
    private String phone;
    /**
     * Session cookie from the latest captcha response, kept as name=value; sendsms copies it to
     * MyApplication.cookie just before the SMS request.
     */
    private String cookie;
    private String imgcode;

    private TimeCount timeCount;

    @BindView(R.id.tv_phone_set)
    TextView tvPhoneSet;
    @BindView(R.id.ll_phoneset)
    LinearLayout ll_phoneset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must come after ButterKnife.bind because it uses the bound views; data then starts
        // the first captcha download.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_forgetpwd);
        ButterKnife.bind(this);
        init();
        data();
    }

    private void data() {
        if (NetWorkUtils.isNetworkAvailable(this)) {              //先判断网络状态
            getPicture();
        } else {
            ToastUtil.show(this, getString(R.string.network_cant_use));
        }
    }

    /**
     * A new client is created on every captcha load, so each refresh runs on its own client
     * instance.
     */
    private OkHttpClient mOkHttpClient;

    // 获取图片
    private void getPicture() {
        mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constant.BASE_URL + "/servlet/captcha")
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, which is why the decoded bitmap
        // is posted to mHandler instead of being set on picCode directly.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show(ForgetPasswordActivity.this, ForgetPasswordActivity.this.getString(R.string.network_cant_use));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    InputStream is = response.body().byteStream();
                    // decodeStream returns null when the body is not a decodable image, and that
                    // null is passed on as the message object.
                    Bitmap bm = BitmapFactory.decodeStream(is);
                    mHandler.sendEmptyMessage(0);
                    // A new Message has what 0 by default, so it reaches the case 0 branch of
                    // handleMessage carrying the bitmap.
                    Message msg = new Message();
                    msg.obj = bm;
                    //底层调用handler的sendmessage方法将msg加入到消息队列中的
                    mHandler.sendMessage(msg);
                }
                // Headers are read whether or not the status was successful, so a cookie can be
                // picked up from an error response too.
                Headers headers = response.headers();
                Log.e("headers", "header " + headers.names());
                // Scans every Set-Cookie value and keeps the part before the first ';' of each one
                // containing school_sesn_id; for example "school_sesn_id=abc; Path=/" becomes
                // "school_sesn_id=abc". If several match, the last one wins; if none match, cookie
                // keeps its earlier value, which is null before any captcha has loaded.
                List<String> cookies = headers.values("Set-Cookie");
                if (cookies != null && cookies.size() > 0) {
                    for (int i = 0; i < cookies.size(); i++) {
                        String session = cookies.get(i);
                        if (session != null && session.contains("school_sesn_id")) {
                            Log.e("session", "onResponse-size: " + cookies.size());
                            int end = session.indexOf(";");
                            cookie = end >= 0 ? session.substring(0, end) : session;
                            Log.e("ssss", "session is  : set");
                        }
                    }
                }
                // Closed on both the success and failure status paths, after the image stream has
                // been read.
                response.body().close();
            }
        });
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there and may update picCode.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 通过Handler更新UI
                case 0:
                    // msg.obj is cast directly, so any message sent with what 0 must carry a
                    // Bitmap or null.
                    Bitmap bm = (Bitmap) msg.obj;
                    picCode.setImageBitmap(bm);
                    break;
            }
        }
    };

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(getString(R.string.retrieve_password));
        // This local only pre-fills the phone box; the phone field used by GetPass stays unset
        // until sendsms runs.
        String phone=getIntent().getStringExtra("phone");
        etPhone.setText(phone);
        if(MyApplication.getInstance().isEnglish){
            picCode.setImageResource(R.mipmap.refresh_confirmation_en);
        }else{
            picCode.setImageResource(R.mipmap.refresh_confirmation);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // 判断用户角色
        String loginType = PreferenceUtil.getPreference_String("LOGIN_TYPE", "");
        if (loginType.equals("teacher")) {
            userType = "1";
        } else if (loginType.equals("family")) {
            onViewClicked(tvParent);
        }else {
            userType = "1";
        }
        if (MyApplication.getInstance().isAustralia == true) {
            tvPhoneSet.setText("86");
        } else {
            tvPhoneSet.setText("86");
        }
        ApLogUtil.e("当前usertype", userType + "s");
        // Both clear icons start hidden, and the watchers below show each one only while its box
        // has text. The phone icon hides with GONE, while the password icon uses INVISIBLE and so
        // keeps its layout space.
        ivCleanphone.setVisibility(View.GONE);
        ivCleanpass.setVisibility(View.INVISIBLE);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    ivCleanphone.setVisibility(View.VISIBLE);
                } else {
                    ivCleanphone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    ivCleanpass.setVisibility(View.VISIBLE);
                } else {
                    ivCleanpass.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back, R.id.pic_code, R.id.btn_getcode, R.id.btn_ok, R.id.tv_teacher, R.id.tv_parent
            , R.id.iv_cleanphone, R.id.iv_cleanpass, R.id.rl_see, R.id.ll_phoneset})
    public void onViewClicked(View view) {
        // One handler for every bound click, told apart by view id.
        switch (view.getId()) {
            case R.id.btn_getcode:        //获取验证码
                // When NoDoubleClickUtils reports a repeated click, nothing is sent.
                if (NoDoubleClickUtils.isDoubleClick()) {
                } else {
                    sendsms();
                }
                break;
            case R.id.btn_ok:            //确定修改密码
                GetPass();
                break;
            case R.id.back:
                baseFinish();
                break;
            case R.id.iv_cleanphone:
                etPhone.setText("");
                break;
            // Tapping the captcha image loads a new one, and that also replaces the stored session
            // cookie if the response carries one.
            case R.id.pic_code:
                if (NetWorkUtils.isNetworkAvailable(this)) {              //先判断网络状态
                    getPicture();
                } else {
                    ToastUtil.show(this, getString(R.string.network_cant_use));
                }
                break;
            case R.id.rl_see:
                updatePass();
                break;
            case R.id.iv_cleanpass:
                etPass.setText("");
                break;
            // The two role tabs swap the indicator visibility and text colours, then set userType,
            // which is sent with the next SMS and reset requests.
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
        }
    }

    /**
     * True while the password is masked, so the first tap on the eye reveals it.
     */
    private boolean isVisiable = true;

    /**
     * Changing the transformation method resets the cursor, so both branches move the selection
     * back to the end of the current text.
     */
    private void updatePass() {
        String str_pass = etPass.getText().toString();
        if (isVisiable) {
            ivSee.setImageResource(R.mipmap.password_conceal);
            etPass.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            etPass.setSelection(str_pass.length());
            isVisiable = false;
        } else {
            etPass.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            ivSee.setImageResource(R.mipmap.password_visiblems);
            etPass.setSelection(str_pass.length());
            isVisiable = true;
        }
    }

    /**
     * 忘记密码，修改密码
     */
    private void GetPass() {
        // The loading dialog is shown before validation, so each rejected branch below has to
        // dismiss it itself.
        showLoadingDialog();
        String code = etVerify.getText().toString().trim();
        String pass = etPass.getText().toString().trim();
        // The password is checked with RegexUtils first, then the phone stored by sendsms. The SMS
        // code is not checked locally and may be sent empty.
        if (!RegexUtils.isPassWord(pass)) {
            ToastUtil.show(this,R.string.pass_set);
            dismissDialog();
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.please_input_correct_phone));
            dismissDialog();
        } else {
            // The prefix is joined to the phone without a separator; for example "86" and "12345"
            // give "8612345".
            String s = tvPhoneSet.getText().toString().trim();
            HttpsService.getforgetpass(s + phone, code, pass, userType, new HttpResultObserver<String>() {
                @Override
                public void onSuccess(String o, String bean) {
                    try {
                        dismissDialog();
                        // On success the server's message text is shown and the screen closes.
                        ToastUtil.show(ForgetPasswordActivity.this, bean);
                        baseFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void _onError(Throwable e) {
                    dismissDialog();
                    // Concatenating with "" shows the Throwable's toString, which includes its
                    // class name and message.
                    ToastUtil.show(ForgetPasswordActivity.this, e + "");
                }

                @Override
                public void _onErrorLocal(Throwable throwable, String msg, int code) {
                    dismissDialog();
                    ToastUtil.show(ForgetPasswordActivity.this, msg);

                }

                @Override
                public void _onLoginOut(Throwable throwable, String msg, int code) {
                    // A login-out result is handed to the inherited logout.
                    logout(ForgetPasswordActivity.this);
                }
            });
        }

    }

    /**
     * 发送短信
     */
    private void sendsms() {
        // Reads both boxes into fields before validating, so phone is updated even when the
        // request is then refused.
        phone = etPhone.getText().toString().trim();
        imgcode = etPicverify.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.please_input_correct_phone));
        } else if (imgcode.equals("")) {
            ToastUtil.show(this, getString(R.string.input_image_code));
        } else {
            // Clears the app-wide token and installs the captcha cookie just before the request;
            // the cookie is still null if no captcha response has set one.
            MyApplication.getInstance().token = "";
            MyApplication.getInstance().cookie = cookie;
            showLoadingDialog();
            // 点击后60秒不能被点击
            btnGetcode.setClickable(false);
            HttpsService.jihuosms(phone, imgcode, "forgetPwd", userType, new HttpResultObserver<String>() {
                @Override
                public void onSuccess(String o, String bean) {
                    dismissDialog();
                    // Arguments follow CountDownTimer: 60000 ms in total with a tick every 1000
                    // ms. A new timer is started for each successful send.
                    new TimeCount(60000, 1000, btnGetcode).start();//构造CountDownTimer对象
                    try {
                        ToastUtil.show(ForgetPasswordActivity.this, bean);
                        etVerify.requestFocus();
                        // MyApplication.cookie is cleared only after a successful send; on the
                        // error paths it keeps the captcha cookie.
                        MyApplication.getInstance().cookie = "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void _onError(Throwable e) {
                    dismissDialog();
                    btnGetcode.setClickable(true);
                    ToastUtil.show(ForgetPasswordActivity.this, e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable throwable, String msg, int code) {
                    dismissDialog();
                    btnGetcode.setClickable(true);
                    ToastUtil.show(ForgetPasswordActivity.this, msg);
                }

                @Override
                public void _onLoginOut(Throwable throwable, String msg, int code) {
                    logout(ForgetPasswordActivity.this);

                }
            });

        }
    }
    /**
     * Replaces the dial prefix in tvPhoneSet with the picked country's code, which GetPass then
     * puts in front of the phone.
     */
    public void clickCountry() {

        CountryPicker.newInstance(null, new OnPick() {
            @Override
            public void onPick(Country country) {
                tvPhoneSet.setText("" + country.code);
            }
        }).show(getSupportFragmentManager(), "country");
    }
}
