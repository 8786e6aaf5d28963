package rt.sngschool.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content can be pulled past its top or bottom end (by half the finger's
 * way) and springs back when released.
 */
public class ReboundScrollView extends ScrollView {
    private static final float PULL_FACTOR = 0.5f;
    private static final long REBOUND_DURATION = 300;

    private float lastY;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                content.animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float translation = content.getTranslationY();
                if (translation != 0 || (dy > 0 && !canScrollVertically(-1))
                        || (dy < 0 && !canScrollVertically(1))) {
                    float next = translation + dy * PULL_FACTOR;
                    // Pulling back over the resting point ends the stretch.
                    if ((translation > 0 && next < 0) || (translation < 0 && next > 0)) {
                        next = 0;
                    }
                    if (translation == 0) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    content.setTranslationY(next);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content.getTranslationY() != 0) {
                    content.animate().translationY(0).setDuration(REBOUND_DURATION).start();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
