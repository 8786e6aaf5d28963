package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.ClickListenerInterface.OnItemOnClickListener_delete;
import rt.sngschool.bean.banji.BanJiQuanHomeBean;

/**
 * Image grid of a class circle post. Cells show the thumbnail ("/file_min/") of each image.
 */
public class RecycleView_GridView_banjiquanhome_Adapter extends BaseRecycleViewAdapter_T<BanJiQuanHomeBean.DataBean.AttachsBean> {

    public RecycleView_GridView_banjiquanhome_Adapter(Context context, List<BanJiQuanHomeBean.DataBean.AttachsBean> attachs) {
        super(context, R.layout.rt_item_grid_img, attachs);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BanJiQuanHomeBean.DataBean.AttachsBean attach) {
        String pathName = attach.getPathName();
        holder.setImageLoader(R.id.iv_img, pathName == null ? null : pathName.replace("/file/", "/file_min/"));
    }

    /**
     * Tapping an image reports its index in this grid and the grid's whole list.
     */
    public void setOnItemClicklistener(final OnItemOnClickListener_delete onItemOnClickListener) {
        setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                onItemOnClickListener.onItemClick(v, position, mDatas);
            }
        });
    }
}
