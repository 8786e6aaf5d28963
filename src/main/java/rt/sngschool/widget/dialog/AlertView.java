package rt.sngschool.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;

/**
 * A centred alert card laid over the activity's content (not a window, so the activity keeps
 * getting its keys): optional title and message, an optional extra view (addExtView), and a row of
 * buttons. A tap on a button reports it to the OnItemClickListener (-1 for cancel, 0.. for the
 * destructive buttons and then the others) and closes the card.
 */
public class AlertView {

    public enum Style {
        Alert
    }

    private static final int CANCEL_POSITION = -1;

    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final FrameLayout extContainer;
    private final FrameLayout.LayoutParams contentParams;
    private final int sideMargin;
    private boolean showing;

    /**
     * @param type     a label of the caller ("" or "normal"); it does not change the look
     * @param cancel   text of the cancel button, or null for none
     * @param destructive texts of red buttons, or null
     * @param others   texts of the other buttons, or null
     * @param context  the activity the card is shown over
     */
    public AlertView(String type, String title, String msg, String cancel, String[] destructive,
                     String[] others, Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x66000000);
        // Swallows taps around the card so the screen below does not react.
        rootView.setClickable(true);

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        contentContainer.setBackground(background);
        sideMargin = dp(40);
        contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        contentParams.setMargins(sideMargin, 0, sideMargin, 0);
        rootView.addView(contentContainer, contentParams);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = createText(title, 18, ContextCompat.getColor(context, R.color.black_on));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(dp(16), dp(20), dp(16), TextUtils.isEmpty(msg) ? dp(12) : dp(4));
            contentContainer.addView(titleView);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView msgView = createText(msg, 15, ContextCompat.getColor(context, R.color.dark_gray));
            msgView.setPadding(dp(16), TextUtils.isEmpty(title) ? dp(20) : dp(4), dp(16), dp(12));
            contentContainer.addView(msgView);
        }
        extContainer = new FrameLayout(context);
        contentContainer.addView(extContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<TextView> buttons = new ArrayList<>();
        int position = 0;
        if (destructive != null) {
            for (String text : destructive) {
                buttons.add(createButton(text, Color.RED, position++));
            }
        }
        if (others != null) {
            for (String text : others) {
                buttons.add(createButton(text, ContextCompat.getColor(context, R.color.colorPrimary), position++));
            }
        }
        if (cancel != null) {
            TextView cancelButton = createButton(cancel, ContextCompat.getColor(context, R.color.dark_gray), CANCEL_POSITION);
            // Side by side the cancel button is on the left; in a column it is the last one.
            if (buttons.size() == 1) {
                buttons.add(0, cancelButton);
            } else {
                buttons.add(cancelButton);
            }
        }
        addButtons(buttons);
    }

    private void addButtons(List<TextView> buttons) {
        if (buttons.isEmpty()) {
            return;
        }
        contentContainer.addView(divider(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        boolean inRow = buttons.size() == 2;
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(inRow ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (int i = 0; i < buttons.size(); i++) {
            if (i > 0) {
                buttonLayout.addView(divider(), inRow
                        ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            buttonLayout.addView(buttons.get(i), inRow
                    ? new LinearLayout.LayoutParams(0, dp(48), 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
        contentContainer.addView(buttonLayout);
    }

    private TextView createButton(String text, int color, final int position) {
        TextView button = createText(text, 16, color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        return button;
    }

    private TextView createText(String text, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private View divider() {
        View line = new View(context);
        line.setBackgroundColor(0xFFE0E0E0);
        return line;
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Adds a view (e.g. an input form) between the message and the buttons. */
    public void addExtView(View extView) {
        extContainer.addView(extView);
    }

    /** Lifts the card by bottomMargin pixels, e.g. above the soft keyboard. */
    public void setMarginBottom(int bottomMargin) {
        contentParams.setMargins(sideMargin, 0, sideMargin, bottomMargin);
        contentContainer.setLayoutParams(contentParams);
    }

    public void show() {
        if (showing) {
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(rootView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        showing = false;
    }
}
