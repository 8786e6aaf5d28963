package rt.sngschool.utils.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * Round (one digit) or pill-shaped (more digits) unread counter. Counts above 99 show "99+".
 */
public class MaterialBadgeTextView extends AppCompatTextView {
    private static final int DEFAULT_COLOR = Color.RED;

    private final GradientDrawable badge = new GradientDrawable();

    public MaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        Drawable background = getBackground();
        badge.setColor(background instanceof ColorDrawable
                ? ((ColorDrawable) background).getColor() : DEFAULT_COLOR);
        super.setBackground(badge);
    }

    /** Keeps the badge shape and only changes its colour. */
    @Override
    public void setBackgroundColor(int color) {
        badge.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        badge.setCornerRadius(h / 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Never narrower than tall, so a single digit sits in a circle.
        if (getMeasuredWidth() < getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
        }
    }

    /** Shows the count (a count of 0 shows an empty dot). */
    public void setBadgeCount(int count) {
        setBadgeCount(count, false);
    }

    /** Shows the count; with goneWhenZero a count of 0 or less hides the badge. */
    public void setBadgeCount(int count, boolean goneWhenZero) {
        if (count <= 0 && goneWhenZero) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setText(count <= 0 ? "" : count > 99 ? "99+" : String.valueOf(count));
    }
}
