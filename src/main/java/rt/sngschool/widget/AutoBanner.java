package rt.sngschool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.youth.banner.Banner;

/**
 * A Banner that also reports every touch event it receives, so the screen can keep a pull-to-refresh
 * parent from taking over horizontal swipes.
 */
public class AutoBanner extends Banner {

    public interface IsTouchListener {
        void touchListener(MotionEvent event);
    }

    private IsTouchListener isTouchListener;

    public AutoBanner(Context context) {
        super(context);
    }

    public AutoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsTouchListener(IsTouchListener isTouchListener) {
        this.isTouchListener = isTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isTouchListener != null) {
            isTouchListener.touchListener(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
