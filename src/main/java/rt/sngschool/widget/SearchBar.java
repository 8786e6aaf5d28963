/*
 * An EditText whose constructor sets a rounded grey background and wide left padding, and whose
 * onDraw paints a magnifier into that padding. A TextWatcher forwards each onTextChanged to
 * whichever listener setOnTextChanged stored last.
 */
package rt.sngschool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import rt.sngschool.R;

/**
 * A rounded one-line search field with a magnifier; every change of the text is reported to the
 * ETOnTextChanged listener.
 */
public class SearchBar extends EditText {

    public interface ETOnTextChanged {
        void setOnTextChanged(CharSequence s, int start, int before, int count);
    }

    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Stays null until setOnTextChanged is called; text changes before then reach no one.
     */
    private ETOnTextChanged onTextChanged;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A hint set in the layout is kept; the default string is used only when there is none.
        if (getHint() == null) {
            setHint(R.string.search);
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF0F0F0);
        background.setCornerRadius(16 * density);
        setBackground(background);
        // The 34dp left padding leaves room for the icon, which is centred 17dp from the left
        // edge.
        setPadding((int) (34 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(1.5f * density);
        iconPaint.setColor(0xFF9E9E9E);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChanged != null) {
                    onTextChanged.setOnTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnTextChanged(ETOnTextChanged onTextChanged) {
        this.onTextChanged = onTextChanged;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Magnifier in the left padding: a ring and a handle.
        float cx = getScrollX() + 17 * density;
        // The scroll offsets are added because the canvas is shifted by the scroll before onDraw,
        // so this keeps the icon fixed while the text scrolls. The ring sits 1dp above centre.
        float cy = getScrollY() + getHeight() / 2f - density;
        float r = 5 * density;
        canvas.drawCircle(cx, cy, r, iconPaint);
        // The handle runs at 45 degrees from 0.7r on each axis, about 0.99r from the centre and so
        // on the ring, out to 1.6r.
        canvas.drawLine(cx + r * 0.7f, cy + r * 0.7f, cx + r * 1.6f, cy + r * 1.6f, iconPaint);
    }
}
