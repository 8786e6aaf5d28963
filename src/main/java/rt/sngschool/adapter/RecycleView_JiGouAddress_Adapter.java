/*
 * Fills one text view per row with a ShopAddress's address string; the base adapter supplies the
 * layout, list and holder, and convert writes only this field.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.ShopAddress;

public class RecycleView_JiGouAddress_Adapter extends BaseRecycleViewAdapter_T<ShopAddress> {

    public RecycleView_JiGouAddress_Adapter(Context context, int layoutId, List<ShopAddress> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ShopAddress bean) {
        String address = bean.getAddress();
        TextView view = holder.getView(R.id.tv_shop_address);
        view.setText(address);
    }
}
