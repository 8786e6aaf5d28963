/*
 * Binds class attendance rows, always showing the class name and, for any type other than Daily,
 * also the check date and a label for the time slot. The type string passed at construction sets
 * the mode for every row.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.wode.TeacherAttenClassBean;

public class RecycleView_StudentAttendanceAdapter extends BaseRecycleViewAdapter_T<TeacherAttenClassBean.AttendanceCheckListBean> {

    private Context context;
    private String type;

    public RecycleView_StudentAttendanceAdapter(Context context, int layoutId, List<TeacherAttenClassBean.AttendanceCheckListBean> data,String type) {
        super(context, layoutId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, TeacherAttenClassBean.AttendanceCheckListBean bean) {

        String checkDateName = bean.getCheckDateName();
        String attendanceTimeType = bean.getAttendanceTimeType();

        holder.setViewVisibility(R.id.tv_class,View.VISIBLE);
        // Grade and class names are joined with no separator.
        holder.setText(R.id.tv_name,bean.getGradeName()+bean.getFullClassName());


        // type must be non-null. In Daily mode the day text is cleared, and both day and time are
        // made INVISIBLE, which keeps their space.
        if (type.equals("Daily")){//日打卡
            holder.setText(R.id.tv_day,"");
            holder.setViewVisibility(R.id.tv_day,View.INVISIBLE);
            holder.setViewVisibility(R.id.tv_time,View.INVISIBLE);
        }else {//其他

            holder.setText(R.id.tv_day,checkDateName);
            // Slot codes 1 to 4 map to the all_day, attendance_am, attendance_pm and
            // attendance_night strings, and any other code, such as 0, shows empty text.
            if (attendanceTimeType.equals("1")){
                holder.setText(R.id.tv_time,context.getString(R.string.all_day));
            }else  if (attendanceTimeType.equals("2")){
                holder.setText(R.id.tv_time,context.getString(R.string.attendance_am));
            }else  if (attendanceTimeType.equals("3")){
                holder.setText(R.id.tv_time,context.getString(R.string.attendance_pm));
            }else  if (attendanceTimeType.equals("4")){
                holder.setText(R.id.tv_time,context.getString(R.string.attendance_night));
            }else {
                holder.setText(R.id.tv_time,"");
            }

        }

    }

}
