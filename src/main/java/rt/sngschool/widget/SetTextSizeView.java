/*
 * Lays out the slider from the current width on every draw: left() is 30dp inside the padding, and
 * stepWidth() splits the remaining span into four gaps, so stop i is at left() + stepWidth() * i.
 * position holds the committed stop and dragX the knob's temporary x while a finger is down.
 * onTouchEvent clamps the touch to the line and moves dragX; on lift it clears dragX and rounds to
 * the nearest stop, which onDraw then uses.
 */
package rt.sngschool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import rt.sngschool.R;

/**
 * The font size slider: a line with five stops (0 = normal .. 4 = largest), each with a sample
 * letter of growing size above it. Dragging or tapping moves the knob; when the finger is lifted
 * the knob snaps to the nearest stop and, if the stop changed, the listener gets it.
 */
public class SetTextSizeView extends View {

    public interface OnPointResultListener {
        void onPointResult(int position);
    }

    private static final int POINTS = 5;
    /**
     * One sample size per stop, in the same order as the stops.
     */
    private static final float[] SAMPLE_SIZES_SP = {13, 15, 17, 19, 21};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int position;
    /**
     * -1 means no drag. A clamped touch x is never below left(), which is at least 30dp, so -1
     * cannot clash with a real position.
     */
    private float dragX = -1;
    private OnPointResultListener listener;

    public SetTextSizeView(Context context) {
        this(context, null);
    }

    public SetTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFFBDBDBD);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.black_on));
        textPaint.setTextAlign(Paint.Align.CENTER);
        knobPaint.setColor(Color.WHITE);
        knobPaint.setShadowLayer(2 * density, 0, density, 0x55000000);
        // The knob's shadow comes from setShadowLayer on a circle, which hardware acceleration
        // does not draw on older Android versions, so this view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, knobPaint);
    }

    public void setDefaultPosition(int position) {
        // Out-of-range values are clamped: 7 becomes 4 and -2 becomes 0.
        this.position = Math.max(0, Math.min(POINTS - 1, position));
        invalidate();
    }

    public int getDefaultPosition() {
        return position;
    }

    public void setOnPointResultListener(OnPointResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 90dp of height unless the parent's measure spec sets it.
        int height = resolveSize((int) (90 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float left() {
        return getPaddingLeft() + 30 * density;
    }

    private float stepWidth() {
        // With width 1080, no padding and density 3, left() is 90, the span is 1080 - 90 - 90 =
        // 900 and the step is 225, so the stops are at 90, 315, 540, 765 and 990.
        return (getWidth() - getPaddingRight() - 30 * density - left()) / (POINTS - 1);
    }

    private float lineY() {
        return getHeight() * 0.65f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineY = lineY();
        float tick = 5 * density;
        canvas.drawLine(left(), lineY, left() + stepWidth() * (POINTS - 1), lineY, linePaint);
        String sample = getContext().getString(R.string.text_size_sample);
        for (int i = 0; i < POINTS; i++) {
            float x = left() + stepWidth() * i;
            canvas.drawLine(x, lineY - tick, x, lineY + tick, linePaint);
            // Sample sizes are in sp, so they follow the system font scale through scaledDensity.
            textPaint.setTextSize(SAMPLE_SIZES_SP[i] * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(sample, x, lineY - 14 * density, textPaint);
        }
        // During a drag the knob follows the finger; otherwise it sits on the committed stop.
        float knobX = dragX >= 0 ? dragX : left() + stepWidth() * position;
        canvas.drawCircle(knobX, lineY, 10 * density, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(left(), Math.min(left() + stepWidth() * (POINTS - 1), event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragX = x;
                break;
            case MotionEvent.ACTION_UP:
                dragX = -1;
                // Using the numbers above, a lift at x 400 gives (400 - 90) / 225 = 1.38, which
                // rounds to stop 1.
                int nearest = Math.round((x - left()) / stepWidth());
                // The listener is told only when the stop changes; lifting on the current stop
                // reports nothing.
                if (nearest != position) {
                    position = nearest;
                    if (listener != null) {
                        listener.onPointResult(position);
                    }
                }
                break;
            // A cancelled gesture only drops the drag, so the knob returns to the committed stop.
            case MotionEvent.ACTION_CANCEL:
                dragX = -1;
                break;
            default:
                break;
        }
        invalidate();
        // Consumes every event so the view keeps getting MOVE and UP after DOWN.
        return true;
    }
}
