/*
 * Shows the fixed sign-in rules page. onCreate sets the layout and then init, which sets the
 * toolbar and title and makes the back button close the page. There is no data loading.
 */
package rt.sngschool.ui.xiaoyuan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * The sign-in rules, opened from the "规则" button of SignActivity: a fixed text page.
 */
public class RuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_rule);
        init();
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.rule);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the base activity's baseFinish rather than finish, like the other pages
                // here.
                baseFinish();
            }
        });
    }
}
