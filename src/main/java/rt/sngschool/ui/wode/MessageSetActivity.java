/*
 * Shows the message-settings screen. Its back button closes the screen and its attendance-message
 * row opens AttendanceSetActivity. It holds no state and loads nothing.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.xiaoxi.AttendanceSetActivity;

/**
 * Message settings: leads to the settings of the attendance messages (do not disturb, pin to top).
 */
public class MessageSetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_message_set);
        // init looks up views in the inflated layout, so it must run after setContentView.
        init();
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.message_setting);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        // Each tap starts AttendanceSetActivity through the base class helper; this screen reads
        // or saves nothing itself.
        findViewById(R.id.ll_attendance_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity(MessageSetActivity.this, AttendanceSetActivity.class);
            }
        });
    }
}
