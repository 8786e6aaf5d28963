/*
 * Takes the old password and the new one twice, checks them locally in a fixed order, and only
 * then sends a change request for the stored login name. The mobile number shown as the account
 * and the login name both come from preferences. On a successful answer the dialog is closed and
 * logout_message shows the success text.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import rt.sngschool.R;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.utils.RegexUtils;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

/**
 * Changes the password of the logged-in account (old password, new one twice). On success the
 * user is logged out and signs in again with the new password.
 */
public class SetNewPassActivity extends BaseActivity {

    private EditText etOldPass;
    private EditText etNewPass;
    private EditText etAgainPass;
    private String loginName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_set_new_pass);
        // The login name is read once at creation and sent with the request; the user never types
        // it.
        loginName = PreferenceUtil.getPreference_String("LOGINNAME", "");
        init();
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wode_change_password);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        ((TextView) findViewById(R.id.tv_account)).setText(PreferenceUtil.getPreference_String("MOBILE", ""));
        etOldPass = (EditText) findViewById(R.id.et_old_pass);
        etNewPass = (EditText) findViewById(R.id.et_new_pass);
        etAgainPass = (EditText) findViewById(R.id.et_again_pass);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword();
            }
        });
    }

    private void setPassword() {
        // All three fields are trimmed, so leading or trailing spaces are never part of a password
        // that is checked or sent.
        String oldPass = etOldPass.getText().toString().trim();
        String newPass = etNewPass.getText().toString().trim();
        String againPass = etAgainPass.getText().toString().trim();
        // Checks stop at the first failure: an empty old password, then a new one rejected by
        // RegexUtils.isPassWord, then a mismatch. For example, matching new fields with an empty
        // old field only show the old-password toast and send nothing.
        if (TextUtils.isEmpty(oldPass)) {
            ToastUtil.show(this, R.string.wode_input_old_password);
        } else if (!RegexUtils.isPassWord(newPass)) {
            ToastUtil.show(this, R.string.pass_set);
        } else if (!newPass.equals(againPass)) {
            ToastUtil.show(this, R.string.two_passwords_not_match);
        } else {
            showLoadingDialog();
            HttpsService.setNewPassword(loginName, oldPass, newPass, new DialogObserver<String>(SetNewPassActivity.this) {
                @Override
                public void onSuccess(String s, String message) {
                    dismissDialog();
                    logout_message(SetNewPassActivity.this, getString(R.string.set_pass_success));
                }
            });
        }
    }
}
