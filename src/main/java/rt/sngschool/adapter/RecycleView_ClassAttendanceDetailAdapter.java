/*
 * Fills one row of a day's class attendance summary. The row shows a period label and icon chosen
 * by the attendance time type, plus a clock-in to clock-out time range. It also shows per-status
 * student counts and an optional remark. Counts arrive as strings, and a count equal to "0" hides
 * that status line, except the normal count, which is always shown.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.wode.ClassDayBean;
import rt.sngschool.utils.TimeData;

public class RecycleView_ClassAttendanceDetailAdapter extends BaseRecycleViewAdapter_T<ClassDayBean> {
    private Context context;

    public RecycleView_ClassAttendanceDetailAdapter(Context context, int layoutId, List<ClassDayBean> datas) {
        super(context, layoutId, datas);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ClassDayBean bean) {

        //1一整天 2上午  3下午 4晚上
        String attendanceTimeType = bean.getAttendanceTimeType();
        String startTime = bean.getClockInStartTime();
        String endTime = bean.getClockOutEndTime();
        String starttime;
        String endtime;
        // Missing times become empty text, so the range degrades gracefully: with only an end time
        // the row shows just "-" followed by that time.
        if (TextUtils.isEmpty(startTime)) {
            starttime = "";
        } else {
            starttime = TimeData.timethour(startTime);
        }

        // The separator is attached to the end time rather than the start, so a start time with no
        // end shows no trailing dash.
        if (TextUtils.isEmpty(endTime)) {
            endtime = "";
        } else {
            endtime = "-" + TimeData.timethour(endTime);
        }

        // Values "2", "3" and "4" each get their own label, icon and time range. Any other value
        // shows only the all-day label, with no times, and reuses the morning icon.
        if (attendanceTimeType.equals("2")) {
            holder.setText(R.id.tv_time, context.getString(R.string.am) + "  " + starttime+endtime);
            holder.setImageResource(R.id.iv_apm, R.mipmap.punch_am);

        } else if (attendanceTimeType.equals("3")) {
            holder.setText(R.id.tv_time, context.getString(R.string.pm) + "  " + starttime+endtime);
            holder.setImageResource(R.id.iv_apm, R.mipmap.punch_pm);
        } else if (attendanceTimeType.equals("4")) {
            holder.setText(R.id.tv_time, context.getString(R.string.attendance_night) + "  " + starttime+endtime);
            holder.setImageResource(R.id.iv_apm, R.mipmap.punch_night);
        } else {
            holder.setText(R.id.tv_time, context.getString(R.string.all_day));
            holder.setImageResource(R.id.iv_apm, R.mipmap.punch_am);
        }
        bean.getClassTotal();
        String normalTotal = bean.getNormalTotal();
        String delayTotal = bean.getDelayTotal();
        String leaveTotal = bean.getLeaveTotal();
        String askTotal = bean.getAskTotal();
        String truancyTotal = bean.getTruancyTotal();
        //正常
        if (normalTotal.equals("0")) {
            holder.setViewVisibility(R.id.tv_normal_num, View.VISIBLE);
            holder.setText(R.id.tv_normal_num, context.getString(R.string.normal) + normalTotal + context.getString(R.string.sign_people));
        } else {
            holder.setText(R.id.tv_normal_num, context.getString(R.string.normal) + normalTotal + context.getString(R.string.sign_people));
            holder.setViewVisibility(R.id.tv_normal_num, View.VISIBLE);
        }
        //迟到
        if (delayTotal.equals("0")) {
            holder.setViewVisibility(R.id.tv_late_num, View.GONE);
        } else {
            holder.setViewVisibility(R.id.tv_late_num, View.VISIBLE);
            holder.setText(R.id.tv_late_num, context.getString(R.string.late) + delayTotal + context.getString(R.string.sign_people));
        }
        //早退
        if (leaveTotal.equals("0")) {
            holder.setViewVisibility(R.id.tv_early_num, View.GONE);
        } else {
            holder.setText(R.id.tv_early_num, context.getString(R.string.early_leave) + leaveTotal + context.getString(R.string.sign_people));
            holder.setViewVisibility(R.id.tv_early_num, View.VISIBLE);
        }
        //请假
        if (askTotal.equals("0")) {
            holder.setViewVisibility(R.id.tv_leave_num, View.GONE);
        } else {
            holder.setText(R.id.tv_leave_num, context.getString(R.string.leave) + askTotal + context.getString(R.string.sign_people));
            holder.setViewVisibility(R.id.tv_leave_num, View.VISIBLE);
        }
        //缺勤
        if (truancyTotal.equals("0")) {
            holder.setViewVisibility(R.id.tv_absenteeism_num, View.GONE);
        } else {
            holder.setText(R.id.tv_absenteeism_num, context.getString(R.string.absenteeism) + truancyTotal + context.getString(R.string.sign_people));
            holder.setViewVisibility(R.id.tv_absenteeism_num, View.VISIBLE);
        }

        String remark = bean.getRemark();
        // An empty or null remark hides the line; otherwise the remark text follows the localized
        // prefix.
        if (TextUtils.isEmpty(remark)){
            holder.setViewVisibility(R.id.tv_remark, View.GONE);
        }else {
            holder.setViewVisibility(R.id.tv_remark, View.VISIBLE);
            holder.setText(R.id.tv_remark, context.getString(R.string.beizhu)+remark);
        }


    }

}
