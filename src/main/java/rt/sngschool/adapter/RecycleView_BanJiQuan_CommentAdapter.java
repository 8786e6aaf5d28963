/*
 * Binds each comment to one text view, joining its creator and text with a full-width colon.
 * updatecomment swaps the whole list through the base class.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.banji.BanJiQuanHomeBean;

/**
 * Comments under a class circle post, one "author：text" line per row.
 */
public class RecycleView_BanJiQuan_CommentAdapter extends BaseRecycleViewAdapter_T<BanJiQuanHomeBean.DataBean.CommentsBean> {

    public RecycleView_BanJiQuan_CommentAdapter(Context context, int layoutId, List<BanJiQuanHomeBean.DataBean.CommentsBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BanJiQuanHomeBean.DataBean.CommentsBean bean) {
        // String concatenation prints a null creator or text as "null".
        holder.setText(R.id.tv_comment, bean.getCreateUser() + "：" + bean.getCommentText());
    }

    /**
     * Shows another comment list.
     */
    public void updatecomment(List<BanJiQuanHomeBean.DataBean.CommentsBean> comments) {
        // Takes the new list reference (not a copy) and redraws every row.
        updaterall(comments);
    }
}
