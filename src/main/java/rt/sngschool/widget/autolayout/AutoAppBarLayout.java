/*
 * An AppBarLayout adding nothing of its own; both constructors pass straight to the superclass,
 * the two-argument one serving layout inflation.
 */
package rt.sngschool.widget.autolayout;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * An AppBarLayout that layouts declare by this name.
 */
public class AutoAppBarLayout extends AppBarLayout {
    public AutoAppBarLayout(Context context) {
        super(context);
    }

    public AutoAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
