/*
 * Lets a signed-in user move the account to a new phone number. The screen shows the stored
 * number. Tapping get-code takes the new number, shows it in a confirmation dialog, and on OK
 * requests an SMS code and starts a countdown on the button. Tapping confirm checks that a code
 * was typed, asks again, and then submits the number and code; on success the user is logged out.
 * Nothing forces the get-code step to come first: confirm only checks that the code is not empty.
 */
package rt.sngschool.ui.wode;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import rt.sngschool.utils.TimeCount;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.dialog.AlertView;
import rt.sngschool.widget.dialog.OnItemClickListener;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.tv_now_phone)
    TextView tvNowPhone;
    @BindView(R.id.et_newphone)
    EditText etNewphone;
    @BindView(R.id.et_before_pass)
    EditText etBeforePass;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.btn_getcode)
    TextView btnGetcode;

    /**
     * Read from preferences in onCreate. It is an empty string when nothing is stored, and then
     * the label shows only its prefix.
     */
    private String mobile;
    /**
     * Set by the get-code tap and used by sendSms as the SMS destination, because sendSms takes no
     * argument.
     */
    private String newphone;
    private AlertView mAlertViewExt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_change_phone);
        ButterKnife.bind(this);
        // Must run before init, which prints this value.
        mobile = PreferenceUtil.getPreference_String("MOBILE", "");
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.chengephone);
        tvNowPhone.setText(getString(R.string.current_phone_number) + mobile);
    }

    @OnClick({R.id.back, R.id.btn_sure, R.id.btn_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.btn_sure:
                String code = etVerify.getText().toString().trim();
                // Only emptiness is checked, so a code is accepted even if no SMS was requested in
                // this session.
                if (code.equals("")) {
                    ToastUtil.show(ChangePhoneActivity.this, getString(R.string.code_not_null));
                } else {
                    changePhone(code);
                }

                break;
            case R.id.btn_getcode:
                newphone = etNewphone.getText().toString().trim();
                if (!TextUtils.isEmpty(newphone)) {
                    showDialog(newphone);
                } else {
                    ToastUtil.show(ChangePhoneActivity.this, getString(R.string.please_input_correct_phone));
                }
                break;
        }
    }

    private void changePhone(final String code) {
        // Asks for confirmation first because a successful change ends the session.
        showDialog(getString(R.string.change_phone_number), getString(R.string.changed_go_login), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoadingDialog();
                // The number is read from the input again at confirm time. It is whatever the box
                // holds now, not necessarily the value saved in newphone when the SMS was sent.
                String phone_new = etNewphone.getText().toString().trim();
                HttpsService.changePhone(phone_new, code, new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        // The server's message is handed to the logout flow instead of being shown
                        // here.
                        logout_message(ChangePhoneActivity.this, message);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        ToastUtil.show(ChangePhoneActivity.this, e.getMessage());
                        dismissDialog();
                    }

                    @Override
                    public void _onErrorLocal(Throwable e, String message, int code) {
                        dismissDialog();
                        ToastUtil.show(ChangePhoneActivity.this, message);
                    }

                    @Override
                    public void _onLoginOut(Throwable e, String message, int code) {
                        logout(ChangePhoneActivity.this);
                    }

                });
            }


        });
    }

    private void showDialog(String phone) {
        mAlertViewExt = new AlertView("", getString(R.string.confirm_phone_number),
                getString(R.string.code_send_to_phone_number), getString(R.string.cancel), null,
                new String[]{getString(R.string.ok)}, this, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Compares the source with this dialog instance so that only its buttons
                        // can trigger an SMS; any position other than -1 counts as OK.
                        if (o == mAlertViewExt) {
                            // -1 is the cancel button
                            if (position != -1) {
                                sendSms();
                            }
                        }
                    }
                });
        // The extra view shows the trimmed number inside the dialog so the user can check it
        // before a code is sent.
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.dialog_alert_phone, null);
        TextView tv_Phone = (TextView) extView.findViewById(R.id.tv_phone);
        tv_Phone.setText(phone);
        mAlertViewExt.addExtView(extView);
        mAlertViewExt.show();
    }

    private void sendSms() {
        showLoadingDialog();
        // Disabled before the request so repeated taps cannot send several SMS while one is
        // pending; each failure path below turns it back on.
        btnGetcode.setClickable(false);
        HttpsService.sendsms(newphone, "modifyMobile", new HttpResultObserver<String>() {
            // On success a TimeCount over btnGetcode starts with 60000 ms in steps of 1000 ms,
            // that is sixty one-second ticks. This callback does not re-enable the button itself.
            @Override
            public void onSuccess(String result, String message) {
                // 倒计时
                new TimeCount(60000, 1000, btnGetcode).start();
                dismissDialog();
                ToastUtil.show(ChangePhoneActivity.this, message);
                // Moves focus to the code box so the received code can be typed at once.
                etVerify.requestFocus();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(ChangePhoneActivity.this, e.getMessage());
                dismissDialog();
                btnGetcode.setClickable(true);
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(ChangePhoneActivity.this, message);
                dismissDialog();
                btnGetcode.setClickable(true);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // Re-enabled before the session-expired logout, matching the other failure paths.
                btnGetcode.setClickable(true);
                logout(ChangePhoneActivity.this);
            }
        });
    }

}
