/*
 * Settings screen with two switches for the "admin" chat conversation. One switch turns message
 * ringing on or off for the current user through EaseSharedUtils. The other pins the conversation
 * by storing "EXT" in its ext field and unpins it by storing an empty string. init() sets each
 * switch's starting state before attaching its listener, so showing the stored value never writes
 * it back.
 */
package rt.sngschool.ui.xiaoxi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseSharedUtils;
import com.kyleduo.switchbutton.SwitchButton;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * 签到设置
 */

public class AttendanceSetActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sb_attendance)
    SwitchButton sb_attendance;
    @BindView(R.id.sb_top)
    SwitchButton sbTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_set);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.set);

        // A 1 ms animation is used while the starting states are applied, so the switches appear
        // already in place. Each switch goes back to 250 ms before its listener is attached.
        sb_attendance.setAnimationDuration(1);
        sbTop.setAnimationDuration(1);
        // 消息提示
        boolean flag = EaseSharedUtils.isEnableMsgRing(this,
                EMClient.getInstance().getCurrentUser(), "admin");
        // Shows whether ringing is enabled for the "admin" conversation of the user currently
        // logged in to the chat client.
        if (flag) {
            sb_attendance.setChecked(true);
        } else {
            sb_attendance.setChecked(false);
        }
        sb_attendance.setAnimationDuration(250);
        sb_attendance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    EaseSharedUtils.setEnableMsgRing(AttendanceSetActivity.this,
                            EMClient.getInstance().getCurrentUser(), "admin", true);
                } else {
                    EaseSharedUtils.setEnableMsgRing(AttendanceSetActivity.this,
                            EMClient.getInstance().getCurrentUser(), "admin", false);
                }
            }
        });
        // 消息置顶
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("admin");
        // Shown as pinned only when the conversation exists and its ext field is exactly "EXT"; a
        // missing conversation, an empty field or any other value shows it as off.
        if (conversation != null && !TextUtils.isEmpty(conversation.getExtField()) &&
                conversation.getExtField().equals("EXT")){
            sbTop.setChecked(true);
        }else {
            sbTop.setChecked(false);
        }
        sbTop.setAnimationDuration(250);
        sbTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Looked up again on each toggle. If no conversation exists, nothing is stored,
                // and the switch stays where the user moved it.
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation("admin");
                if (conversation == null) {
                    return;
                }
                if (isChecked){
                    conversation.setExtField("EXT");
                }else {
                    conversation.setExtField("");
                }
            }
        });

    }
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back container is bound to this handler; it closes the screen through
        // baseFinish().
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
        }
    }
}
