/*
 * Builds a self-styled count label in code. The constructor sets white, bold, centred single-line
 * text, dp-based padding and minimum width, a rounded drawable in the badge colour, and
 * FrameLayout layout params pinned to the top end. setBadgeMargin later edits those same params.
 */
package rt.sngschool.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import rt.sngschool.R;

/**
 * A small red rounded count badge, placed at the top right corner of a FrameLayout.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int horizontal = dp(5);
        setPadding(horizontal, dp(1), horizontal, dp(1));
        // With 5dp of side padding, a single digit still gets at least 16dp of width, which keeps
        // one-digit badges close to round.
        setMinWidth(dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.badge));
        background.setCornerRadius(dp(9));
        setBackground(background);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Margins in dp from the corner of the parent. */
    public void setBadgeMargin(int leftDp, int topDp, int rightDp, int bottomDp) {
        // The cast relies on the FrameLayout params set in the constructor, and params of another
        // type set before this call would throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dp(leftDp), dp(topDp), dp(rightDp), dp(bottomDp));
        setLayoutParams(params);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 2.0, dp(9) gives (int)(18 + 0.5) = 18, and at
        // density 1.5, dp(5) gives (int)(7.5 + 0.5) = 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
