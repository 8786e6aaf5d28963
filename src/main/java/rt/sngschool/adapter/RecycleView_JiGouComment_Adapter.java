/*
 * Binds the full list of store reviews, with reviewer name, text, avatar, formatted time, an
 * optional star score, an optional store reply and a photo grid per review. The row count comes
 * from the base adapter. Photo taps in the grid are forwarded through OnImgListener with the
 * tapped photo's index and the whole review.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.ShopComment;
import rt.sngschool.utils.TimeData;
import rt.sngschool.widget.ratingbar.ProperRatingBar;

public class RecycleView_JiGouComment_Adapter extends BaseRecycleViewAdapter_T<ShopComment.DataBean> {

    private Context context;
    private OnImgListener OnImgListener = null;

    public RecycleView_JiGouComment_Adapter(Context context, int layoutId, List<ShopComment.DataBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final ShopComment.DataBean bean) {

        holder.setText(R.id.tv_name, bean.getReviewName());
        holder.setText(R.id.tv_content, bean.getReviewContent());
        holder.setImageLoader(R.id.civ_head, bean.getReviewAvatarImg());
        ProperRatingBar star = holder.getView(R.id.lowerRatingBar);
        String createTime = bean.getCreateTime();
        // createTime goes straight to TimeData.timet, and whatever that helper returns is shown as
        // the time.
        String timet = TimeData.timet(createTime);
        holder.setText(R.id.tv_time, timet);
        String score = bean.getScore();
        // An empty score hides the rating bar; a non-empty one must be an integer string, so "5"
        // sets a rating of 5.
        if (TextUtils.isEmpty(score)) {
            star.setVisibility(View.GONE);
        } else {
            star.setVisibility(View.VISIBLE);
            Integer integer = Integer.valueOf(score);
            star.setRating(integer);
        }

        View view5 = holder.getView(R.id.ll_background);
        // The reply box is hidden when there is no reply text; otherwise it shows the reply after
        // the store_reply prefix.
        if (TextUtils.isEmpty(bean.getReplyContent())) {
            view5.setVisibility(View.GONE);
        } else {
            view5.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_comment, context.getString(R.string.store_reply)+bean.getReplyContent());
        }

        List<ShopComment.ImgUrlListBean> imgUrlList = bean.getImgUrlList();
        RecycleView_GridView_Allcomment_Adapter RecycleView_GridView_comment_Adapter = new RecycleView_GridView_Allcomment_Adapter(context, imgUrlList);
        holder.setRecycleView(R.id.rcv_photo, RecycleView_GridView_comment_Adapter);
        RecycleView_GridView_comment_Adapter.setOnItemClicklistener(new ClickListenerInterface.OnItemOnClickListener() {
            @Override
            public void onItemClick(View view, int position, Object mDatas) {
                // Taps are dropped until setOnImgListener has been called. position here is the
                // photo's index within the grid, not the review's row.
                if (OnImgListener != null) {
                    OnImgListener.OnImgClick(view, position, bean);
                }
            }
        });
    }

    public void setOnImgListener(OnImgListener OnImgListener) {
        this.OnImgListener = OnImgListener;
    }


    public interface OnImgListener {
        void OnImgClick(View view, int position, ShopComment.DataBean bean);
    }

}
