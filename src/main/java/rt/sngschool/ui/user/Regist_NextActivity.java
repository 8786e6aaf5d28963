/*
 * Lets a user who arrives with a code, a user type and a mobile number in the launching intent set
 * a new password and then sends it to the server. onCreate binds the views, reads the extras,
 * opens the ACCOUNT_INFO preferences and calls init, which shows the mobile number and adds text
 * watchers that show a field's clear icon only while that field has text. Every click comes
 * through onViewClicked: it toggles masking on either password field, clears a field, goes back,
 * or submits. jihuo validates the two inputs before any request. On a successful response it saves
 * the mobile number, sets the login state from userType and opens Login.
 */
package rt.sngschool.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rt.sngschool.R;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.LoginStateUtils.FamilyLoginState;
import rt.sngschool.utils.LoginStateUtils.LoginContext;
import rt.sngschool.utils.LoginStateUtils.TeacherLoginState;
import rt.sngschool.utils.RegexUtils;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * 完善密码
 */

public class Regist_NextActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.ms_acount)
    TextView msAcount;
    @BindView(R.id.et_newpass)
    EditText etNewpass;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.again_pass)
    EditText againPass;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rl_newpass_see)
    RelativeLayout rlNewpassSee;
    @BindView(R.id.rl_againpass_see)
    RelativeLayout rlAgainpassSee;
    @BindView(R.id.iv_newpass)
    ImageView ivNewpass;
    @BindView(R.id.iv_againpass)
    ImageView ivAgainpass;
    @BindView(R.id.iv_cleanpass)
    ImageView ivCleanpass;
    @BindView(R.id.iv_cleanpassagain)
    ImageView ivCleanpassagain;
    /**
     * Read once from the launching intent in onCreate and passed unchanged to HttpsService.jihuo.
     */
    private String code;
    private String userType;
    private String mobile;
    /**
     * true means the matching field is currently masked, so the next tap on its eye control
     * reveals it; isChecked2 plays the same role for againPass.
     */
    private boolean isChecked = true;
    private boolean isChecked2 = true;
    /**
     * Created once in onCreate and reused by the success callback to store the mobile number.
     */
    private SharedPreferences.Editor edit;
    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_regist__next);
        // Binding has to happen before init, because init reads the bound views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        userType = intent.getStringExtra("userType");
        mobile = intent.getStringExtra("mobile");
        mSharedPreferences = this.getSharedPreferences("ACCOUNT_INFO", Context.MODE_PRIVATE);
        edit = mSharedPreferences.edit();
        // init runs after the extras are read, because it puts mobile into msAcount.
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(getString(R.string.set_password));

        msAcount.setText(mobile);
        // Both clear icons start hidden. Typing "a" gives length 1 and shows the icon; deleting
        // back to empty hides it again.
        ivCleanpass.setVisibility(View.GONE);
        ivCleanpassagain.setVisibility(View.GONE);
        etNewpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the field's whole text after the change, not just the inserted part, so
                // its length reflects the entire content.
                if (s.toString().length() > 0) {
                    ivCleanpass.setVisibility(View.VISIBLE);
                } else {
                    ivCleanpass.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        againPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    ivCleanpassagain.setVisibility(View.VISIBLE);
                } else {
                    ivCleanpassagain.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_ok, R.id.back, R.id.iv_cleanpass, R.id.rl_newpass_see, R.id.rl_againpass_see, R.id.iv_cleanpassagain})
    public void onViewClicked(View view) {
        // Only the six ids registered in the binder reach this switch; any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.btn_ok:
                jihuo();
                break;

            case R.id.back:
                baseFinish();
                break;
            case R.id.iv_cleanpass:
                // Setting empty text fires the watcher, which hides the clear icon again.
                etNewpass.setText("");
                break;

            case R.id.rl_newpass_see:
                // First tap: isChecked is true, so the plain-text transformation is applied, the
                // conceal icon is shown and the flag becomes false. The second tap masks the field
                // again.
                if (isChecked) {
                    etNewpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivNewpass.setImageResource(R.mipmap.password_conceal);
                    isChecked = false;
                } else {
                    etNewpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivNewpass.setImageResource(R.mipmap.password_visiblems);
                    isChecked = true;
                }
                break;
            case R.id.rl_againpass_see:
                if (isChecked2) {
                    againPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivAgainpass.setImageResource(R.mipmap.password_conceal);
                    isChecked2 = false;
                } else {
                    againPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivAgainpass.setImageResource(R.mipmap.password_visiblems);
                    isChecked2 = true;
                }
                break;
            case R.id.iv_cleanpassagain:
                againPass.setText("");
                break;
        }
    }

    private void jihuo() {
        // The dialog opens before validation, so each failing branch below must dismiss it itself
        // because no request will run.
        showLoadingDialog();
        // Both inputs are trimmed before checking and sending. "  abc123 " is validated, compared
        // and sent as "abc123".
        String pass = etNewpass.getText().toString().trim();
        String passAgain = againPass.getText().toString().trim();
        // The format rule is checked before the match check, so a badly formed password reports
        // pass_set even if the two entries differ.
        if (!RegexUtils.isPassWord(pass)) {
            ToastUtil.show(this, getString(R.string.pass_set));
            dismissDialog();
        } else if (!pass.equals(passAgain)) {
            ToastUtil.show(this, getString(R.string.input_two_ok));
            dismissDialog();
        } else {
            HttpsService.jihuo(mobile, code, pass, userType, new HttpResultObserver<String>() {
                @Override
                public void onSuccess(String obj, String result) {
                    try {
                        // apply writes in the background; the mobile number is kept under
                        // ACCOUNT_INFO_MOBILE in the same file that was opened in onCreate.
                        edit.putString("ACCOUNT_INFO_MOBILE", mobile);
                        edit.apply();
                        dismissDialog();
                        // Only the value "2" selects the family login state; any other userType
                        // selects the teacher state.
                        if (userType.equals("2")) {
                            LoginContext.getInstance().setmState(new FamilyLoginState());
                            PreferenceUtil.setPreference_String("LOGIN_TYPE", "family");
                        } else {
                            LoginContext.getInstance().setmState(new TeacherLoginState());
                            PreferenceUtil.setPreference_String("LOGIN_TYPE", "teacher");
                        }
                        // The server's result text is shown, then this screen finishes and Login
                        // opens.
                        ToastUtil.show(Regist_NextActivity.this, result);
                        baseFinish();
                        baseStartActivity(Regist_NextActivity.this, Login.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void _onError(Throwable e) {
                    // On a general failure the toast shows the throwable's own message.
                    dismissDialog();
                    ToastUtil.show(Regist_NextActivity.this, e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int errorStatues) {
                    // On this path the message supplied to the callback is shown, not the
                    // throwable's text.
                    dismissDialog();
                    ToastUtil.show(Regist_NextActivity.this, message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int errorStatues) {
                   // The logged-out case is passed to logout and shows no toast.
                   logout(Regist_NextActivity.this);
                }
            });
        }
    }
}
