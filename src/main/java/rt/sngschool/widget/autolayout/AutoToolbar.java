package rt.sngschool.widget.autolayout;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The title bar of every screen; a Toolbar that layouts declare by this name.
 */
public class AutoToolbar extends Toolbar {
    public AutoToolbar(Context context) {
        super(context);
    }

    public AutoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
