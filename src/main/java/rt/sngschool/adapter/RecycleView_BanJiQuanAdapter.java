/*
 * Binds one class-circle row per entry: the name, today's post, comment and member counts, the
 * newest post text and its relative time, a nested grid of member avatars, and a background colour
 * saved per class id. The type given at construction decides the layout: "share" shows the share
 * layout and hides the normal one, and any other value does the reverse. Taps on avatars in the
 * nested grid go to the listener set through setImageOnItemClick, and the grid's delete callback
 * does nothing.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Date;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.ClickListenerInterface.OnItemOnClickListener_delete;
import rt.sngschool.bean.banji.MyAttentionBean;
import rt.sngschool.utils.TimeData;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

/**
 * 班级圈Apdater
 */
public class RecycleView_BanJiQuanAdapter extends BaseRecycleViewAdapter_T<MyAttentionBean.DataBean> {

    private Context context;
    /**
     * This is compared with "share" on every bind, so it must not be null.
     */
    private String type;

    public RecycleView_BanJiQuanAdapter(Context context, int layoutId, List<MyAttentionBean.DataBean> mDatas, String type) {
        super(context, layoutId, mDatas);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, MyAttentionBean.DataBean item) {
        LinearLayout ll_share_banjiquan = holder.getView(R.id.ll_share_banjiquan);
        LinearLayout ll_banjiquan = holder.getView(R.id.ll_banjiquan);
        holder.setText(R.id.tv_banjiquan, item.getCommunityName());//班级圈名称
        if (type.equals("share")) {
            ll_share_banjiquan.setVisibility(View.VISIBLE);
            ll_banjiquan.setVisibility(View.GONE);
        } else {
            ll_share_banjiquan.setVisibility(View.GONE);
            ll_banjiquan.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_class, item.getCommunityName());
        holder.setText(R.id.tv_classname, item.getCommunityName());
        holder.setText(R.id.tv_today_new, context.getString(R.string.today_ri) + ":" + item.getTodayPostCount());
        holder.setText(R.id.tv_new_content, item.getNewestPostContent());//最新的文章
        holder.setText(R.id.tv_comnum, item.getTodayCommentCount());//今日评论
        holder.setText(R.id.tv_peoplenum, item.getCommunityUserCount());//人员
        String newestPostTime = item.getNewestPostTime();//最新的文章的时间
        // An empty value is shown as is. Any other value is parsed as epoch milliseconds, so
        // "1000" becomes a date one second after the epoch, and TimeData then formats it. Text
        // that is not a number throws NumberFormatException.
        if (newestPostTime.equals("")) {
            holder.setText(R.id.tv_time, newestPostTime);
        } else {
            Long aLong = Long.valueOf(newestPostTime);
            Date date = new Date(aLong);
            String timeText = TimeData.getTimeFormatText(context, date);
            holder.setText(R.id.tv_time, timeText);
        }
        List<String> newestUseaAvatarImgs = item.getNewestUseaAvatarImgs();//班级圈人员头像地址集合
        // A fresh nested adapter is built on every bind from that entry's avatar list.
        RecycleView_GridView_banjiquan_Adapter recycleView_gridView_banjiquan_adapter = new RecycleView_GridView_banjiquan_Adapter(context, newestUseaAvatarImgs);
        recycleView_gridView_banjiquan_adapter.setOnItemClicklistener(new ClickListenerInterface.OnItemOnClickListener_delete() {
            @Override
            public void onItemClick(View v, int position, Object mData) {
                // The field is read when the tap happens, so a listener set after binding still
                // receives avatar taps.
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onItemClick(v,position,mData);
                }
            }

            @Override
            public void onDeleteClick(int position, Object mData) {

            }
        });
        holder.setStaggeredRecycleView(R.id.head_rcv, recycleView_gridView_banjiquan_adapter, 1);
        String classId = item.getClassId();
        // The colour is read from the key "CLASS_COLOR" plus the class id, so class id "12" reads
        // "CLASS_COLOR12". If nothing was saved it falls back to 0, which as an Android colour is
        // fully transparent.
        int mColor = PreferenceUtil.getPreference_Int("CLASS_COLOR" + classId, 0);//班级id的颜色
        holder.getView(R.id.iv_bg)
                .setBackgroundColor(mColor);

    }

    /**
     * Stays null until setImageOnItemClick is called, and avatar taps are dropped until then.
     */
    private OnItemOnClickListener_delete onItemOnClickListener = null;

    public void setImageOnItemClick(OnItemOnClickListener_delete  onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }
}
