/*
 * Shows one student's attendance for a chosen day beside a month calendar that marks days with
 * card swipes. onCreate turns the start date into year, month and day, selects that day in the
 * calendar and sends two requests. data fills the day's period list and the empty view, and month
 * sets the calendar's day marks. Tapping a day reloads only that day; paging to another month
 * reloads both the day and the marks. Months passed to data, month and the calendar view are
 * counted from 1.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_StudentClockAdapter;
import rt.sngschool.bean.wode.AttendanceMonthBean;
import rt.sngschool.bean.wode.StudentDayClockBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.TimeData;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.CircleImageView;

/**
 * Attendance of one student (extra "studentId") on a day picked in a calendar, opened on the day of
 * the extra "dateTime" (epoch milliseconds or date text): one row per attendance period with its
 * clock-in/out times and status.
 */
public class StuentAttendaceActivity extends BaseActivity implements CalendarView.OnDateSelectedListener,
        CalendarView.OnDateChangeListener {

    private CalendarView calendarView;
    private TextView tvJilu;
    private View llNullContent;
    private RecycleView_StudentClockAdapter adapter;
    private final List<StudentDayClockBean.StudentAttendanceLogListBean> mList = new ArrayList<>();
    private String studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_student_attendance);
        studentId = getIntent().getStringExtra("studentId");
        init();
        // init must run first because it assigns calendarView and tvJilu, which the selection and
        // load calls below use.
        java.util.Calendar day = AttendanceDates.toCalendar(getIntent().getStringExtra("dateTime"));
        int year = day.get(java.util.Calendar.YEAR);
        // java.util.Calendar counts months from 0, so 1 is added: March comes back as 2 and
        // becomes 3 for the calendar view and the requests.
        int month = day.get(java.util.Calendar.MONTH) + 1;
        int dayOfMonth = day.get(java.util.Calendar.DAY_OF_MONTH);
        calendarView.setSelectData(year, month, dayOfMonth);
        data(year, month, dayOfMonth);
        month(year, month);
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.stu_kaoqin);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        // Name and picture are stored only for the selected child; another child (from a push
        // message) shows the default picture without a name.
        CircleImageView civHead = (CircleImageView) findViewById(R.id.civ_head);
        String studentImg = "";
        if (!TextUtils.isEmpty(studentId) && studentId.equals(PreferenceUtil.getPreference_String("studentId", ""))) {
            ((TextView) findViewById(R.id.tv_stu_name)).setText(PreferenceUtil.getPreference_String("STUDENGT_NAME", ""));
            studentImg = PreferenceUtil.getPreference_String("STUDENTIMG", "");
        }
        if (TextUtils.isEmpty(studentImg)) {
            civHead.setImageResource(R.mipmap.rt_family_icon);
        } else {
            ImageLoaderUtils.getGlideImage(this, studentImg, civHead);
        }
        tvJilu = (TextView) findViewById(R.id.tv_jilu);
        llNullContent = findViewById(R.id.ll_null_content);
        calendarView = (CalendarView) findViewById(R.id.att_calendarView);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnDateChangeListener(this);
        adapter = new RecycleView_StudentClockAdapter(this, R.layout.rt_item_attendance_clock, mList);
        RecyclerView rcvAtt = (RecyclerView) findViewById(R.id.rcv_att);
        rcvAtt.setNestedScrollingEnabled(false);
        RecycleViewUtil.setRecyclView(this, rcvAtt, "linearlayout", "v", "simple", false, adapter);
    }

    /** Loads the attendance periods of one day (month counted from 1). */
    private void data(int year, int month, int day) {
        // The day text built here serves as both the heading and the request date, so the two
        // always match.
        final String date = AttendanceDates.day(year, month, day);
        tvJilu.setText(getString(R.string.wode_attendance_of_day, date));
        showLoadingDialog();
        HttpsService.getStudentDay(studentId, date, new DialogObserver<StudentDayClockBean>(StuentAttendaceActivity.this) {
            @Override
            public void onSuccess(StudentDayClockBean bean, String message) {
                dismissDialog();
                // Old rows are cleared before adding, so a null answer or null list leaves the day
                // empty and shows the empty view.
                mList.clear();
                if (bean != null && bean.getStudentAttendanceLogList() != null) {
                    mList.addAll(bean.getStudentAttendanceLogList());
                }
                llNullContent.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Marks the days of a month (counted from 1) that have card swipes. */
    private void month(int year, int month) {
        // The month is joined without padding, so month 3 gives the year followed by "-3".
        // TimeData.dataforChuoMonth converts that text into the value the month service is given.
        HttpsService.getAttendanceMonth(studentId, TimeData.dataforChuoMonth(year + "-" + month),
                new DialogObserver<List<AttendanceMonthBean>>(StuentAttendaceActivity.this) {
            @Override
            public void onSuccess(List<AttendanceMonthBean> days, String message) {
                // A new list is built on each answer, with one scheme Calendar per returned entry.
                List<Calendar> schemes = new ArrayList<>();
                for (AttendanceMonthBean day : days) {
                    java.util.Calendar clock = AttendanceDates.toCalendar(day.getClockTime());
                    Calendar scheme = new Calendar();
                    scheme.setYear(clock.get(java.util.Calendar.YEAR));
                    // MONTH is 0-based here as well, so 1 is added to match the 1-based months the
                    // calendar view uses.
                    scheme.setMonth(clock.get(java.util.Calendar.MONTH) + 1);
                    scheme.setDay(clock.get(java.util.Calendar.DAY_OF_MONTH));
                    // Every marked day gets the same fixed color and check-mark text.
                    scheme.setSchemeColor(0xFF3498FF);
                    scheme.setScheme("√");
                    schemes.add(scheme);
                }
                calendarView.setSchemeDate(schemes);
            }
        });
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        // The calendar's month is already 1-based, so it goes to data unchanged.
        data(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    /** Paging to another month moves the selection there; its day is shown and its days marked. */
    @Override
    public void onDateChange(Calendar calendar) {
        data(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        // Only paging fetches new marks; a day tap within the shown month keeps the existing
        // marks.
        month(calendar.getYear(), calendar.getMonth());
    }

    /**
     * Left empty: loads follow day taps and month changes only.
     */
    @Override
    public void onYearChange(int year) {
    }
}
