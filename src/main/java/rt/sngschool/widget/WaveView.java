/*
 * Draws two filled sine waves and keeps them moving with a looping animator that runs only while
 * the view is attached. Each animator frame stores the phase, schedules a redraw and, if a
 * listener is set, passes it the front wave's y at mid-width from the same waveY that onDraw uses,
 * so the reported height matches the drawn curve. The back wave is the same curve shifted a
 * quarter turn and drawn first, so the front wave covers it.
 */
package rt.sngschool.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Two white waves rolling along the bottom edge of a header. On every frame the listener gets the
 * height (y in this view) of the front wave at the horizontal centre, e.g. to let a picture float
 * on it.
 */
public class WaveView extends View {

    public interface OnWaveAnimationListener {
        void OnWaveAnimation(float y);
    }

    /**
     * Milliseconds for one full turn of the phase, during which the waves shift by one whole
     * width.
     */
    private static final long PERIOD = 2500;

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ValueAnimator animator;
    private float phase;
    private OnWaveAnimationListener listener;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontPaint.setColor(Color.WHITE);
        backPaint.setColor(0x80FFFFFF);
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The phase runs from 0 to 2π; sine repeats over 2π, so each restart joins the last frame
        // without a jump, and the linear interpolator keeps the speed even.
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(PERIOD);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
                if (listener != null) {
                    listener.OnWaveAnimation(waveY(getWidth() / 2f, phase));
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /** y of the wave with the given phase at x: one full wave over the width, around mid-height. */
    private float waveY(float x, float wavePhase) {
        float amplitude = getHeight() / 4f;
        // Example: width 400, height 80, x 100, phase 0 gives angle π/2, so y = 40 + 20 = 60; y
        // always stays within height/4 of the middle.
        double angle = 2 * Math.PI * x / Math.max(getWidth(), 1) + wavePhase;
        return (float) (getHeight() / 2f + amplitude * Math.sin(angle));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas, phase + (float) Math.PI / 2, backPaint);
        drawWave(canvas, phase, frontPaint);
    }

    private void drawWave(Canvas canvas, float wavePhase, Paint paint) {
        path.reset();
        path.moveTo(0, getHeight());
        // About 40 segments span the width, each at least 1 pixel wide, because a step of 0 would
        // never advance the loop.
        int step = Math.max(getWidth() / 40, 1);
        for (int x = 0; x <= getWidth(); x += step) {
            path.lineTo(x, waveY(x, wavePhase));
        }
        // The loop can stop short of the right edge (width 1030 with step 25 ends at 1025), so the
        // last point is added here.
        path.lineTo(getWidth(), waveY(getWidth(), wavePhase));
        path.lineTo(getWidth(), getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
