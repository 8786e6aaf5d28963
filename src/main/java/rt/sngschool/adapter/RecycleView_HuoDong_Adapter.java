/*
 * Uses one row layout that holds both a goods block and an ad block. Each bind picks one by the
 * item's data type, shows it and hides the other.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.HuodongBean;
import rt.sngschool.bean.huodong.RecycleViewItemData;

/**
 * Goods grid of the activity tab with ads mixed in. Data type 0 is a goods card
 * (HuodongBean.GoodListBean.DataBean), any other type an ad picture (HuodongBean.AdListBean).
 */
public class RecycleView_HuoDong_Adapter extends BaseRecycleViewAdapter_T<RecycleViewItemData> {

    public RecycleView_HuoDong_Adapter(Context context, int layoutId, List<RecycleViewItemData> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, RecycleViewItemData bean) {
        // Only type 0 takes the goods branch. Any other value takes the ad branch, so getT() must
        // then hold a HuodongBean.AdListBean, or the cast below throws ClassCastException.
        if (bean.getDataType() == 0) {
            // Both visibilities are set on every bind because a recycled row may still show the
            // other block from its last item.
            holder.setViewVisibility(R.id.ll_goods, View.VISIBLE);
            holder.setViewVisibility(R.id.ll_ad, View.GONE);
            HuodongBean.GoodListBean.DataBean goods = (HuodongBean.GoodListBean.DataBean) bean.getT();
            holder.setImageLoader(R.id.iv_goods, goods.getGoodImg());
            holder.setText(R.id.tv_goods_name, goods.getGoodName());
            holder.setText(R.id.tv_store_name, goods.getStoreName());
        } else {
            holder.setViewVisibility(R.id.ll_goods, View.GONE);
            holder.setViewVisibility(R.id.ll_ad, View.VISIBLE);
            holder.setImageLoader(R.id.iv_ad, ((HuodongBean.AdListBean) bean.getT()).getAdImg());
        }
    }
}
