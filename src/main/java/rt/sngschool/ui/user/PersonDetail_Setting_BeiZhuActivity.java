package rt.sngschool.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * 设置备注: a remark for the contact whose settings are open. The caller
 * (PersonDetail_SettingActivity) passes no contact, so the remark is kept locally under one key of
 * the user's preferences (cleared on logout) and shown again the next time the screen opens.
 */
public class PersonDetail_Setting_BeiZhuActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_REMARK = "PERSON_REMARK";

    private EditText etRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_persondetail_beizhu);
        init();
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.user_set_remark);
        TextView tvMore = (TextView) findViewById(R.id.tv_more);
        tvMore.setText(R.string.user_save_remark);
        tvMore.setVisibility(View.VISIBLE);
        etRemark = (EditText) findViewById(R.id.et_remark);
        String remark = PreferenceUtil.getPreference_String(KEY_REMARK, "");
        etRemark.setText(remark);
        etRemark.setSelection(remark.length());
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            baseFinish();
        } else if (v.getId() == R.id.more) {
            PreferenceUtil.setPreference_String(KEY_REMARK, etRemark.getText().toString().trim());
            ToastUtil.show(this, getString(R.string.user_remark_saved));
            baseFinish();
        }
    }
}
