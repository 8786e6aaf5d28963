/*
 * Shows each SortBean's title in the row's tv_type text view; the adapter keeps no state of its
 * own and handles no clicks.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.SortBean;

public class RecycleView_SortTypeAdapter extends BaseRecycleViewAdapter_T<SortBean>{



    public RecycleView_SortTypeAdapter(Context context, int layoutId, List<SortBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SortBean bean) {
        TextView tv = holder.getView(R.id.tv_type);

        tv.setText(bean.getTitle());
    }

}
