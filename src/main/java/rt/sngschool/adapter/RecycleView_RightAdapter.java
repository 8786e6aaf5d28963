package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.RightBean;

/**
 * Distance choices of the store area filter ("1km", "3km", ...), one label per row.
 */
public class RecycleView_RightAdapter extends BaseRecycleViewAdapter_T<RightBean> {

    public RecycleView_RightAdapter(Context context, int layoutId, List<RightBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, RightBean bean) {
        holder.setText(R.id.tv_right, bean.getAdress());
    }
}
