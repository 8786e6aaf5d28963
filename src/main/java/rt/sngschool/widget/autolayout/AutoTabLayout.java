package rt.sngschool.widget.autolayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * A TabLayout that layouts declare by this name.
 */
public class AutoTabLayout extends TabLayout {
    public AutoTabLayout(Context context) {
        super(context);
    }

    public AutoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
