/*
 * Shows the profile settings screen: a title, four switches and five clickable rows. Taps all go
 * to onClick, which either closes the screen or opens the remark or recommend-to-friend activity.
 */
package rt.sngschool.ui.user;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class PersonDetail_SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.rl_beizhu)
    RelativeLayout rlBeizhu;
    @BindView(R.id.rl_tuijian)
    RelativeLayout rlTuijian;
    @BindView(R.id.switch_friend_xingbiao)
    SwitchCompat switchFriendXingbiao;
    @BindView(R.id.switch_he_nolook_my)
    SwitchCompat switchHeNolookMy;
    @BindView(R.id.switch_me_nolook_her)
    SwitchCompat switchMeNolookHer;
    @BindView(R.id.switch_add_blackbook)
    SwitchCompat switchAddBlackbook;
    @BindView(R.id.tousu)
    RelativeLayout tousu;
    @BindView(R.id.cardview_delete)
    CardView cardviewDelete;

    @BindView(R.id.back)
    RelativeLayout back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound after setContentView and before init, because init sets the toolbar and
        // title through bound fields at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_persondetail_setting);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.ziliaoshezhi);

    }

    @OnClick({R.id.back, R.id.rl_beizhu, R.id.rl_tuijian, R.id.tousu, R.id.cardview_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.rl_beizhu:
                // baseStartActivity from BaseActivity opens the remark screen. The case below
                // opens the recommend-to-friend screen the same way.
                baseStartActivity(this, PersonDetail_Setting_BeiZhuActivity.class);
                break;
            case R.id.rl_tuijian:
                baseStartActivity(this, PersonDetail_FriendTuiJianActivity.class);
                break;
        }

    }


}
