/*
 * Fills one attendance row per record: the record's creation time becomes the header, and its
 * clock time is shown both as hour-minute with an in-school or out-of-school label and as
 * month-day. The header image follows the application's English flag, and the address line
 * prefixes the school name. A tap on the row goes to the optional listener with the row's
 * position.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.wode.AttendanceListBean;
import rt.sngschool.utils.TimeData;

public class RecycleView_AttendanceListAdapter extends BaseRecycleViewAdapter_T<AttendanceListBean.DataBean> {

    private Context context;


    /**
     * Stays null until setOnItemListener is called, and taps on rows are ignored while it is null.
     */
    private OnItemListener  OnItemListener = null;

    public RecycleView_AttendanceListAdapter(Context context, int layoutId, List<AttendanceListBean.DataBean> mDatas) {
        super(context, layoutId, mDatas);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, final int position, AttendanceListBean.DataBean item) {

        String clockStatus = item.getClockStatus();
        String clockTime = item.getClockTime();
        String createTime = item.getCreateTime();
        String YDHM = TimeData.timeYDHM(createTime);
        holder.setText(R.id.tv_top_time, YDHM);

        //时分
        String timethour = TimeData.timethour(clockTime);
        // Only the status "1" gets the into-school label; every other value falls to the
        // out-of-school label, and a null status would throw here.
        if (clockStatus.equals("1")) {
            holder.setText(R.id.tv_ms_daka, timethour + context.getString(R.string.into_school_Clock_in));
        } else {
            holder.setText(R.id.tv_ms_daka, timethour + context.getString(R.string.out_school_clock_in));
        }
        String md = TimeData.timeMD(clockTime);
        if(MyApplication.getInstance().isEnglish){
            holder.setImageResource(R.id.imgHead,R.mipmap.checking_in_head_en);
        }else {
            holder.setImageResource(R.id.imgHead,R.mipmap.checking_in_head);
        }
        holder.setText(R.id.tv_md, md);
        holder.setText(R.id.tv_address, context.getString(R.string.clock_address) + item.getSchoolName());
        // A new listener is attached on each bind, so a recycled row reports the position it was
        // most recently bound to.
        holder.getView(R.id.ll_attendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnItemListener != null) {
                    OnItemListener.OnItemClick(v, position);
                }
            }
        });
    }

    public void setOnItemListener(OnItemListener OnItemListener) {
        this.OnItemListener = OnItemListener;
    }

    public interface OnItemListener {
        void OnItemClick(View view, int position);
    }
}
