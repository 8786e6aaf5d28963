/*
 * Shows each confirmed student's name and head picture, loading the image from the bean's URL.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.wode.ConfirmedCheckBean;

public class RecycleView_StudentListAdapter extends BaseRecycleViewAdapter_T<ConfirmedCheckBean> {
    private Context context;

    public RecycleView_StudentListAdapter(Context context, int layoutId, List<ConfirmedCheckBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position,ConfirmedCheckBean bean) {

        // The picture view is forced VISIBLE on every bind, whatever visibility the layout gives
        // it.
        holder.setViewVisibility(R.id.iv_bookgriend_headpic, View.VISIBLE);
        holder.setImageLoader(R.id.iv_bookgriend_headpic,bean.getStudentImg());
        holder.setText(R.id.tv_name,bean.getStudentName());

    }
}
