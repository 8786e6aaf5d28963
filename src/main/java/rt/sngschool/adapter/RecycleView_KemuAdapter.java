/*
 * Shows each KemuBean in a list row by writing its subject name into the tv_keumu text view, while
 * the base adapter supplies the inflated layout and the holder.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.fabu.KemuBean;

public class RecycleView_KemuAdapter extends BaseRecycleViewAdapter_T<KemuBean> {


    public RecycleView_KemuAdapter(Context context, int layoutId, List<KemuBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder holder,  int position, KemuBean bean) {
        holder.setText(R.id.tv_keumu,bean.getSubjectName());
    }


}
