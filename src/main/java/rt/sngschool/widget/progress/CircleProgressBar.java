/*
 * Keeps a colour list and a clamped progress, and onDraw redraws everything from them: a grey
 * full-circle track, a round-capped arc on top of it, and the formatted percentage in the centre.
 * The setters only store values and invalidate.
 */
package rt.sngschool.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import rt.sngschool.R;

/**
 * A ring that fills clockwise from the top with the progress (0..100) and shows the percentage in
 * its middle. With a colour scheme of n colours, the arc takes the k-th colour in the k-th n-th of
 * the way.
 */
public class CircleProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private int[] colors;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        colors = new int[]{ContextCompat.getColor(context, R.color.colorPrimary)};
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(0xFFE0E0E0);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(context, R.color.dark_gray));
    }

    public void setColorSchemeResources(int... colorResIds) {
        // An empty call keeps the current colours, so the index taken in onDraw stays valid.
        if (colorResIds.length == 0) {
            return;
        }
        colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped; for example, 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (56 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the ring is not cut at the edge, and it is
        // centred in a square on the shorter side.
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // With three colours, progress 50 gives 150 / 100 = 1, the second colour. Progress 100
        // gives 3, which min caps at the last index, 2.
        arcPaint.setColor(colors[Math.min(colors.length - 1, progress * colors.length / 100)]);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, arcPaint);
        textPaint.setTextSize(size / 4);
        String text = getContext().getString(R.string.circle_progress_percent, progress);
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyphs sit centred vertically.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
