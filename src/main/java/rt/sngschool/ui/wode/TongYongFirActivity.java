/*
 * Shows the general settings screen: it sets the toolbar and title, then wires three taps. Back
 * closes the screen through baseFinish, the language row starts LanguageActivity and the text size
 * row starts TongYongActivity.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;

/**
 * General settings: language (LanguageActivity) and text size (TongYongActivity).
 */
public class TongYongFirActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_tong_yong_fir);
        // init must run after setContentView, because each of its findViewById lookups needs the
        // inflated layout.
        init();
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.tongyong);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        findViewById(R.id.ll_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer instance is passed because inside the anonymous listener "this" is the
                // listener, not a context.
                baseStartActivity(TongYongFirActivity.this, LanguageActivity.class);
            }
        });
        findViewById(R.id.ll_textsize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity(TongYongFirActivity.this, TongYongActivity.class);
            }
        });
    }
}
