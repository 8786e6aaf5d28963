/*
 * Lets the user fill in an ID card number. The field is prefilled from the intent's CARD_NO, and
 * on confirm the trimmed number is sent to the server together with the avatar from the intent. On
 * success the returned certificate code is saved under the CARD_NO preference and the screen
 * closes. Failures show a toast and leave the screen open.
 */
package rt.sngschool.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import rt.sngschool.bean.user.ModifyInfoBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * 完善老师信息
 */

public class PerfectInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Avatar path from the caller, sent back unchanged with the update.
     */
    private String avatarImg;
    /**
     * Set from the edit field on confirm and read by AddTeacherIdCard.
     */
    private String tv_idCard;
    private String card_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        avatarImg = intent.getStringExtra("avatarImg");
        card_no = intent.getStringExtra("CARD_NO");
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.perfect_Id_card);
        etIdCard.setText(card_no);
        // Puts the cursor after the text; the caller must pass CARD_NO, since length() is called
        // on it.
        etIdCard.setSelection(card_no.length());
    }

    @OnClick({R.id.back, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                tv_idCard = etIdCard.getText().toString().trim();
                // Empty input is rejected before the dialog opens, so nothing needs dismissing on
                // this path.
                if(TextUtils.isEmpty(tv_idCard)){
                    ToastUtil.show(this,getString(R.string.Id_card_no_null));
                }else{
                    showLoadingDialog();
                    AddTeacherIdCard();
                }
                break;
            case R.id.back:
                baseFinish();
                break;
        }
    }

    private void AddTeacherIdCard() {
        ApLogUtil.e("avatr",avatarImg+"s");
        ApLogUtil.e("tv_idCard",tv_idCard+"s");
        // Only the avatar and ID card arguments carry values; the other two are sent as empty
        // strings.
        HttpsService.getchanggeUserData("", avatarImg, "", tv_idCard, new HttpResultObserver<ModifyInfoBean>() {
            @Override
            public void onSuccess(ModifyInfoBean bean, String msg) {
                ToastUtil.show(PerfectInfoActivity.this, msg);
                String cardNo = bean.getCerCode();
                // Stores the code the server returned, so later reads of CARD_NO see the saved
                // value.
                PreferenceUtil.setPreference_String("CARD_NO",cardNo);
                dismissDialog();
                baseFinish();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(PerfectInfoActivity.this,e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(PerfectInfoActivity.this,message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // An expired session ends in logout instead of a message.
                logout(PerfectInfoActivity.this);
            }
        });
    }

}
