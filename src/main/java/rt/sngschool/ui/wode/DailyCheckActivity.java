/*
 * Shows the head teacher's attendance as two lists, scheduled periods and roll calls taken, both
 * loaded by one request. init sets up both lists with a shared click handler. onStart reloads
 * every time the screen becomes visible: it clears and refills the two backing lists and shows or
 * hides each section and the empty note. A tapped row does not open directly; open first asks the
 * server for the status of that class, date and period. It then starts TeacherAttendanceActivity
 * when the roll call is taken, or UnConfirmCheckActivity when it is not.
 */
package rt.sngschool.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_StudentAttendanceAdapter;
import rt.sngschool.bean.ClassCheckStatusBean;
import rt.sngschool.bean.wode.TeacherAttenClassBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.utils.RecycleViewUtil;

/**
 * Roll calls of the head teacher's classes: the scheduled attendance periods and the roll calls
 * taken. A row opens the roll call when it is not confirmed yet, else the class attendance of that
 * day. Extra "isDaily": "no" shows the day and period of each row, anything else only the class.
 */
public class DailyCheckActivity extends BaseActivity {

    /**
     * The adapters keep these list objects, so data refills them in place and never replaces them.
     */
    private final List<TeacherAttenClassBean.AttendanceCheckListBean> scheduleList = new ArrayList<>();
    private final List<TeacherAttenClassBean.AttendanceCheckListBean> checkList = new ArrayList<>();
    private RecycleView_StudentAttendanceAdapter scheduleAdapter;
    private RecycleView_StudentAttendanceAdapter checkAdapter;
    private View llNullContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_daily_check);
        // No load happens here; onStart, which runs right after, does the first load.
        init();
    }

    /** Reloaded on every return, so a roll call confirmed meanwhile moves to the taken list. */
    @Override
    protected void onStart() {
        super.onStart();
        data();
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wode_roll_call);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        llNullContent = findViewById(R.id.ll_null_content);
        // Only "no" gives the empty type; any other value, or a missing extra, gives "Daily". Both
        // adapters get it and use it to decide what a row shows.
        String type = "no".equals(getIntent().getStringExtra("isDaily")) ? "" : "Daily";
        BaseRecycleViewAdapter_T.OnItemClickListner open = new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                // The item is the tapped row, which both adapters hold as this bean type.
                open((TeacherAttenClassBean.AttendanceCheckListBean) item);
            }
        };
        scheduleAdapter = setUpList(R.id.rcv_schedule, scheduleList, type, open);
        checkAdapter = setUpList(R.id.rcv_check, checkList, type, open);
    }

    /** One of the two lists, scrolled with the page. */
    private RecycleView_StudentAttendanceAdapter setUpList(int rcvId, List<TeacherAttenClassBean.AttendanceCheckListBean> rows,
                                                           String type, BaseRecycleViewAdapter_T.OnItemClickListner open) {
        RecycleView_StudentAttendanceAdapter adapter = new RecycleView_StudentAttendanceAdapter(this, R.layout.rt_item_daily_check, rows, type);
        adapter.setOnItemClickListner(open);
        RecyclerView rcv = (RecyclerView) findViewById(rcvId);
        // With nested scrolling off, the list takes no scroll gestures of its own, so both lists
        // move with the surrounding page.
        rcv.setNestedScrollingEnabled(false);
        RecycleViewUtil.setRecyclView(this, rcv, "linearlayout", "v", "simple", false, adapter);
        return adapter;
    }

    private void data() {
        // This runs on every onStart, so the dialog also shows on each return to the screen.
        showLoadingDialog();
        HttpsService.getAttendanceList(new DialogObserver<TeacherAttenClassBean>(DailyCheckActivity.this) {
            @Override
            public void onSuccess(TeacherAttenClassBean bean, String message) {
                dismissDialog();
                // Both lists are cleared first so a reload does not double the rows; a null bean
                // or a null list leaves that list empty.
                scheduleList.clear();
                checkList.clear();
                if (bean != null) {
                    if (bean.getAttendanceScheduleList() != null) {
                        scheduleList.addAll(bean.getAttendanceScheduleList());
                    }
                    if (bean.getAttendanceCheckList() != null) {
                        checkList.addAll(bean.getAttendanceCheckList());
                    }
                }
                // For example, with 2 scheduled and 0 taken, the schedule section shows, the taken
                // section hides and the empty note hides.
                findViewById(R.id.ll_schedule).setVisibility(scheduleList.isEmpty() ? View.GONE : View.VISIBLE);
                findViewById(R.id.ll_check).setVisibility(checkList.isEmpty() ? View.GONE : View.VISIBLE);
                llNullContent.setVisibility(scheduleList.isEmpty() && checkList.isEmpty() ? View.VISIBLE : View.GONE);
                // The adapters draw the lists just refilled, so they must be told the data
                // changed.
                scheduleAdapter.notifyDataSetChanged();
                checkAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the server whether the roll call of the row's period is taken (as the push message of a
     * roll call does) and opens the matching screen.
     */
    private void open(TeacherAttenClassBean.AttendanceCheckListBean row) {
        showLoadingDialog();
        // The row supplies the class, date and period for the request; the screen that opens takes
        // its extras from the status reply, not from the row.
        HttpsService.getClassCheckStatus(row.getClassId(), row.getCheckDate(), row.getAttendanceTimeType(),
                new DialogObserver<ClassCheckStatusBean>(DailyCheckActivity.this) {
                    @Override
                    public void onSuccess(ClassCheckStatusBean status, String message) {
                        dismissDialog();
                        // With a null status nothing opens; the dialog has already been dismissed.
                        if (status == null) {
                            return;
                        }
                        Intent intent;
                        if (status.isIsCheck()) {
                            intent = new Intent(DailyCheckActivity.this, TeacherAttendanceActivity.class);
                            intent.putExtra("classId", status.getClassId());
                            intent.putExtra("checkDate", status.getCheckDate());
                            // Grade name and full class name are joined with no separator; "Grade
                            // 3" and "Class 2" give "Grade 3Class 2".
                            intent.putExtra("gradeclass", status.getGradeName() + status.getFullClassName());
                        } else {
                            intent = new Intent(DailyCheckActivity.this, UnConfirmCheckActivity.class);
                            intent.putExtra("classId", status.getClassId());
                            // A roll call not yet taken also needs its period type, so the roll
                            // call of that period can be opened.
                            intent.putExtra("attendanceTimeType", status.getAttendanceTimeType());
                            intent.putExtra("checkDate", status.getCheckDate());
                        }
                        startActivity(intent);
                    }
                });
    }
}
