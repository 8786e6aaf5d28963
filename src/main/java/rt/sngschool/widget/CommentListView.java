/*
 * Rebuilds a vertical list of TextViews from a post's comments each time data is set. Each line is
 * a spannable made of a clickable name span followed by the comment text. A tap on the name runs
 * the span's handler, which raises a flag shared by all lines. The line's own click listener,
 * which runs after the span's, then consumes that flag instead of reporting a line tap.
 */
package rt.sngschool.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.banji.BanJiQuanHomeBean;

/**
 * The comments under a class-circle post, one line each: "author: text". A tap on the author's
 * name goes to OnCommentNameListener (name, user id); a tap elsewhere on the line goes to
 * OnItemClickListener with the comment's index.
 */
public class CommentListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnCommentNameListener {
        void onCommenNameItemClick(String nickName, String createUserId);
    }

    /**
     * This may be null, and line taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * This may be null, and name taps then only raise the flag.
     */
    private OnCommentNameListener onCommentNameListener;
    /** Set by a name tap, so the line's own click that follows it is skipped. */
    private boolean nameClicked;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setonCommenNameItemClick(OnCommentNameListener onCommentNameListener) {
        this.onCommentNameListener = onCommentNameListener;
    }

    public void setDatas(List<BanJiQuanHomeBean.DataBean.CommentsBean> comments) {
        // Old lines are removed first, so repeated calls replace the list rather than add to it,
        // and a null list leaves it empty.
        removeAllViews();
        if (comments == null) {
            return;
        }
        for (int i = 0; i < comments.size(); i++) {
            // The loop index becomes the position later reported to OnItemClickListener.
            addView(createLine(comments.get(i), i));
        }
    }

    private TextView createLine(final BanJiQuanHomeBean.DataBean.CommentsBean comment, final int position) {
        // A missing author becomes an empty name, which gives a zero-length span and a line that
        // starts with ": ".
        final String name = comment.getCreateUser() == null ? "" : comment.getCreateUser();
        SpannableStringBuilder text = new SpannableStringBuilder(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                nameClicked = true;
                if (onCommentNameListener != null) {
                    // The displayed name is reported, so a null author arrives as an empty string
                    // together with the comment's user id.
                    onCommentNameListener.onCommenNameItemClick(name, comment.getUserId());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                // This gives the link the primary colour without the default underline.
                ds.setUnderlineText(false);
            }
        }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(": ");
        // A null comment text leaves just "name: " on the line.
        if (comment.getCommentText() != null) {
            text.append(comment.getCommentText());
        }

        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        line.setTextColor(ContextCompat.getColor(getContext(), R.color.black_on));
        // The 3dp vertical padding is converted to pixels by truncation, for example 3 × 1.5
        // density = 4.5, which becomes 4 px.
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        line.setPadding(0, padding, 0, padding);
        // Without this movement method the ClickableSpan receives no taps at all.
        line.setMovementMethod(LinkMovementMethod.getInstance());
        line.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the name reaches the span and then this listener. Clearing the flag
                // here means only the name listener sees that tap, and the next tap elsewhere on
                // the line is reported normally.
                if (nameClicked) {
                    nameClicked = false;
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return line;
    }
}
