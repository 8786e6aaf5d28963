/*
 * Stand-in for AutoLayout (com.zhy.autolayout.AutoLayoutActivity), not served by any registry.
 * Only what the app uses: an AppCompatActivity that inflates <FrameLayout> tags as
 * AutoFrameLayout, as the library does. The library's px scaling is not reproduced, so layouts
 * use dp/sp.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

public class AutoLayoutActivity extends AppCompatActivity {

    private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (LAYOUT_FRAMELAYOUT.equals(name)) {
            return new AutoFrameLayout(context, attrs);
        }
        return super.onCreateView(name, context, attrs);
    }
}
