/*
 * Lists AddressBean area names and tints each row from a list of Boolean flags the caller passes
 * in, so the caller can mark which row is chosen.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.AddressBean;

public class RecycleView_LeftAdapter extends BaseRecycleViewAdapter_T<AddressBean> {

    /**
     * Parallel to the data list: entry i decides the colour of row i, so it must be at least as
     * long as the data. The constructor stores the caller's reference, so the caller can flip
     * flags and then refresh.
     */
    List<Boolean> isClicks;
    Context context;

    public RecycleView_LeftAdapter(Context context, int layoutId, List<AddressBean> data,
                                   List<Boolean> clicks) {
        super(context, layoutId, data);
        this.context = context;
        this.isClicks = clicks;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AddressBean bean) {
        TextView tv_leftright = (TextView) holder.getView(R.id.tv_leftright);
        tv_leftright.setText(bean.getAreaName());
        // True gives R.color.bg and false gives colorPrimary. Both branches set a colour, so a
        // recycled row never keeps the previous item's tint.
        if (isClicks.get(position)) {
            tv_leftright.setBackgroundColor(context.getResources().getColor(R.color.bg));
        } else {
            tv_leftright.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }

    }

}
