/*
 * Builds one spannable string from the likers and gives each name a clickable span that remembers
 * its index. LinkMovementMethod routes taps on those spans to the listener.
 */
package rt.sngschool.widget.praise;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.banji.BanJiQuanHomeBean;

/**
 * The people who liked a post: a heart and their names separated by commas. A tap on a name
 * reports its index in the list given to setDatas.
 */
public class PraiseListView extends TextView {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this movement method the ClickableSpans never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<BanJiQuanHomeBean.DataBean.MarkgoodsBean> likes) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // A null or empty list sets empty text, so no heart is shown.
        if (likes != null && !likes.isEmpty()) {
            text.append("\u2665 ");
            for (int i = 0; i < likes.size(); i++) {
                if (i > 0) {
                    text.append(", ");
                }
                String name = likes.get(i).getNickName() == null ? "" : likes.get(i).getNickName();
                // The start is taken after the comma, so the span covers only the name. For "Ann"
                // and "Bo", after the two-character heart prefix the spans run 2..5 and 7..9.
                int start = text.length();
                text.append(name);
                text.setSpan(new NameSpan(i), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }

    /**
     * Reads the outer listener at tap time, so a listener set after setDatas still gets the
     * clicks.
     */
    private class NameSpan extends ClickableSpan {
        private final int position;

        NameSpan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Only the names take the primary colour with no underline; the heart and commas keep
            // the view's own text colour.
            ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            ds.setUnderlineText(false);
        }
    }
}
