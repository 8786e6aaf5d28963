/*
 * Shows a text-size picker and applies each chosen position through ThemeManager. On leaving, it
 * either just closes or, if the position changed, restarts the app at the main screen. onCreate
 * picks the English or default layout, binds the views, then runs init, which reads the stored
 * size and sets the picker to it. The toolbar back view and the hardware back key both make the
 * same comparison against that stored size.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.widget.SetTextSizeView;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class TongYongActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.ll_size)
    LinearLayout llSize;
    @BindView(R.id.sizeview)
    SetTextSizeView sizeview;
    /**
     * Size position read once in init; it is the baseline for detecting a change when the user
     * leaves.
     */
    private int themeSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(MyApplication.getInstance().isEnglish){
            setContentView(R.layout.rt_activity_tong_yong_en);
        } else {
            setContentView(R.layout.rt_activity_tong_yong);
        }
        // Binding must follow setContentView so the ids resolve, and must come before init, which
        // uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.textsize);
        themeSize = ThemeManager.getThemeSize(this);
        sizeview.setDefaultPosition(themeSize);
        sizeview.setOnPointResultListener(new SetTextSizeView.OnPointResultListener() {
            @Override
            public void onPointResult(int position) {
                if (position == 0)
                    ThemeManager.setTheme(TongYongActivity.this,R.style.Norm_SIZE,false,position);
                if (position == 1)
                    ThemeManager.setTheme(TongYongActivity.this,R.style.Large1_SIZE,false,position);
                if (position == 2)
                    ThemeManager.setTheme(TongYongActivity.this,R.style.Large2_SIZE,false,position);
                if (position == 3)
                    ThemeManager.setTheme(TongYongActivity.this,R.style.Large3_SIZE,false,position);
                if (position == 4)
                    ThemeManager.setTheme(TongYongActivity.this,R.style.Large4_SIZE,false,position);
            }
        });
    }

    private void restartActivity(){
        finishAllActivity();//先finish掉所有Activity，然后重新启动MainActivity以应用新的字体大小
        baseStartActivity(this, MainActivity.class);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // If the picker still reports the position read in init, nothing changed and this
                // screen just closes. Otherwise every activity is finished and MainActivity is
                // started so the new size is applied.
                int defaultPosition = sizeview.getDefaultPosition();
                if (themeSize == defaultPosition)
                    baseFinish();
                else
                    restartActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int defaultPosition = sizeview.getDefaultPosition();
            if (themeSize == defaultPosition){
                baseFinish();
            } else
                restartActivity();
            // Back presses never reach super.onKeyDown; the branch above decides how the screen
            // closes.
            return false;
        }else
            return super.onKeyDown(keyCode, event);
    }
}
