/*
 * Stand-in for AutoLayout (com.zhy.autolayout.AutoFrameLayout), not served by any registry.
 * A plain FrameLayout; the library's px scaling is not reproduced.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
