/*
 * Splits the view's height into 27 equal slots, one per entry in LETTERS. dispatchTouchEvent maps
 * the finger's y to a slot and stores it in chosen, which onDraw reads to highlight that letter.
 * The listener and the letter TextView hear only when the slot changes; lifting or cancelling
 * clears the highlight and hides the TextView.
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
import android.widget.TextView;

import rt.sngschool.R;

/**
 * The A-Z (and #) index at the side of a contact list. Touching or sliding over a letter reports
 * it to the listener and shows it in the given TextView until the finger is lifted.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView letterView;
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The view that shows the letter under the finger. */
    public void setTextView(TextView letterView) {
        this.letterView = letterView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getHeight() / (float) LETTERS.length;
        // Letters take 80% of a slot but are capped at 12sp, so a tall bar does not get huge
        // letters.
        paint.setTextSize(Math.min(slot * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? ContextCompat.getColor(getContext(), R.color.colorPrimary)
                    : ContextCompat.getColor(getContext(), R.color.dark_gray));
            // Moves the baseline so each letter is vertically centred in its slot.
            float baseline = slot * i + slot / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps y to a slot: with height 540 each slot is 20 px, so y 105 gives 5.25, which
        // truncates to 5, the letter "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        int action = event.getActionMasked();
        // Lifting or cancelling clears the highlight and hides the letter view; the listener is
        // not called.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            chosen = -1;
            if (letterView != null) {
                letterView.setVisibility(View.INVISIBLE);
            }
        } else {
            setBackgroundColor(0x22000000);
            // Slots past the end, as when the finger slides below the bar, are ignored and the
            // last letter stays chosen; repeats of the same slot report nothing.
            if (index != chosen && index >= 0 && index < LETTERS.length) {
                chosen = index;
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[index]);
                }
                if (letterView != null) {
                    letterView.setText(LETTERS[index]);
                    letterView.setVisibility(View.VISIBLE);
                }
            }
        }
        invalidate();
        // Handling touches in dispatchTouchEvent and returning true keeps the whole gesture in
        // this view.
        return true;
    }
}
