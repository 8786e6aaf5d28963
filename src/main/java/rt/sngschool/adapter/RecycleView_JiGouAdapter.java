/*
 * Binds each row of a store list that mixes two kinds of entry. Type 0 rows show a store card with
 * rating, logo, distance, name, review count and a nested goods list; any other type shows a
 * single ad image. For store cards, convert builds a fresh RecycleView_JigouItem_Adapter over a
 * short goods list and wires its row and coupon callbacks back here, where they start
 * StoreWebActivity or CheckReceiveActivity. The nested adapter and these handlers hold the same
 * list instance, mSmalldata, so a position reported by the nested adapter indexes the entry shown
 * in that row.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.JiGouBean;
import rt.sngschool.bean.huodong.RecycleViewItemData;
import rt.sngschool.ui.huodong.CheckReceiveActivity;
import rt.sngschool.ui.huodong.StoreWebActivity;
import rt.sngschool.utils.StringUtil;
import rt.sngschool.widget.ratingbar.ProperRatingBar;

public class RecycleView_JiGouAdapter extends BaseRecycleViewAdapter_T<RecycleViewItemData> {

    private Context context;

    public RecycleView_JiGouAdapter(Context context, int layoutId, List<RecycleViewItemData> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, RecycleViewItemData bean) {

        int dataType = bean.getDataType();
        // Both containers get an explicit visibility in each branch, because a recycled holder may
        // still carry the other type's layout state.
        if (dataType == 0) {
            holder.setViewVisibility(R.id.ll_goods, View.VISIBLE);
            holder.setViewVisibility(R.id.ll_ad, View.GONE);

            // 评分
            ProperRatingBar properRatingBar = holder.getView(R.id.lowerRatingBar);
            //设置星星数量
            JiGouBean.StoreBean.DataBean dataBean = (JiGouBean.StoreBean.DataBean) bean.getT();

            String score = dataBean.getScore();
            // The score string must hold a whole number such as "4", since Integer.valueOf throws
            // NumberFormatException on text like "4.5".
            Integer star = Integer.valueOf(score);

            properRatingBar.setRating(star);
            properRatingBar.setClickable(false);

            holder.setImageLoader(R.id.iv_logo, dataBean.getStoreLogoImg());

            String distance = dataBean.getDistance();
            Float aFloat = Float.valueOf(distance);
            // Distance is treated as metres. Above 1000 it is shown in kilometres with one
            // decimal, so 2345 becomes 2.345 and then "2.3km". Below 100 it shows "<100m". From
            // 100 up to and including 1000, the metre branch below is used.
            if (aFloat > 1000) {
                float fkm = aFloat / 1000;
                DecimalFormat df = new DecimalFormat("#.0"); //保留一位小数
                String km = df.format(fkm); //字符串
                holder.setText(R.id.tv_kilometre, km + "km");
            } else if (aFloat < 100) {
                holder.setText(R.id.tv_kilometre, "<100m");
            } else {
                // Cut_String_char gets the original distance string, not the parsed float, so the
                // metre text comes from the raw value.
                String meter = StringUtil.Cut_String_char(distance, ".");
                holder.setText(R.id.tv_kilometre, meter + "m");
            }

            holder.setText(R.id.tv_name, dataBean.getStoreName());
            holder.setText(R.id.tv_comment_num, dataBean.getTotalReviewer() + context.getString(R.string.total_comment));

            // Because this list is new on every bind, an expanded goods list collapses again
            // whenever the row is rebound, for example after scrolling out and back.
            final List<JiGouBean.StoreBean.DataBean.GoodsOutBean> mSmalldata = new ArrayList<>();
            final List<JiGouBean.StoreBean.DataBean.GoodsOutBean> goodsOut = dataBean.getGoodsOut();
            mSmalldata.clear();
            final LinearLayout moreView = holder.getView(R.id.chakanmore);
            // More than three goods shows only the first three and reveals the "see more" view;
            // three or fewer shows all of them and hides it.
            if (goodsOut.size() > 3) {
                mSmalldata.add(goodsOut.get(0));
                mSmalldata.add(goodsOut.get(1));
                mSmalldata.add(goodsOut.get(2));
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
                mSmalldata.addAll(goodsOut);
            }

            final RecyclerView recyclerView = holder.getView(R.id.item_rcv);
            final RecycleView_JigouItem_Adapter adapter = new RecycleView_JigouItem_Adapter(context, mSmalldata);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager); //这里用线性显示 类似于listView
            recyclerView.setAdapter(adapter); //设置适配器

            // Expanding refills the shared list with every goods entry and tells the nested
            // adapter to redraw. It then hides the button, so it works once per bind.
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSmalldata.clear();
                    mSmalldata.addAll(goodsOut);
                    adapter.updaterall(mSmalldata);
                    moreView.setVisibility(View.GONE);
                }
            });

            adapter.setOnRecyclerViewListener(new RecycleView_JigouItem_Adapter.OnRecyclerViewListener() {
                @Override
                public void onItemClick(int position) {
                    //  跳机构商品列表
                    Intent intent = new Intent(context, StoreWebActivity.class);
                    // position comes from the nested adapter's row, so it indexes mSmalldata; that
                    // goods entry's id is sent under the "storeId" key, with type "shop".
                    String storeId = mSmalldata.get(position).getId();
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("type", "shop");
                    context.startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(int position) {
                    return false;
                }
            });

            adapter.setOnGetcouponListenerClick(new RecycleView_JigouItem_Adapter.OnGetcouponListener() {
                @Override
                public void oOnGetcouponClick(View view, int position) {

                    // Only entries whose isGet is not "1" open the receive screen; a tap on a
                    // coupon marked "1" does nothing.
                    if (!mSmalldata.get(position).getIsGet().equals("1")) {
                        String ticketId = mSmalldata.get(position).getTicketId();
                        Intent intent = new Intent(context, CheckReceiveActivity.class);
                        intent.putExtra("ticketId", ticketId);
                        context.startActivity(intent);
                    }
                }
            });

        } else {
            // Any dataType other than 0 must carry a JiGouBean.AdBean, or this cast throws
            // ClassCastException.
            holder.setImageLoader(R.id.iv_ad, ((JiGouBean.AdBean) bean.getT()).getAdImg());
            holder.setViewVisibility(R.id.ll_goods, View.GONE);
            holder.setViewVisibility(R.id.ll_ad, View.VISIBLE);
        }
    }


}
