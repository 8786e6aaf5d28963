/*
 * Lets a teacher review and settle the roll call of one class for one date and attendance period,
 * all three read from the starting intent. After setup it loads the students' clock-in records
 * into a four-column grid. A tap opens a dialog of the five status names; the chosen index is sent
 * as the status code, and then the whole list is reloaded from the server. The confirm button
 * sends the class, date and period as a saved check and closes the screen once the server answers.
 */
package rt.sngschool.ui.wode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.BaseViewHolder;
import rt.sngschool.bean.wode.NoCheckAttendanceListBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;

/**
 * Roll call of one class period that is not confirmed yet (extras "classId", "checkDate",
 * "attendanceTimeType"): the students with their status; tapping one sets its status, the button
 * confirms the roll call.
 */
public class UnConfirmCheckActivity extends BaseActivity {

    /** Status codes "0".."4" of an attendance log, in this order. */
    private static final int[] STATUS_NAMES = {R.string.normal, R.string.leave, R.string.late,
            R.string.early_leave, R.string.absenteeism};

    /**
     * Backing list shared with the adapter; it is final and is cleared and refilled in place, so
     * the adapter always sees the same object.
     */
    private final List<NoCheckAttendanceListBean> mList = new ArrayList<>();
    private BaseRecycleViewAdapter_T<NoCheckAttendanceListBean> adapter;
    private View llNullContent;
    private String classId;
    private String checkDate;
    private String attendanceTimeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_unconfirm_check);
        // The three extras are read before init, which formats checkDate and the period into the
        // header, and before data, which sends them to the server.
        classId = getIntent().getStringExtra("classId");
        checkDate = getIntent().getStringExtra("checkDate");
        attendanceTimeType = getIntent().getStringExtra("attendanceTimeType");
        init();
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
        ((TextView) findViewById(R.id.tv_check_info)).setText(
                AttendanceDates.day(AttendanceDates.toCalendar(checkDate)) + "  " + periodName(attendanceTimeType));
        llNullContent = findViewById(R.id.ll_null_content);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        adapter = new BaseRecycleViewAdapter_T<NoCheckAttendanceListBean>(this, R.layout.rt_item_check_student, mList) {
            @Override
            protected void convert(BaseViewHolder holder, int position, NoCheckAttendanceListBean bean) {
                holder.setHeadImageLoader(R.id.iv_bookgriend_headpic, bean.getStudentImg());
                holder.setText(R.id.tv_name, bean.getStudentName());
                String status = statusName(bean.getCheckStatus());
                holder.setText(R.id.tv_status, status);
                // A student with an unknown or missing status gets no label view at all rather
                // than an empty one.
                holder.setViewVisibility(R.id.tv_status, status.isEmpty() ? View.GONE : View.VISIBLE);
            }
        };
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                chooseStatus((NoCheckAttendanceListBean) item);
            }
        });
        RecycleViewUtil.setGridView(this, (RecyclerView) findViewById(R.id.rcv_students), 4, adapter);
    }

    /**
     * "2" gives attendance_am, "3" attendance_pm and "4" attendance_night; any other value, null
     * included, falls back to all_day, since equals is called on the constant.
     */
    private String periodName(String type) {
        if ("2".equals(type)) {
            return getString(R.string.attendance_am);
        } else if ("3".equals(type)) {
            return getString(R.string.attendance_pm);
        } else if ("4".equals(type)) {
            return getString(R.string.attendance_night);
        }
        return getString(R.string.all_day);
    }

    /** Name of a status code, "" for an unknown one. */
    private String statusName(String code) {
        // Compares the code with the decimal form of each index, so "2" yields the third name,
        // while " 2", "02" or null match nothing and give an empty string.
        for (int i = 0; i < STATUS_NAMES.length; i++) {
            if (String.valueOf(i).equals(code)) {
                return getString(STATUS_NAMES[i]);
            }
        }
        return "";
    }

    private void data() {
        showLoadingDialog();
        HttpsService.getClassStudentClockInfo(classId, checkDate, attendanceTimeType,
                new DialogObserver<List<NoCheckAttendanceListBean>>(UnConfirmCheckActivity.this) {
                    @Override
                    public void onSuccess(List<NoCheckAttendanceListBean> list, String message) {
                        dismissDialog();
                        // Clearing happens before the null check, so a null answer leaves an empty
                        // grid and shows the empty-content view instead of stale rows.
                        mList.clear();
                        if (list != null) {
                            mList.addAll(list);
                        }
                        llNullContent.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** Lets the teacher pick the status of one student and saves it. */
    private void chooseStatus(final NoCheckAttendanceListBean bean) {
        // Names are built from STATUS_NAMES in index order, so the position the dialog reports is
        // the status code itself: picking the fourth entry sends "3".
        String[] names = new String[STATUS_NAMES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = getString(STATUS_NAMES[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle(bean.getStudentName())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateStatus(bean, String.valueOf(which));
                    }
                })
                .show();
    }

    private void updateStatus(NoCheckAttendanceListBean bean, String status) {
        showLoadingDialog();
        // Only the record id and the new code vary; the third argument is always passed empty.
        HttpsService.getupdateBatch(bean.getId(), status, "", new DialogObserver<String>(UnConfirmCheckActivity.this) {
            @Override
            public void onSuccess(String s, String message) {
                dismissDialog();
                // Reloads the whole list rather than patching the one bean, so the grid shows the
                // status exactly as the server now holds it.
                data();
            }
        });
    }

    /** Confirms the roll call of this period and closes the screen. */
    private void confirm() {
        showLoadingDialog();
        HttpsService.getsaveCheck(classId, checkDate, attendanceTimeType, new DialogObserver<String>(UnConfirmCheckActivity.this) {
            @Override
            public void onSuccess(String s, String message) {
                dismissDialog();
                ToastUtil.show(UnConfirmCheckActivity.this, R.string.wode_roll_call_saved);
                // Closing sits inside onSuccess, so the screen stays open unless the server
                // accepts the confirmation.
                baseFinish();
            }
        });
    }
}
