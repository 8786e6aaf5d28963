/*
 * The state lives in checked and tickFraction. setChecked updates both, either stepping
 * tickFraction from 0 to 1 with an animator or setting it directly, and onDraw reads them to paint
 * a ring or a filled circle with part of the tick. The view registers its own click listener for
 * toggle, so calling setOnClickListener replaces the tapping behaviour.
 */
package rt.sngschool.widget.checkbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import rt.sngschool.R;

/**
 * A round check box: an empty ring when off; when on, a filled circle in which a white tick is
 * drawn smoothly. A tap toggles it (unless it is made not clickable); every change of the state
 * goes to the OnCheckedChangeListener.
 */
public class SmoothCheckBox extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private static final long TICK_DURATION = 250;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private final Path tickPart = new Path();
    /**
     * Pixels per dp, read once for the stroke widths and the preferred size.
     */
    private final float density;
    private boolean checked;
    /** Drawn part of the tick, 0..1. */
    private float tickFraction;
    private ValueAnimator tickAnimator;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1.5f * density);
        ringPaint.setColor(0xFFDFDFDF);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, so the listener hears only real changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // A running animation is stopped so its later frames cannot overwrite the new fraction.
        if (tickAnimator != null) {
            tickAnimator.cancel();
        }
        // The tick animates only while the view is attached; otherwise it is shown complete, or
        // hidden, at once.
        if (checked && ViewCompat.isAttachedToWindow(this)) {
            tickAnimator = ValueAnimator.ofFloat(0f, 1f);
            tickAnimator.setDuration(TICK_DURATION);
            tickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    tickFraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            tickAnimator.start();
        } else {
            tickFraction = checked ? 1f : 0f;
        }
        invalidate();
        // The listener is called for changes made in code as well as for taps.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 22 dp is the preferred size; resolveSize lets an exact or smaller limit from the parent
        // override it.
        int size = (int) (22 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Using the smaller half-side less the ring's stroke keeps the circle inside a non-square
        // view.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (!checked) {
            canvas.drawCircle(cx, cy, radius, ringPaint);
            return;
        }
        canvas.drawCircle(cx, cy, radius, fillPaint);
        // The tick is rebuilt on each frame from the current size, so it scales with the view.
        tickPath.reset();
        tickPath.moveTo(cx - radius * 0.45f, cy);
        tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
        tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
        PathMeasure measure = new PathMeasure(tickPath, false);
        tickPart.reset();
        // Only the first tickFraction of the tick's length is copied; at 0.5, for example, the
        // short stroke and part of the long one are drawn.
        measure.getSegment(0, measure.getLength() * tickFraction, tickPart, true);
        canvas.drawPath(tickPart, tickPaint);
    }
}
