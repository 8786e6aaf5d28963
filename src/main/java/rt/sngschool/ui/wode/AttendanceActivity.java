/*
 * Shows a student's attendance: a calendar marks the days that have clock-in records, and a list
 * shows the records for the chosen day. onCreate reads the student's id, name and image from
 * preferences. If the intent carries clockTime, the screen opens on the passed day; otherwise it
 * opens on the current time. Either way it fetches the day list through data and the month marks
 * through attendanceCalendar. Selecting or paging to a date calls onDateChange, which updates the
 * header and repeats both fetches. The header toggles between month view and a year picker, and
 * back closes the picker before it closes the screen.
 */
package rt.sngschool.ui.wode;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_AttendanceDetailAdapter;
import rt.sngschool.bean.wode.AttendanceBean;
import rt.sngschool.bean.wode.AttendanceMonthBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.TimeData;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * init registers this activity as the calendar's date-selected and date-change listener, so the
 * widget drives onDateSelected, onDateChange and onYearChange.
 */
public class AttendanceActivity extends BaseActivity implements CalendarView.OnDateSelectedListener, CalendarView.OnDateChangeListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.att_calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.tv_year)
    TextView mTextYear;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.ib_calendar)
    ImageView ibCalendar;
    @BindView(R.id.tv_current_day)
    TextView mTextCurrentDay;
    @BindView(R.id.fl_current)
    FrameLayout flCurrent;
    @BindView(R.id.rl_tool)
    RelativeLayout mRelativeTool;
    @BindView(R.id.ll_to_year)
    LinearLayout ll_to_year;

    @BindView(R.id.lldaymonth)
    LinearLayout lldaymonth;

    @BindView(R.id.tv_jilu)
    TextView tvJilu;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.rcv_att)
    RecyclerView rcv_att;
    @BindView(R.id.img_down)
    ImageView img_down;

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_stu_name)
    TextView tvStuName;
    @BindView(R.id.linearView)
    LinearLayout linearView;
    /**
     * Created in initList over attenList; both onCreate branches call initList before data, so the
     * adapter exists by the time a response arrives.
     */
    private RecycleView_AttendanceDetailAdapter recycleView_attendanceDetailAdapter;
    /**
     * Year shown in the header; it feeds the year picker in onViewClicked and the page position
     * computed on back.
     */
    private int mYear;
    /**
     * Set only in onDateChange, where it builds the month string for attendanceCalendar.
     */
    private int mMonth;
    /**
     * Month-and-day label of the chosen date, built from the localized month and day strings; it
     * stays null until the first onDateChange, and until then data uses the today string instead.
     */
    private String my;
    /**
     * Heading made of year-month-day followed by the record suffix; like my, it stays empty until
     * a date is chosen, and data falls back to the today heading.
     */
    private String ymf_str;

    /**
     * Shared with the adapter from initList; data clears and refills this same list instead of
     * reassigning it, so the adapter keeps reading the current contents.
     */
    private List<AttendanceBean> attenList = new ArrayList<AttendanceBean>();
    private String student_id;
    private String student_name;
    private String student_img;


    /**
     * Collects marked days across every month fetch; attendanceCalendar appends to it and passes
     * the whole list to setSchemeDate.
     */
    List<Calendar> schemes = new ArrayList<Calendar>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_attendance);
        ButterKnife.bind(this);
        // With empty-string defaults, a missing preference becomes an empty value rather than
        // null, which init's equals check on student_img depends on.
        student_id = PreferenceUtil.getPreference_String("studentId", "");
        student_name = PreferenceUtil.getPreference_String("STUDENGT_NAME", "");
        student_img = PreferenceUtil.getPreference_String("STUDENTIMG", "");


        Intent intent = getIntent();

        // Zero defaults apply when the extras are absent; these values are used only in the
        // clockTime branch below.
        int intent_year = intent.getIntExtra("year", 0);
        int intent_month = intent.getIntExtra("month", 0);
        int intent_day = intent.getIntExtra("day", 0);
        String clockTime = intent.getStringExtra("clockTime");

        // clockTime selects the mode: with it, the calendar is preselected and both fetches use
        // clockTime; without it, the day list uses the current time and the month fetch gets an
        // empty string.
        if (!TextUtils.isEmpty(clockTime)) {
            // This runs before init registers the listeners, so the header is filled by initDate
            // rather than by onDateChange.
            mCalendarView.setSelectData(intent_year, intent_month, intent_day);
            init();
            initDate(intent_year + "", intent_month + "", intent_day + "");
            initList();
            data(clockTime);
            attendanceCalendar(clockTime);

        } else {

            String time = TimeData.getTime();
            init();
            initDate();
            initList();
            data(time);
            attendanceCalendar("");
        }
    }

    /**
     * Fills the header from the calendar's current year and month and shows the today label in the
     * lunar slot; setting mYear here lets the year picker and the back handling work before any
     * date change.
     */
    @SuppressLint("SetTextI18n")
    private void initDate() {
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurYear() + getString(R.string.year) + mCalendarView.getCurMonth() + getString(R.string.month));
        mTextLunar.setText(R.string.today_one);
        mTextCurrentDay.setVisibility(View.GONE);
    }

    /**
     * Header shows the passed year and month, and mYear is set from the passed year.
     */
    private void initDate(String intent_year, String intent_month, String intent_day) {
        mTextYear.setText(String.valueOf(intent_year));
        // The argument is always built from an int in onCreate, so parseInt receives digits.
        mYear = Integer.parseInt(intent_year);
        mTextMonthDay.setText(intent_year + getString(R.string.year) + intent_month + getString(R.string.month));


        mTextCurrentDay.setVisibility(View.GONE);
    }

    /**
     * Fetches the attendance days for the month given by time and marks each one on the calendar
     * with a tick in a fixed colour.
     */
    private void attendanceCalendar(String time) {
        HttpsService.getAttendanceMonth(student_id, time, new HttpResultObserver<List<AttendanceMonthBean>>() {
            @Override
            public void onSuccess(List<AttendanceMonthBean> attendanceMonthBeen, String message) {
                // Closes the loading dialog opened by data, since this method opens none of its
                // own.
                dismissDialog();
                for (int i = 0; i < attendanceMonthBeen.size(); i++) {
                    String clockTime = attendanceMonthBeen.get(i).getClockTime();
                    // TimeData splits each clockTime into day, month and year strings, which are
                    // parsed here; a non-numeric piece would throw NumberFormatException inside
                    // this callback.
                    String day = TimeData.timetday(clockTime);
                    String Month = TimeData.timeMonth(clockTime);
                    String Year = TimeData.timetYear(clockTime);
                    int day_int = Integer.valueOf(day).intValue();
                    int month_int = Integer.valueOf(Month).intValue();
                    int Year_int = Integer.valueOf(Year).intValue();
                    schemes.add(getSchemeCalendar(Year_int, month_int, day_int, 0xFF3498FF, "√"));
                }
                // Passes the full accumulated list, so marks from months loaded earlier stay
                // visible.
                mCalendarView.setSchemeDate(schemes);

            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(AttendanceActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(AttendanceActivity.this, message);

            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // On a logged-out response the session is handed to BaseActivity.logout.
                logout(AttendanceActivity.this);
            }
        });
    }

    /**
     * Shows a loading dialog, fetches the records for the day given by time, then replaces
     * attenList and refreshes the count line, the heading and the adapter.
     */
    private void data(String time) {
        showLoadingDialog();
        HttpsService.getAttendanceDetail(student_id, time, new HttpResultObserver<List<AttendanceBean>>() {
            @Override
            public void onSuccess(List<AttendanceBean> attendanceBeen, String message) {
                dismissDialog();
                attenList.clear();
                attenList.addAll(attendanceBeen);
                if (TextUtils.isEmpty(my)) {
                    // For 3 records the count line is the today string followed by punch_card_next
                    // formatted with "3"; after a date change, my takes the place of the today
                    // string.
                    tvNum.setText(getString(R.string.today_one)+getString(R.string.punch_card_next, attenList.size() + ""));
                } else {
                    tvNum.setText(my + getString(R.string.punch_card_next, attenList.size() + ""));
                }
                if (TextUtils.isEmpty(ymf_str)) {
                    tvJilu.setText(R.string.today_punch_card_record);
                } else {
                    tvJilu.setText(ymf_str);
                }

                recycleView_attendanceDetailAdapter.notifyDataSetChanged();
                recycleView_attendanceDetailAdapter.updaterall(attenList);
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(AttendanceActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(AttendanceActivity.this, message);

            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(AttendanceActivity.this);
            }
        });
    }

    /**
     * Builds the adapter over attenList and configures rcv_att through RecycleViewUtil, which
     * takes its layout options as strings.
     */
    private void initList() {
        recycleView_attendanceDetailAdapter = new RecycleView_AttendanceDetailAdapter(AttendanceActivity.this, R.layout.rt_item_attendance_detail, attenList);
        RecycleViewUtil.setRecyclView(AttendanceActivity.this, rcv_att, "linearlayout", "v", "simple", true, recycleView_attendanceDetailAdapter);
    }

    /**
     * Builds a marker for a single day: the calendar draws the given colour and text as that day's
     * scheme.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }


    /**
     * Sets the toolbar and title, registers the calendar callbacks and fills the student header;
     * an empty image path falls back to the bundled family icon.
     */
    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.stu_kaoqin);
        mCalendarView.setOnDateChangeListener(this);
        mCalendarView.setOnDateSelectedListener(this);
        if (student_img.equals("")) {
            civHead.setImageResource(R.mipmap.rt_family_icon);
        } else {
            ImageLoaderUtils.getGlideImage(AttendanceActivity.this, student_img, civHead);
        }
        tvStuName.setText(student_name);
    }

    @OnClick({R.id.back, R.id.fl_current, R.id.ll_to_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Only ll_to_year hides img_down and onDateChange shows it again, so its
                // visibility tells which mode is active: month view finishes the screen, and
                // year-picker mode closes the picker.
                if (img_down.getVisibility() == View.VISIBLE) {
                    baseFinish();
                } else {
                    int nowMonth = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
                    // Page index from mYear and the current month: for mYear 2010 and month 3,
                    // (2010 - 2004) * 12 + 3 - 1 = 74.
                    int pos = (mYear - 2004) * 12 + nowMonth - 1;
                    mCalendarView.closeSelectLayout(pos);
                }
                break;
            case R.id.fl_current:
                mCalendarView.scrollToCurrent();
                break;
            case R.id.ll_to_year:
                // Enters year-picker mode: opens the selector on mYear, hides the month-view
                // header parts along with img_down and flCurrent, and shows only the year.
                mCalendarView.showSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                img_down.setVisibility(View.GONE);
                flCurrent.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
                break;
        }
    }

    /**
     * Every date change, including a selection, refreshes the header, stores the new year and
     * month, builds the labels that data shows, and then refetches the day list and the month
     * marks.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDateChange(Calendar calendar) {
        // Restores the views hidden by year-picker mode, which also makes back finish the screen
        // again.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        img_down.setVisibility(View.VISIBLE);
        flCurrent.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getYear() + getString(R.string.year) + calendar.getMonth() + getString(R.string.month));
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();
        mMonth = calendar.getMonth();
        // The current clock time is appended to the chosen date so dataforChuo receives a full
        // date-time string for the day's timestamp.
        String hms = TimeData.dataforHMS();
        my = calendar.getMonth()+getString(R.string.month) + calendar.getDay()+getString(R.string.day);

        String ymd = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();

        ymf_str = ymd + getString(R.string.punch_card_record);

        String time = TimeData.dataforChuo(mYear + getString(R.string.year) + calendar.getMonth() + getString(R.string.month) + calendar.getDay() + getString(R.string.day) + hms);

        // Year and month are joined with a hyphen, e.g. mYear 2010 and mMonth 3 give "2010-3", and
        // converted into the month timestamp for attendanceCalendar.
        String YearMonth = TimeData.dataforChuoMonth(mYear + "-" + mMonth);

        data(time);
        attendanceCalendar(YearMonth);
    }

    /**
     * Paging in the year picker updates only the header text; mYear keeps its value.
     */
    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        onDateChange(calendar);
    }

    /**
     * Back mirrors the back button in onViewClicked. In month view it finishes the screen; in
     * picker mode it closes the picker at the computed page. Returning true consumes the key, so
     * the default back handling does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (img_down.getVisibility() == View.VISIBLE) {
                baseFinish();
            } else {
                int nowMonth = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
                int pos = (mYear - 2004) * 12 + nowMonth - 1;
                mCalendarView.closeSelectLayout(pos);
            }
            return true;
        }

        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
