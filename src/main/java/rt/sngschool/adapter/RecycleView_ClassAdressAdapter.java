/*
 * Adapter for class address beans whose convert writes nothing, so each row keeps only what its
 * inflated layout shows.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.bean.huodong.ClassAddressBean;

public class RecycleView_ClassAdressAdapter extends BaseRecycleViewAdapter_T<ClassAddressBean> {
    public RecycleView_ClassAdressAdapter(Context context, int layoutId, List<ClassAddressBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ClassAddressBean bean) {

    }
}
