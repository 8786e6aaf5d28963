/*
 * Lets the user pick Simplified Chinese or English. A tap on a language row stores the choice in
 * preferences and in the application object, changes the resources' locale and the request suffix
 * in Constant, swaps the stored student name, posts a LanguageEvent and refreshes this screen's
 * texts. onCreate binds the views with ButterKnife before init reads the current language and
 * shows one check mark. Once a language has been chosen, isChange makes the back button and the
 * back key call finishAllActivity and start MainActivity instead of only closing this screen.
 */
package rt.sngschool.ui.wode;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.LanguageEvent;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.utils.SharePreferenceUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class LanguageActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.ll_china)
    LinearLayout llChina;
    @BindView(R.id.ll_english)
    LinearLayout llEnglish;
    @BindView(R.id.tv_china)
    TextView tvChina;
    @BindView(R.id.tv_english)
    TextView tvEnglish;
    @BindView(R.id.check_china)
    CheckBox checkChina;
    @BindView(R.id.check_eng)
    CheckBox checkEng;
    /**
     * Time of the last accepted language tap, used for a one-second guard; because it starts at 0,
     * the first tap always passes.
     */
    long time = 0;
    /**
     * Set after any accepted language tap and never reset afterwards.
     */
    boolean isChange=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_language);
        // Binding must come before init, which reads checkChina, checkEng and tvTitle.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.more_language);
        // Exactly one check mark is shown, matching the application-wide language flag.
        if (MyApplication.getInstance().isEnglish) {
            checkChina.setVisibility(View.GONE);
            checkEng.setVisibility(View.VISIBLE);
        } else {
            checkChina.setVisibility(View.VISIBLE);
            checkEng.setVisibility(View.GONE);
        }
    }

    /**
     * 监听物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isChange set, the app is restarted at MainActivity; in every case the event is then
        // passed on to the superclass.
        if (isChange && keyCode == KeyEvent.KEYCODE_BACK) {
            if(isChange){
                finishAllActivity();
                baseStartActivity(this, MainActivity.class);
            }else{
                baseFinish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.ll_china, R.id.ll_english})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if(isChange){
                    finishAllActivity();
                    baseStartActivity(this, MainActivity.class);
                }else{
                    baseFinish();
                }
                break;
            case R.id.ll_china:
                // Example: if the last accepted tap was at 4500 ms, a tap at 5000 ms is ignored,
                // while a tap at 5600 ms passes and resets time.
                if (System.currentTimeMillis() - time >= 1000) {
                    time = System.currentTimeMillis();
                    //获取想要切换的语言类型
                    Resources resources = getResources();//获得res资源对象
                    DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
                    Configuration config = resources.getConfiguration();//获得设置对象
                    SharePreferenceUtil.savePreference(getApplicationContext(), "langue", "ch");
                    MyApplication.getInstance().isEnglish = false;
                    config.locale = Locale.CHINA; //简体中文
                    Constant.PORT_ADD = "?langue=zh_CN";
                    // The Configuration obtained above is edited in place and then applied, so
                    // later string lookups through these resources use the new locale; setView
                    // depends on that order.
                    resources.updateConfiguration(config, dm);
                    checkChina.setVisibility(View.VISIBLE);
                    checkEng.setVisibility(View.GONE);
                    PreferenceUtil.getPreference_String("STUDENGT_NAME_EN", "");
                    // The stored Chinese name becomes STUDENGT_NAME; if none is stored,
                    // STUDENGT_NAME becomes an empty string.
                    String child = PreferenceUtil.getPreference_String("STUDENGT_NAME_CN", "");
                    PreferenceUtil.setPreference_String("STUDENGT_NAME", child);
                    // Subscribers elsewhere receive this event; the same true argument is posted
                    // for both languages.
                    EventBus.getDefault().post(new LanguageEvent(true));
                    setView();
                    // Set only after the switch completes, so leaving this screen from now on
                    // restarts MainActivity.
                    isChange=true;
                }
                break;
            case R.id.ll_english:
                if (System.currentTimeMillis() - time >= 1000) {//防止多次点击
                    time = System.currentTimeMillis();
                    //获取想要切换的语言类型
                    Resources resources0 = getResources();//获得res资源对象
                    DisplayMetrics dm0 = resources0.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
                    Configuration config0 = resources0.getConfiguration();//获得设置对象
                    SharePreferenceUtil.savePreference(getApplicationContext(), "langue", "en");
                    MyApplication.getInstance().isEnglish = true;
                    config0.locale = Locale.ENGLISH; //英文
                    Constant.PORT_ADD = "?langue=en_US";
                    resources0.updateConfiguration(config0, dm0);
                    checkChina.setVisibility(View.GONE);
                    checkEng.setVisibility(View.VISIBLE);
                    String english = PreferenceUtil.getPreference_String("STUDENGT_NAME_EN", "");
                    PreferenceUtil.getPreference_String("STUDENGT_NAME_CN", "");
                    // Mirrors the Chinese branch: the English name, or an empty string if none is
                    // stored, becomes STUDENGT_NAME.
                    PreferenceUtil.setPreference_String("STUDENGT_NAME", english);
                    EventBus.getDefault().post(new LanguageEvent(true));
                    setView();
                    isChange=true;
                }

                break;
        }
    }

    //成功后更新界面
    private void setView() {
        // Views that are already inflated keep their old text, so each label is reset from its
        // resource id to pick up the new locale.
        tvTitle.setText(R.string.more_language);
        tvChina.setText(R.string.Chinese_au);
        tvEnglish.setText(R.string.English_lau);
    }
}
