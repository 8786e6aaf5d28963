/*
 * Shows a screen with a toolbar, a title and a jifen text view, plus a to_shop view; the back view
 * closes the screen through baseFinish.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class MyJifenActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.to_shop)
    TextView toShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_my_jifen);
        // Binding has to come after setContentView and before init, because init reads toolbar and
        // tvTitle, which stay null until bound.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.jifen);
    }

    @OnClick({R.id.back, R.id.to_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.to_shop:
                break;
        }
    }
}
