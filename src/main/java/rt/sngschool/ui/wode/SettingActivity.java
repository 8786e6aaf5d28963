/*
 * Shows the settings screen. It hides or shows rows by login type, displays the cache size, and
 * turns taps into navigation, a logout confirmation or a cache clear. onCreate sets the layout and
 * calls init, which binds the views before touching them. A LanguageEvent received on the main
 * thread sets isChange and relabels every text through setView. While isChange is set, leaving by
 * the back row or the system back key also starts MainActivity before finishing.
 */
package rt.sngschool.ui.wode;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.LanguageEvent;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.banjiquan.AddFriendActivity;
import rt.sngschool.utils.FileUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.ll_safe)
    LinearLayout llSafe;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_yinsi)
    LinearLayout llYinsi;
    @BindView(R.id.ll_tongyong)
    LinearLayout llTongyong;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.close)
    Button close;
    @BindView(R.id.tv_memorysize)
    TextView tvMemorysize;
    @BindView(R.id.ll_memory)
    LinearLayout llMemory;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.add_parent)
    TextView addParent;
    @BindView(R.id.safe)
    TextView safe;
    @BindView(R.id.messageSetting)
    TextView messageSetting;
    @BindView(R.id.tongyong)
    TextView tongyong;
    @BindView(R.id.clean)
    TextView clean;
    @BindView(R.id.feedback)
    TextView feedback;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.ll_feed)
    LinearLayout llFeed;
    @BindView(R.id.language)
    TextView language;
    @BindView(R.id.ll_language)
    LinearLayout llLanguage;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    long time = 0;
    /**
     * Set only by onEvent when a language change is reported; from then on both exit paths start
     * MainActivity instead of only finishing.
     */
    boolean isChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init binds its views from this layout.
        setContentView(R.layout.rt_activity_setting);
        init();
    }


    @Override
    public void init() {
        // Binding must come first, since every later line in init reads a bound field.
        ButterKnife.bind(this);
        setToolbar(toolbar);
        tvTitle.setText(R.string.setting);

        if (MyApplication.getInstance().isAustralia) {
            llLanguage.setVisibility(View.GONE);
        } else {
            llLanguage.setVisibility(View.GONE);
        }

        // The stored login type defaults to an empty string, so a missing value shows the add row;
        // only the exact value "teacher" hides it.
        if (PreferenceUtil.getPreference_String("LOGIN_TYPE", "").equals("teacher")) {//老师账号
            ll_add.setVisibility(View.GONE);
        } else {
            ll_add.setVisibility(View.VISIBLE);
        }
        // If reading the cache size throws, the stack trace is printed and the label keeps its
        // layout text.
        try {
            tvMemorysize.setText(FileUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads each label's string resource, so after a language change the texts follow the
     * current resources without recreating the activity.
     */
    private void setView() {
        tvTitle.setText(R.string.setting);
        addParent.setText(R.string.add_parent);
        safe.setText(R.string.safe);
        messageSetting.setText(R.string.message_setting);
        tongyong.setText(R.string.tongyong);
        clean.setText(R.string.clean_memory);
        feedback.setText(R.string.feedback);
        about.setText(R.string.about);
        language.setText(R.string.language);
        close.setText(R.string.back_login);
    }

    @OnClick({R.id.close, R.id.back, R.id.ll_safe, R.id.ll_message, R.id.ll_yinsi, R.id.ll_tongyong, R.id.ll_memory, R.id.ll_feed, R.id.ll_about, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close://退出登录
                // Logout runs only from the dialog's positive callback, so dismissing the dialog
                // leaves the session unchanged.
                showDialog(getString(R.string.exit_account), getString(R.string.exit_account_explain), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout_Nomessage(SettingActivity.this);
                    }
                });

                break;
            case R.id.back:
                // With isChange set, MainActivity is started before this screen finishes;
                // otherwise the screen only finishes.
                if (isChange) {
                    baseStartActivity(this, MainActivity.class);
                    baseFinish();
                } else {
                    baseFinish();
                }
                break;
            case R.id.ll_add:
                baseStartActivity(SettingActivity.this, AddFriendActivity.class);
                break;
            case R.id.ll_safe:
                baseStartActivity(SettingActivity.this, AccountSafeActivity.class);
                break;
            case R.id.ll_message:
                baseStartActivity(SettingActivity.this, MessageSetActivity.class);
                break;
            case R.id.ll_yinsi:
                baseStartActivity(SettingActivity.this, YinSiActivity.class);
                break;
            case R.id.ll_tongyong:
                baseStartActivity(SettingActivity.this, TongYongFirActivity.class);
                break;
            case R.id.ll_memory://清除缓存
                // The empty title gives a dialog that shows only the question text.
                showDialog("", getString(R.string.sure_clear_cache), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any exception from the clear is printed; the 0KB label and the toast
                        // below run either way.
                        try {
                            FileUtil.clearAllCache(SettingActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        tvMemorysize.setText("0KB");
                        Toast.makeText(SettingActivity.this, getString(R.string.cleared_cache), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.ll_feed:
                baseStartActivity(SettingActivity.this, FeedbackActivity.class);
                break;
            case R.id.ll_about:
                baseStartActivity(SettingActivity.this, AboutMsActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread so setView can touch views directly. Events whose isChange is
     * false leave the screen as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LanguageEvent event) {
        if (event != null) {
            if (event.isChange()) {
                isChange = true;
                setView();
            }
        }
    }

    /**
     * Only the back key is handled here, and only after a language change. The key event is still
     * passed on to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isChange) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //系统返回键触发
                baseStartActivity(this, MainActivity.class);
                baseFinish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
