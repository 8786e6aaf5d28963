/*
 * Binds each entry's title, its goodCount and commentCount, and an optional image whose URL is
 * rewritten to the /file_min/ path.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.AllListBean;

public class RecycleView_TuiJianAdapter extends BaseRecycleViewAdapter_T<AllListBean.DataBean> {

    private Context context;

    public RecycleView_TuiJianAdapter(Context context, int layoutId, List<AllListBean.DataBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, int position, AllListBean.DataBean dataBean) {
        holder.setText(R.id.tv_value, dataBean.getTitle());
        // Appending an empty string turns the counts into text before setText.
        holder.setText(R.id.zan_num,dataBean.getGoodCount()+"");
        holder.setText(R.id.comment_num,dataBean.getCommentCount()+"");

        ImageView titleimg = (ImageView) holder.getView(R.id.iv_image);
        String titleImgUrl = dataBean.getTitleImgUrl();
        // titleImgUrl must be non-null. An empty URL hides the image with GONE; any other URL has
        // each /file/ replaced by /file_min/, as .../file/p.png becomes .../file_min/p.png, before
        // loading.
        if (titleImgUrl.equals("")){
            titleimg.setVisibility(View.GONE);
        }else {
            String titleImgUrl_min = titleImgUrl.replace("/file/","/file_min/");
            holder.setImageLoader(R.id.iv_image,titleImgUrl_min);
            titleimg.setVisibility(View.VISIBLE);
        }

    }

}
