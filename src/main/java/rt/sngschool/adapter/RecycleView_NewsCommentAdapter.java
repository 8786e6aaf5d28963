/*
 * Passes CommentBean data and the row layout to the base adapter. convert binds no fields, so each
 * row keeps the views exactly as its layout inflates them.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.bean.xiaoyuan.CommentBean;

/**
 * 校园动态评论
 */

public class RecycleView_NewsCommentAdapter extends BaseRecycleViewAdapter_T<CommentBean> {


    public RecycleView_NewsCommentAdapter(Context context, int layoutId, List<CommentBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CommentBean data) {

    }

}
