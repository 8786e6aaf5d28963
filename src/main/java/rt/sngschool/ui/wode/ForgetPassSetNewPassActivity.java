/*
 * Final step of password recovery, where the user picks a new password for the stored mobile
 * number. onCreate reads the verification code from the launching intent and the mobile number
 * from preferences, and the number is shown on screen. When OK is tapped, the entered password
 * must pass RegexUtils.isPassWord and must match the confirmation field. Only then does
 * getforgetSetNewpass receive the code, the number and the password. On success the base class
 * logout_message is called with a confirmation string, and failures show a toast.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.view.Gravity;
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
import rt.sngschool.utils.RegexUtils;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.popupwindow.PopupWindow_Success_SetPass;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Describe：忘记密码的设置页面
 */

public class ForgetPassSetNewPassActivity extends BaseActivity {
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
    @BindView(R.id.again_pass)
    EditText againPass;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * The verification code passed in by the previous screen under the extra "mobilecode"; it is
     * null if the extra is missing.
     */
    private String mobilecode;
    /**
     * Mobile number read from the "MOBILE" preference, which defaults to an empty string.
     */
    private String mobile;
    private String loginname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_forget_pass_set_new_pass);
        // Views are bound before the fields are read and before init, which writes the mobile
        // number into msAcount.
        ButterKnife.bind(this);
        mobilecode = getIntent().getStringExtra("mobilecode");
        mobile = PreferenceUtil.getPreference_String("MOBILE", "");
        loginname = PreferenceUtil.getPreference_String("LOGINNAME", "");
        init();
    }

    @Override
    public void init() {
        // The toolbar is handed to the base class before the title is set.
        setToolbar(toolbar);
        tvTitle.setText(R.string.setnewpass);
        msAcount.setText(mobile);
    }

    @OnClick({R.id.back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back simply finishes the screen and sends no request.
            case R.id.back:
                baseFinish();
                break;
            case R.id.btn_ok:
                setNewsPass();

                break;
        }
    }

    /**
     * 设置新的密码
     */
    private void setNewsPass() {
        // Both entries are trimmed, so surrounding spaces take no part in the format check or the
        // comparison.
        String newpass = etNewpass.getText().toString().trim();
        String agpass = againPass.getText().toString().trim();
        // The format is checked first, so a password that fails isPassWord is rejected with the
        // format hint even when the two entries already match.
        if (!RegexUtils.isPassWord(newpass)) {
            ToastUtil.show(this, R.string.pass_set);
        } else if (!newpass.equals(agpass)) {
            ToastUtil.show(this, getString(R.string.two_passwords_not_match));
        } else {
            // agpass is sent, and at this point it is equal to newpass.
            HttpsService.getforgetSetNewpass(mobilecode, mobile, agpass, new HttpResultObserver<String>() {
                @Override
                public void onSuccess(String s, String message) {
                    // logout_message receives the success string instead of a plain toast.
                    logout_message(ForgetPassSetNewPassActivity.this, getString(R.string.forget_pass_setnewpass));
                }

                @Override
                public void _onError(Throwable e) {
                    ToastUtil.show(ForgetPassSetNewPassActivity.this, e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int code) {
                    ToastUtil.show(ForgetPassSetNewPassActivity.this, message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int code) {
                    // A login-out response is handed to the base class logout.
                    logout(ForgetPassSetNewPassActivity.this);
                }
            });

        }
    }

    /*
    修改密成功显示
     */
    public void Show() {
        // Opens the success popup centred over the view with id layout_setpass, with no offset.
        PopupWindow_Success_SetPass dialog = new PopupWindow_Success_SetPass(this);
        dialog.showAtLocation((View) findViewById(R.id.layout_setpass), Gravity.CENTER, 0, 0);
    }
}
