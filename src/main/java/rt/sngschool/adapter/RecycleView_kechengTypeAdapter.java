/*
 * Shows each KeChengTypeBean's type string in the tv_type text view of its row. Nothing else in
 * the row is bound or changed.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.KeChengTypeBean;

public class RecycleView_kechengTypeAdapter extends BaseRecycleViewAdapter_T<KeChengTypeBean> {

    public RecycleView_kechengTypeAdapter(Context context, int layoutResId, List<KeChengTypeBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position2, final KeChengTypeBean bean) {
        final TextView tv = (TextView) holder.getView(R.id.tv_type);
        tv.setText(bean.getType());

    }
}
