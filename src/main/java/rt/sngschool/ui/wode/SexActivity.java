/*
 * Lets the user pick a sex and send it to the server. init reads the current value from the intent
 * extra "sex", checks the matching box and links the two boxes so one is checked at a time.
 * Tapping more calls data, which maps the checked box to "0" or "1", shows a loading dialog and
 * sends the value. On success the screen toasts the server message, returns RESULT_OK and
 * finishes; on an error it dismisses the dialog and toasts.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import rt.sngschool.widget.autolayout.AutoToolbar;

public class SexActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.ll_women)
    LinearLayout llWomen;
    @BindView(R.id.checkBoxMan)
    CheckBox checkBoxMan;
    @BindView(R.id.checkBoxWoman)
    CheckBox checkBoxWoman;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.tv_more2)
    TextView tvMore2;
    @BindView(R.id.more2)
    RelativeLayout more2;
    /**
     * Holds "0" for man or "1" for woman. init sets it from the intent, and data overwrites it
     * from the boxes.
     */
    private String sex;
    private String sex1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_sex);
        // Bound before init, which reads the toolbar, the title, the more views and the check
        // boxes.
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                data();
                break;
        }
    }

    private void data() {
        // Only checkBoxWoman is read: checked gives "1", unchecked gives "0". This relies on
        // init's listeners keeping exactly one box checked.
        if (checkBoxWoman.isChecked()) {
            sex = "1";
        } else {
            sex = "0";
        }

        ApLogUtil.e("sex", sex);

        showLoadingDialog();
        // The sex value goes in as the third argument, with empty strings for the other three.
        HttpsService.getchanggeUserData("", "", sex, "", new HttpResultObserver<ModifyInfoBean>() {
            @Override
            public void onSuccess(ModifyInfoBean s, String message) {
                dismissDialog();
                ToastUtil.show(SexActivity.this, message);
                // RESULT_OK tells the starting screen the change was saved before this one
                // finishes.
                setResult(RESULT_OK);
                baseFinish();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(SexActivity.this,e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(SexActivity.this,message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(SexActivity.this);
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.sex);
        tvMore.setVisibility(View.VISIBLE);
        more.setVisibility(View.VISIBLE);
        tvMore.setText(R.string.sure);

        // Only "0" checks the man box; any other string checks the woman box.
        sex = getIntent().getStringExtra("sex");
        // The boxes are set before the listeners below are attached, so these calls do not trigger
        // them.
        if (sex.equals("0")) {
            checkBoxWoman.setChecked(false);
            checkBoxMan.setChecked(true);
        } else {
            checkBoxWoman.setChecked(true);
            checkBoxMan.setChecked(false);
        }

        // The two listeners mirror each other: checking one box unchecks the other, and unchecking
        // one checks the other. setChecked notifies only when the state actually changes, so the
        // chain stops after one round trip. For example, tapping the unchecked woman box makes it
        // true, its listener sets man to false, and man's listener sets woman to true, which it
        // already is, so nothing further fires.
        checkBoxMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBoxWoman.setChecked(false);
                } else {
                    checkBoxWoman.setChecked(true);
                }
            }
        });

        checkBoxWoman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBoxMan.setChecked(false);
                } else {
                    checkBoxMan.setChecked(true);
                }
            }
        });
    }


}
