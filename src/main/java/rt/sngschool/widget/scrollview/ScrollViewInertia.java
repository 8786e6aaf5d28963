package rt.sngschool.widget.scrollview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A NestedScrollView that reports every scroll position change, including those of a fling, to a
 * ScrollViewListener.
 */
public class ScrollViewInertia extends NestedScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(Context context, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;

    public ScrollViewInertia(Context context) {
        super(context);
    }

    public ScrollViewInertia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(getContext(), x, y, oldx, oldy);
        }
    }
}
