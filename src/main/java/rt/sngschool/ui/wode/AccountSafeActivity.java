/*
 * Account security screen: it shows the stored mobile number in two text views and opens the
 * phone-change or new-password screens from two rows. The number is read from preferences in
 * onCreate and read again in every onStart. When the user returns from ChangePhoneActivity, the
 * text therefore shows whatever that screen saved. ButterKnife.bind has to run before init,
 * because init and onStart write to the bound views.
 */
package rt.sngschool.ui.wode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.dialog.AlertView;

public class AccountSafeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.tv_changephone)
    TextView tvChangephone;
    @BindView(R.id.ll_changephone)
    LinearLayout llChangephone;
    @BindView(R.id.tv_ifsetting)
    TextView tvIfsetting;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    private String loginName;
    private String mobile;
    private AlertView mAlertViewExt;
    private InputMethodManager imm;
    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_account_safe);
        ButterKnife.bind(this);
         // With no stored number the default is an empty string, so both text views are left blank
         // rather than showing null.
         mobile = PreferenceUtil.getPreference_String("MOBILE", "");
        loginName = PreferenceUtil.getPreference_String("LOGINNAME", Constant.TEACHER);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
         // Rereading in onStart, and not only in onCreate, is what refreshes the number after a
         // child screen changes it. On first launch, init and onStart both set the same value.
         mobile = PreferenceUtil.getPreference_String("MOBILE", "");
        loginName = PreferenceUtil.getPreference_String("LOGINNAME", Constant.TEACHER);
        tvAccount.setText(mobile);
        tvChangephone.setText(mobile);
    }

    @Override
    public void init() {
        // setToolbar comes from BaseActivity and must receive the toolbar bound above. It is
        // called before the title text is set.
        setToolbar(toolbar);
        tvTitle.setText(R.string.safe);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        tvAccount.setText(mobile);
        tvChangephone.setText(mobile);

    }


    /**
     * Back finishes the screen. The other two rows open child screens without finishing this one,
     * so coming back runs onStart again and refreshes the number.
     */
    @OnClick({R.id.back, R.id.ll_changephone, R.id.ll_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.ll_changephone:
                baseStartActivity(this,ChangePhoneActivity.class);
                break;
            case R.id.ll_password:
                baseStartActivity(this,SetNewPassActivity.class);
                break;
        }
    }
}
