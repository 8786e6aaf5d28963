/*
 * Shows a preview of store reviews, capped at the first two, each with reviewer name, text,
 * avatar, time, an optional star score, an optional store reply and a nested photo grid. Photo
 * taps in the grid are passed up through OnImgListener together with the review they belong to.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.ShopAllBean;
import rt.sngschool.utils.TimeData;
import rt.sngschool.widget.ratingbar.ProperRatingBar;

public class RecycleView_JiGouCommentSmall_Adapter extends BaseRecycleViewAdapter_T<ShopAllBean.ReviewListBean> {

    private Context context;
    private OnImgListener OnImgListener = null;
    /**
     * Keeps its own reference to the constructor's list, which getItemCount reads to apply the
     * two-row cap.
     */
    private List<ShopAllBean.ReviewListBean> data;

    public RecycleView_JiGouCommentSmall_Adapter(Context context, int layoutId, List<ShopAllBean.ReviewListBean> data) {
        super(context, layoutId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final ShopAllBean.ReviewListBean bean) {

        holder.setText(R.id.tv_name, bean.getReviewName());
        holder.setText(R.id.tv_content, bean.getReviewContent());
        holder.setImageLoader(R.id.civ_head, bean.getReviewAvatarImg());
        ProperRatingBar star = holder.getView(R.id.lowerRatingBar);
        String createTime = bean.getCreateTime();
        // An empty creation time shows blank text instead of calling TimeData.timet.
        if (TextUtils.isEmpty(createTime)) {
            holder.setText(R.id.tv_time, "");
        } else {
            String timet = TimeData.timet(createTime);
            holder.setText(R.id.tv_time, timet);
        }
        String score = bean.getScore();
        // An empty score hides the rating bar; otherwise the text must parse as an integer for
        // Integer.valueOf.
        if (TextUtils.isEmpty(score)) {
            star.setVisibility(View.GONE);
        } else {
            star.setVisibility(View.VISIBLE);
            Integer integer = Integer.valueOf(score);
            star.setRating(integer);
        }

        View view4 = holder.getView(R.id.ll_background);
        // The reply block shows only when reply text exists, and then the text is prefixed with
        // the store_reply string.
        if (TextUtils.isEmpty(bean.getReplyContent())) {
            view4.setVisibility(View.GONE);
        } else {
            view4.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_comment, context.getString(R.string.store_reply)+bean.getReplyContent());
        }

        List<ShopAllBean.ReviewListBean.ImgUrlListBean> imgUrlList = bean.getImgUrlList();
        RecycleView_GridView_comment_Adapter RecycleView_GridView_comment_Adapter1 = new RecycleView_GridView_comment_Adapter(context, imgUrlList);
        holder.setRecycleView(R.id.rcv_photo, RecycleView_GridView_comment_Adapter1);
        RecycleView_GridView_comment_Adapter1.setOnItemClicklistener(new ClickListenerInterface.OnItemOnClickListener() {
            @Override
            public void onItemClick(View view, int position, Object mDatas) {
                if (OnImgListener != null) {
                    OnImgListener.OnImgClick(view, position, bean);
                }
            }
        });
    }

    public void setOnImgListener(OnImgListener OnImgListener) {
        this.OnImgListener = OnImgListener;
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of the list size and 2: three reviews give 2, one review gives 1,
        // and an empty list gives 0.
        return data.size() < 2 ? data.size() : 2;
    }


    public interface OnImgListener {
        void OnImgClick(View view, int position, ShopAllBean.ReviewListBean bean);
    }

}
