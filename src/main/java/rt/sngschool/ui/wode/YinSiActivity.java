/*
 * Shows the privacy settings screen: after the toolbar and title are set, the back button closes
 * it through baseFinish and the look-permission row opens LookPermissionActivity.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;

/**
 * Privacy settings: who may not see my class circle (LookPermissionActivity).
 */
public class YinSiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_yinsi);
        // init runs after setContentView because its findViewById lookups need the inflated
        // layout; calling it earlier would return null views.
        init();
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wode_privacy);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        findViewById(R.id.ll_look_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity(YinSiActivity.this, LookPermissionActivity.class);
            }
        });
    }
}
