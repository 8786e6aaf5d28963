/*
 * Hands its context, layout id and list of ShenPiDetailPicBean items to BaseRecycleViewAdapter_T
 * and binds nothing in convert, so each row keeps its views as the layout and base class set them.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.bean.fabu.shenpi.ShenPiDetailPicBean;

public class RecycleView_ShenPiPicAdapter extends BaseRecycleViewAdapter_T<ShenPiDetailPicBean>{


    public RecycleView_ShenPiPicAdapter(Context context, int layoutId, List<ShenPiDetailPicBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ShenPiDetailPicBean bean) {

    }
}
