/*
 * Shows one notice slot over a list of XiaoYuanBean. The item count is fixed at one and convert
 * binds nothing, while updateList rotates the shared list so a different entry comes first.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.adapter.ClickListenerInterface.OnItemOnClickListener_delete;
import rt.sngschool.bean.xiaoyuan.XiaoYuanBean;

/**
 * 校园==通知公告
 */

public class RecycleView_XiaoYuanNoticeAdapter extends BaseRecycleViewAdapter_T<XiaoYuanBean> {
    private Context context;
    //条目点击
    private OnItemOnClickListener_delete onItemOnClickListener =null;
    private List<XiaoYuanBean> data = new ArrayList<>();


    public RecycleView_XiaoYuanNoticeAdapter(Context context, int itemLayoutId, List<XiaoYuanBean> datas) {
        super(context, itemLayoutId, datas);
        this.context = context;
        data = datas;
    }
    @Override
    protected void convert(BaseViewHolder holder, int position, XiaoYuanBean objData) {

    }

    /**
     * 条目的点击事件
     */
    public void setImageOnItemClick(OnItemOnClickListener_delete onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    @Override
    public int getItemCount() {
        // Always one row whatever the list holds, including an empty list.
        return 1;
    }

    public void updateList() {
        // Moves the first entry to the end, so [A, B, C] becomes [B, C, A], then signals removal
        // of position 0. An empty list is left untouched.
        if (!data.isEmpty()) {
            //将第一条移到末尾
            data.add(data.get(0));
            data.remove(0);
            notifyItemRangeRemoved(0, 1);
        }

    }



}
