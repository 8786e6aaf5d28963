package rt.sngschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.banji.QInQiListBean;

/**
 * Kinships to choose from when adding a parent. A kinship that already has a parent is shown
 * grey (the screen refuses to pick it).
 */
public class RecycleView_ParentRelation_Adapter extends BaseRecycleViewAdapter_T<QInQiListBean> {

    public RecycleView_ParentRelation_Adapter(Context context, int layoutId, List<QInQiListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, QInQiListBean bean) {
        TextView tv_parent = holder.getView(R.id.tv_parent);
        tv_parent.setText(bean.getDictName());
        tv_parent.setTextColor(Color.parseColor(bean.isAddKins() ? "#B3B3B3" : "#333333"));
    }
}
