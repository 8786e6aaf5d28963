/*
 * Adapter for a QuanZiDongTai_QuanZiBean list whose convert binds nothing, so each row shows its
 * item layout exactly as inflated, and the stored context is never read here.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.bean.wode.QuanZiDongTai_QuanZiBean;

public class RecycleView_Wode_QuanZiDongTai_QuanZiAdapter extends BaseRecycleViewAdapter_T<QuanZiDongTai_QuanZiBean> {
    private Context context;



    public RecycleView_Wode_QuanZiDongTai_QuanZiAdapter(Context context, int itemLayoutId, List<QuanZiDongTai_QuanZiBean> datas) {
        super(context, itemLayoutId, datas);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, int position, QuanZiDongTai_QuanZiBean objData) {
    }

}
