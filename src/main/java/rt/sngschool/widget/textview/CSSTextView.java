/*
 * Styles and links every occurrence of a sub-string in the view's current text.
 * setTextArrColorSizeStyle copies getText() into a SpannableString, lays size, style and click
 * spans over each match, then sets the result back and installs a link movement method so taps
 * reach those spans.
 */
package rt.sngschool.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView whose sub-strings can be styled: setTextArrColorSizeStyle gives every occurrence of a
 * piece of the current text a colour, a size (sp) and a typeface style, and makes it a link that
 * calls OnClickSpan with that piece. Styles of earlier calls are kept.
 */
public class CSSTextView extends TextView {

    /**
     * Receives the matched sub-string itself, the text argument, rather than the whole text or a
     * position in it.
     */
    public interface OnClickSpan {
        void onClick(String extendKey);
    }

    public CSSTextView(Context context) {
        super(context);
    }

    public CSSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextArrColorSizeStyle(final String text, final int color, int sizeSp, int typefaceStyle,
                                         final OnClickSpan onClickSpan) {
        // A null or empty text leaves the view unchanged. Without this check, indexOf("") would
        // match at start and again at end == start, so the loop would never advance.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Copying getText() rather than a plain String carries over the spans already on the text,
        // which is how the styles of earlier calls survive.
        SpannableString spannable = new SpannableString(getText());
        String whole = spannable.toString();
        int start = whole.indexOf(text);
        while (start >= 0) {
            int end = start + text.length();
            // The true flag makes sizeSp count as scale-independent pixels rather than raw pixels.
            spannable.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(typefaceStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onClickSpan != null) {
                        onClickSpan.onClick(text);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The colour comes from this click span's draw state rather than from a
                    // separate colour span, and the underline a link would normally get is
                    // switched off.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching on from end keeps matches from overlapping. For text "aa" in "aaa", the
            // match at 0 gives end 2, and indexOf("aa", 2) returns -1.
            start = whole.indexOf(text, end);
        }
        setText(spannable);
        // ClickableSpan.onClick only fires when a LinkMovementMethod handles the touches. The
        // transparent highlight stops a tapped link from being painted with a background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }
}
