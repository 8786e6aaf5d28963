package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.bean.wode.LookHeadPicBean;

/**
 * Grid of head pictures of the people who may not see the class circle. LookHeadPicBean carries
 * no data yet, so every cell shows the layout's default head picture.
 */
public class RecycleView_HeadPicAdapter extends BaseRecycleViewAdapter_T<LookHeadPicBean> {

    public RecycleView_HeadPicAdapter(Context context, int layoutId, List<LookHeadPicBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, LookHeadPicBean bean) {
    }
}
