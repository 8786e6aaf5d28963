/*
 * Draws the stars as paths sized from the view height, and turns touch positions into star counts
 * using the same size and gap, so drawing and picking agree. Every change, whether by touch or by
 * caller, goes through setRating, which clamps the value and redraws.
 */
package rt.sngschool.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import rt.sngschool.R;

/**
 * Five stars, the first getRating() of them filled. It only shows the rating unless it is
 * clickable (android:clickable="true" or setClickable(true)); then a tap or drag over the stars
 * sets the rating (1..5) and lifting the finger reports it to the RatingListener.
 */
public class ProperRatingBar extends View {
    private static final int TOTAL = 5;

    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float density;
    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        onPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        offPaint.setColor(0xFFDDDDDD);
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(TOTAL, rating));
        invalidate();
    }

    public int getRating() {
        return rating;
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    private float gap() {
        return 4 * density;
    }

    /** Star size: the height when it is given, otherwise 16dp. */
    private float starSize() {
        // Before the first layout the height is 0, so the 16dp default is used.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return height > 0 ? height : 16 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height is kept; otherwise the stars are 16dp. The width fits five stars and
        // four gaps: at density 2 that is 5 x 32 + 4 x 8 = 192 pixels, plus the horizontal
        // padding.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (16 * density) + getPaddingTop() + getPaddingBottom();
        float size = height - getPaddingTop() - getPaddingBottom();
        int width = (int) (TOTAL * size + (TOTAL - 1) * gap()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        for (int i = 0; i < TOTAL; i++) {
            float left = getPaddingLeft() + i * (size + gap());
            buildStar(left + size / 2, getPaddingTop() + size / 2, size / 2);
            // Stars whose index is below the rating use the accent paint; the rest are grey.
            canvas.drawPath(starPath, i < rating ? onPaint : offPaint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // Ten points 36 degrees apart, starting at the top and alternating between the outer
        // radius and 0.4 of it, make a five-pointed star.
        float inner = outer * 0.4f;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        // Each star plus its gap is one slot. With size 32, gap 8 and no padding, x = 100 gives
        // 100 / 40 = 2, so 3 stars. A touch past the last star is clamped to 5 by setRating, and
        // one left of the padding is raised to 1 by the max below.
        int picked = (int) ((event.getX() - getPaddingLeft()) / (starSize() + gap())) + 1;
        switch (event.getActionMasked()) {
            // The rating follows the finger as it moves, but the listener is told only when the
            // finger lifts.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setRating(Math.max(1, picked));
                break;
            case MotionEvent.ACTION_UP:
                setRating(Math.max(1, picked));
                if (listener != null) {
                    listener.onRatePicked(this);
                }
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN is what makes the view receive the moves and the lift that follow.
        return true;
    }
}
