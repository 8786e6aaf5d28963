/*
 * Binds a student's clock-in records, one per row. Each row shows a slot label with an icon, a
 * start-end time span, one status label chosen from five, and an optional remark. The span is
 * built from the checkin and checkout times formatted by TimeData.timethour. The status is read
 * from the list kept at construction, at the row's position.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.wode.StudentDayClockBean;
import rt.sngschool.utils.TimeData;

public class RecycleView_StudentClockAdapter extends BaseRecycleViewAdapter_T<StudentDayClockBean.StudentAttendanceLogListBean> {

    private Context context;
    private List<StudentDayClockBean.StudentAttendanceLogListBean> data;

    public RecycleView_StudentClockAdapter(Context context, int layoutId, List<StudentDayClockBean.StudentAttendanceLogListBean> data) {
        super(context, layoutId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, StudentDayClockBean.StudentAttendanceLogListBean bean) {

        String attendanceTimeType = bean.getAttendanceTimeType();
        String checkinTime = bean.getCheckinTime();
        String checkoutTime = bean.getCheckoutTime();

        // Missing times become empty parts, so the span reads start-end, just start, just -end, or
        // nothing. With both times present, a slot-2 row shows the am string, two spaces, then
        // start-end; without a checkout it ends at the start time.
        String startTime = "";
        if (TextUtils.isEmpty(checkinTime)){
            startTime = "";
        }else {
            startTime = TimeData.timethour(checkinTime);
        }
        String endTime = "";
        if (TextUtils.isEmpty(checkoutTime)){
            endTime = "";
        }else {
            endTime = "-"+TimeData.timethour(checkoutTime);
        }

        // attendanceTimeType must be non-null. Codes 2, 3 and 4 pick their own label and icon, and
        // every other code, including 1, falls to the all_day label with the punch_am icon.
        if (attendanceTimeType.equals("2")){//上午打卡
            holder.setText(R.id.tv_time,context.getString(R.string.am)+"  "+startTime+endTime);
            holder.setImageResource(R.id.iv_apm,R.mipmap.punch_am);
        }else if (attendanceTimeType.equals("3")){//下午打卡
            holder.setText(R.id.tv_time,context.getString(R.string.pm)+"  "+startTime+endTime);
            holder.setImageResource(R.id.iv_apm,R.mipmap.punch_pm);
        }else if (attendanceTimeType.equals("4")){//晚上打卡
            holder.setText(R.id.tv_time,context.getString(R.string.attendance_night)+"  "+startTime+endTime);
            holder.setImageResource(R.id.iv_apm,R.mipmap.punch_night);
        }else {//全天打卡
            holder.setText(R.id.tv_time,context.getString(R.string.all_day)+"  "+startTime+endTime);
            holder.setImageResource(R.id.iv_apm,R.mipmap.punch_am);
        }


        // All five status labels are hidden first, so after this block at most one is visible,
        // whatever the views showed before.
        holder.setViewVisibility(R.id.tv_normal_num,View.GONE);
        holder.setViewVisibility(R.id.tv_leave_num,View.GONE);
        holder.setViewVisibility(R.id.tv_late_num,View.GONE);
        holder.setViewVisibility(R.id.tv_early_num,View.GONE);
        holder.setViewVisibility(R.id.tv_absenteeism_num,View.GONE);
        // Status comes from the constructor's list at position rather than from bean, and must be
        // non-null. Codes outside 0 to 4 leave all five labels hidden.
        String checkStatus = data.get(position).getCheckStatus();
        if (checkStatus.equals("0")){//正常
            holder.setText(R.id.tv_normal_num,context.getString(R.string.normal));
            holder.setViewVisibility(R.id.tv_normal_num,View.VISIBLE);
        }else if (checkStatus.equals("1")){//请假
            holder.setText(R.id.tv_leave_num,context.getString(R.string.leave));
            holder.setViewVisibility(R.id.tv_leave_num,View.VISIBLE);
        }else if (checkStatus.equals("2")){//迟到
            holder.setText(R.id.tv_late_num,context.getString(R.string.late));
            holder.setViewVisibility(R.id.tv_late_num,View.VISIBLE);
        }else if (checkStatus.equals("3")){//早退
            holder.setText(R.id.tv_early_num,context.getString(R.string.early_leave));
            holder.setViewVisibility(R.id.tv_early_num,View.VISIBLE);
        }else if (checkStatus.equals("4")){//旷课
            holder.setText(R.id.tv_absenteeism_num,context.getString(R.string.absenteeism));
            holder.setViewVisibility(R.id.tv_absenteeism_num,View.VISIBLE);
        }


        String remark = bean.getRemark();
        if (TextUtils.isEmpty(remark)){
            holder.setViewVisibility(R.id.tv_remark,View.GONE);
        }else {
            holder.setViewVisibility(R.id.tv_remark,View.VISIBLE);
            // The beizhu string is put directly in front of the remark text, with no separator
            // added.
            holder.setText(R.id.tv_remark,context.getString(R.string.beizhu)+remark);
        }

    }

}
