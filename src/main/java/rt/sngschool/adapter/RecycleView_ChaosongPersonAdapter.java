package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.fabu.shenpi.shenpiDetaiBean;

/**
 * People an approval is copied to, shown as head picture and nickname in a grid.
 */
public class RecycleView_ChaosongPersonAdapter extends BaseRecycleViewAdapter_T<shenpiDetaiBean.CopyUsersBean> {

    public RecycleView_ChaosongPersonAdapter(Context context, int layoutId, List<shenpiDetaiBean.CopyUsersBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, shenpiDetaiBean.CopyUsersBean bean) {
        holder.setText(R.id.tv_name, bean.getNickName());
    }
}
