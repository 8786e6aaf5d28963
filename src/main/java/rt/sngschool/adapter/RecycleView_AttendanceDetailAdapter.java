/*
 * Binds attendance clock records. Each row shows am or pm, the clock time and whether it was
 * entering or leaving school, plus a matching am or pm icon.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.Calendar;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.wode.AttendanceBean;
import rt.sngschool.utils.TimeData;

public class RecycleView_AttendanceDetailAdapter extends BaseRecycleViewAdapter_T<AttendanceBean> {
    private Context context;

    public RecycleView_AttendanceDetailAdapter(Context mContext, int item, List<AttendanceBean> data) {
        super(mContext, item, data);
        context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final AttendanceBean mBean) {
        // clockTime holds epoch milliseconds as text; Long.valueOf throws if it is not numeric.
        String clockTime = mBean.getClockTime();
        String clockStatus = mBean.getClockStatus();

        Calendar mCalendar = Calendar.getInstance();
        Long aLong = Long.valueOf(clockTime);
        mCalendar.setTimeInMillis(aLong);
        // AM_PM is read in the device's default time zone and chooses both the label and the icon.
        int apm = mCalendar.get(Calendar.AM_PM);

        String timethour = "";
        try {
            timethour = TimeData.timethour(clockTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (apm == Calendar.AM) {
            // "1" is an entry clock-in; any other status, for example "2", is shown as leaving
            // school.
            if (clockStatus.equals("1")) {
                holder.setText(R.id.tv_time, context.getString(R.string.am) + timethour + context.getString(R.string.into_school_Clock_in));
            } else {
                holder.setText(R.id.tv_time, context.getString(R.string.am) + timethour + context.getString(R.string.out_school_clock_in));
            }
            holder.setImageResource(R.id.iv_apm, R.mipmap.punch_am);
        } else {
            if (clockStatus.equals("1")) {
                holder.setText(R.id.tv_time, context.getString(R.string.pm) + timethour + context.getString(R.string.into_school_Clock_in));
            } else {
                holder.setText(R.id.tv_time, context.getString(R.string.pm) + timethour + context.getString(R.string.out_school_clock_in));
            }
            holder.setImageResource(R.id.iv_apm, R.mipmap.punch_pm);
        }
    }
}
