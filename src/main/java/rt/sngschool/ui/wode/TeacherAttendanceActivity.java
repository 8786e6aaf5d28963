/*
 * Shows one class's attendance for a chosen day under a month calendar. onCreate turns the start
 * date into year, month and day, selects that day and loads it. data sends two requests at once.
 * One fetches the per-period totals and drives the loading dialog and the empty view. The other
 * fetches the signed-in students, shown in a four-column grid with their count in a heading.
 * Picking a day or paging to another month reloads both for the new day; no calendar marks are
 * loaded.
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
import rt.sngschool.adapter.RecycleView_ClassAttendanceDetailAdapter;
import rt.sngschool.adapter.RecycleView_StudentListAdapter;
import rt.sngschool.bean.wode.ClassDayBean;
import rt.sngschool.bean.wode.ConfirmedCheckBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;

/**
 * Attendance of a class (extras "classId", "gradeclass" as title) on a day picked in a calendar,
 * opened on "checkDate": the totals of each attendance period and the students who signed in.
 */
public class TeacherAttendanceActivity extends BaseActivity implements CalendarView.OnDateSelectedListener,
        CalendarView.OnDateChangeListener {

    private CalendarView calendarView;
    private TextView tvJilu;
    private TextView tvStudentTitle;
    private View llNullContent;
    private RecycleView_ClassAttendanceDetailAdapter dayAdapter;
    private RecycleView_StudentListAdapter studentAdapter;
    private final List<ClassDayBean> dayList = new ArrayList<>();
    private final List<ConfirmedCheckBean> studentList = new ArrayList<>();
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_teacher_attendance);
        classId = getIntent().getStringExtra("classId");
        init();
        // init runs first because it assigns calendarView and the views that data writes to.
        java.util.Calendar day = AttendanceDates.toCalendar(getIntent().getStringExtra("checkDate"));
        int year = day.get(java.util.Calendar.YEAR);
        // java.util.Calendar months start at 0, so 1 is added: December comes back as 11 and is
        // passed on as 12.
        int month = day.get(java.util.Calendar.MONTH) + 1;
        int dayOfMonth = day.get(java.util.Calendar.DAY_OF_MONTH);
        calendarView.setSelectData(year, month, dayOfMonth);
        // Every load, here and in both listeners, builds its date with AttendanceDates.day, so the
        // requests and the heading share one format.
        data(AttendanceDates.day(year, month, dayOfMonth));
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        String gradeclass = getIntent().getStringExtra("gradeclass");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // A missing or empty class name falls back to the generic class-attendance title.
        if (TextUtils.isEmpty(gradeclass)) {
            tvTitle.setText(R.string.wode_class_attendance);
        } else {
            tvTitle.setText(gradeclass);
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        tvJilu = (TextView) findViewById(R.id.tv_jilu);
        tvStudentTitle = (TextView) findViewById(R.id.tv_student_title);
        llNullContent = findViewById(R.id.ll_null_content);
        calendarView = (CalendarView) findViewById(R.id.att_calendarView);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnDateChangeListener(this);

        dayAdapter = new RecycleView_ClassAttendanceDetailAdapter(this, R.layout.rt_item_attendance_clock, dayList);
        RecyclerView rcvAtt = (RecyclerView) findViewById(R.id.rcv_att);
        rcvAtt.setNestedScrollingEnabled(false);
        RecycleViewUtil.setRecyclView(this, rcvAtt, "linearlayout", "v", "simple", false, dayAdapter);

        studentAdapter = new RecycleView_StudentListAdapter(this, R.layout.rt_item_check_student, studentList);
        RecyclerView rcvStudents = (RecyclerView) findViewById(R.id.rcv_students);
        rcvStudents.setNestedScrollingEnabled(false);
        // The signed-in students are laid out four per row.
        RecycleViewUtil.setGridView(this, rcvStudents, 4, studentAdapter);
    }

    /** Loads the period totals and the signed-in students of one day ("yyyy-MM-dd"). */
    private void data(String date) {
        // The heading changes before either answer arrives, so it names the day being loaded.
        tvJilu.setText(getString(R.string.wode_attendance_of_day, date));
        showLoadingDialog();
        // Only this request shows and dismisses the loading dialog and decides the empty view. A
        // null or empty period list shows the empty view even when students come back.
        HttpsService.getClassClockInfo(classId, date, new DialogObserver<List<ClassDayBean>>(TeacherAttendanceActivity.this) {
            @Override
            public void onSuccess(List<ClassDayBean> list, String message) {
                dismissDialog();
                dayList.clear();
                if (list != null) {
                    dayList.addAll(list);
                }
                llNullContent.setVisibility(dayList.isEmpty() ? View.VISIBLE : View.GONE);
                dayAdapter.notifyDataSetChanged();
            }
        });
        // This request runs alongside the first one without a dialog, and its errors only show a
        // toast, so a failure here leaves the period list as it is.
        HttpsService.getConfirmedClockInfo(classId, date, new HttpResultObserver<List<ConfirmedCheckBean>>() {
            @Override
            public void onSuccess(List<ConfirmedCheckBean> list, String message) {
                // Clearing first lets each answer replace the earlier students, and a null list
                // gives a count of 0.
                studentList.clear();
                if (list != null) {
                    studentList.addAll(list);
                }
                tvStudentTitle.setText(getString(R.string.wode_signed_in_students, studentList.size()));
                studentAdapter.notifyDataSetChanged();
            }

            @Override
            public void _onError(Throwable e) {
                // Errors only show a toast, so the previous day's students stay listed while the
                // heading already names the new day.
                ToastUtil.show(TeacherAttendanceActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(TeacherAttendanceActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // The period request of the same day logs out.
            }
        });
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        // Calendar months arrive 1-based and go straight into the day text.
        data(AttendanceDates.day(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
    }

    /** Paging to another month moves the selection there; its day is shown. */
    @Override
    public void onDateChange(Calendar calendar) {
        // Paging reloads the new day the same way a day tap does.
        data(AttendanceDates.day(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
    }

    /**
     * Year changes trigger no load.
     */
    @Override
    public void onYearChange(int year) {
    }
}
