package rt.sngschool.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import rt.sngschool.R;
import rt.sngschool.bean.chat.MessageNoReadBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.banjiquan.BanJiQuanFragment;
import rt.sngschool.ui.banjiquan.ParentBanjiQuanFragment;
import rt.sngschool.ui.huodong.HuoDongFragment;
import rt.sngschool.ui.wode.WoDeFragment;
import rt.sngschool.ui.wode.WoDeTeacherFragment;
import rt.sngschool.ui.xiaoxi.MessageFragment;
import rt.sngschool.ui.xiaoyuan.XiaoYuanFragment;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

/**
 * The home container every login ends in: one tab per part of the app, with the fragments of the
 * logged-in role. Hidden tabs keep their state; showing one again re-runs its init().
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /** True while this screen is in front; push messages are then forwarded to it. */
    public static boolean isForeground = false;
    public static final String MESSAGE_RECEIVED_ACTION = "rt.msschool.MESSAGE_RECEIVED_ACTION";

    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_banjiquan, R.id.tab_message, R.id.tab_huodong,
            R.id.tab_wode};
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int current = -1;
    private TextView tvUnread;

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastUtil.show(context, intent.getStringExtra("message"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_main);
        init();
        registerReceiver(messageReceiver, new IntentFilter(MESSAGE_RECEIVED_ACTION));
    }

    @Override
    public void init() {
        tvUnread = (TextView) findViewById(R.id.tv_unread);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    /** The fragment of tab i for the logged-in role. */
    private Fragment createFragment(int i) {
        boolean teacher = "teacher".equals(PreferenceUtil.getPreference_String("LOGIN_TYPE", ""));
        switch (i) {
            case 0:
                return new XiaoYuanFragment();
            case 1:
                return teacher ? new BanJiQuanFragment() : new ParentBanjiQuanFragment();
            case 2:
                return new MessageFragment();
            case 3:
                return new HuoDongFragment();
            default:
                return teacher ? new WoDeTeacherFragment() : new WoDeFragment();
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        current = index;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * Shows the unread count on the tab bar: the chat messages of the IM, plus the school's unread
     * messages once the server has answered.
     */
    public void initCount() {
        showUnread(0);
        HttpsService.getNoReadCout(PreferenceUtil.getPreference_String("studentId", ""),
                new HttpResultObserver<MessageNoReadBean>() {
                    @Override
                    public void onSuccess(MessageNoReadBean bean, String message) {
                        showUnread(bean == null ? 0 : bean.getNoReadCount());
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                    }

                    @Override
                    public void _onLoginOut(Throwable throwable, String message, int code) {
                    }

                    @Override
                    public void _onErrorLocal(Throwable throwable, String message, int code) {
                    }
                });
    }

    private void showUnread(int fromServer) {
        int unread = EMClient.getInstance().chatManager().getUnreadMessageCount() + fromServer;
        tvUnread.setText(String.valueOf(unread));
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A tab that started an activity through this one (the QR scan does) gets the result; results
     * of a fragment's own requests carry its index in the upper bits and reach it through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) == 0 && current >= 0 && fragments[current] != null) {
            fragments[current].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }
}
