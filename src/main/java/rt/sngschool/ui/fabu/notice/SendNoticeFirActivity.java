/*
 * Handles the first step of composing a notice: the user picks a notice type, a receipt date for
 * types "9" and "12", and recipient classes and teachers, then continues to a following screen.
 * Recipient selections live in shared maps on MyApplication. init seeds those maps from a draft,
 * onResume rebuilds the local lists from them each time the screen resumes, and onDestroy clears
 * them. Each type choice calls data, which fetches approver and copy-recipient lists plus the
 * isValid flag. The next-step branch of onViewClicked uses isValid to choose between
 * SendNoticeSecActivity and SendNoticeThrActivity. A result code 53 from a started screen closes
 * this one with the same code.
 */
package rt.sngschool.ui.fabu.notice;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_NoticeType_Adapter;
import rt.sngschool.adapter.Recycle_Work_ClassAdapter;
import rt.sngschool.adapter.RecyclerItemClickListener;
import rt.sngschool.bean.fabu.NoticeTeacherTreeBean;
import rt.sngschool.bean.fabu.NoticeTypeBean;
import rt.sngschool.bean.fabu.shenpi.ApprovalCopyBean;
import rt.sngschool.bean.fabu.shenpi.shenpiDetaiBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.TimeData;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.keyboardUtils;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.recycleview.MyRecyclerView;
import rt.sngschool.widget.scrollview.ReboundScrollView;

public class SendNoticeFirActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.clean)
    RelativeLayout clean;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.tv_more2)
    TextView tvMore2;
    @BindView(R.id.more2)
    RelativeLayout more2;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.tv_notice_type)
    TextView tvNoticeType;
    @BindView(R.id.ll_notice_type)
    LinearLayout llNoticeType;
    @BindView(R.id.rcv_object)
    MyRecyclerView rcvObject;
    @BindView(R.id.scroll_view)
    ReboundScrollView scrollView;
    @BindView(R.id.next_step)
    Button nextStep;
    @BindView(R.id.tv_huiqiantime)
    TextView tvHuiqiantime;
    @BindView(R.id.ll_huiqian_time)
    LinearLayout llHuiqianTime;
    @BindView(R.id.huiqian_line)
    View huiqianLine;
    private String newsStyleTypes = "0"; //消息样式类型，"0" 表示未选择，9 和 12 需要回执时间
    /**
     * Holds display names of the selected classes, then teachers, as filled in onResume and passed
     * to the adapter in initList. It is cleared and refilled in place and never reassigned.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Holds class IDs joined with commas, so keys "a" and "b" become "a,b"; it is empty when no
     * class is chosen.
     */
    private String upclassId = "";
    private String upUserId = "";
    private Recycle_Work_ClassAdapter classAdapter;
    /**
     * Holds the last date chosen in the picker, formatted by getTime.
     */
    private String time = "";
    private BottomSheetDialog dialog;
    /**
     * Holds the receipt date forwarded to the next screen, copied from tvHuiqiantime for types 9
     * and 12 and set to "" for other types.
     */
    private String mSignTime = "";
    /**
     * Tags each selected ID as "class" or "teacher" so a tapped grid item knows which shared maps
     * to remove it from.
     */
    private Map<String, String> IDmap = new LinkedHashMap<>();
    /**
     * Holds the selected IDs, classes first and then teachers; the item click handler indexes it
     * with the same adapter position used for selectedPhotos.
     */
    private ArrayList<String> IdList = new ArrayList<>();
    /**
     * Set to false only when a draft's receipt deadline is more than a day past. Picking a date
     * sets it back to true, and next step stays blocked while it is false for types 9 and 12.
     */
    private boolean FinishTimeOut = true;
    private List<NoticeTypeBean> mNoticeTypeList = new ArrayList<>();
    private List<ApprovalCopyBean.ApprovalUserListBean> mApprovalUserList = new ArrayList<>();
    private List<ApprovalCopyBean.CopyUserListBean> mCopyUserList = new ArrayList<>();
    /**
     * Stays null until a data request succeeds, and is then compared against the string "true".
     */
    private String isValid; //是否开启审批的判断    false-不需要，true-需要
    private shenpiDetaiBean DraftsNotice; //草稿过来的数据
    private String draftsId;//草稿Id
    private String noticeTypeCode; //通知类型Code
    private String NoticeTypeName; //通知类型名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_notice_fir);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        DraftsNotice = (shenpiDetaiBean) intent.getSerializableExtra("DraftsNotice");//草稿过来数据
        draftsId = intent.getStringExtra("DraftsId");//草稿Id
        noticeTypeCode = intent.getStringExtra("NoticeTypeCode");//通知类型Code
        NoticeTypeName = intent.getStringExtra("NoticeTypeName"); //通知类型名称
        // An absent or empty draft ID becomes "", so later code always forwards a non-null string.
        if (TextUtils.isEmpty(draftsId)) {
            draftsId = "";
        }

        // init must run before initList so draft recipients are already in the shared maps when
        // onResume reads them. initList must precede onResume because every onResume branch calls
        // classAdapter.notifyDataSetChanged.
        init();
        //设置列表
        initList();
    }

    @Override
    protected void onResume() {
        // Rebuilds IDs and names from MyApplication's shared maps whenever the screen resumes, and
        // also when the item click handler calls this method directly after a removal. The branch
        // taken depends on which of Classmap and PEOPLEmap are empty.
        super.onResume();
        //再次进入以后全部重置清空
        selectedPhotos.clear();
        IDmap.clear();
        IdList.clear();
        // Resets both strings, so a branch that fills only one of them leaves the other empty.
        upclassId = upUserId = "";

        //获取前一页面的传值
        if (MyApplication.getInstance().Classmap.size() == 0 && MyApplication.getInstance().PEOPLEmap.size() == 0) {
            selectedPhotos.clear();
            IDmap.clear();
            IdList.clear();
            classAdapter.notifyDataSetChanged();
        } else if (MyApplication.getInstance().Classmap.size() != 0 && MyApplication.getInstance().PEOPLEmap.size() == 0) {//只有班级
            //获取班级ID

            StringBuffer stringBuffer2 = new StringBuffer();
            // IDs come from Classmap keys, while the display names come from ClassNamemap values
            // in the loop below.
            for (String s : MyApplication.getInstance().Classmap.keySet()) {
                stringBuffer2.append(s + ",");
                IDmap.put(s, "class");
                IdList.add(s);
            }
            upclassId = stringBuffer2.toString();
            // Drops the trailing comma, so "a,b," becomes "a,b".
            upclassId = upclassId.substring(0, upclassId.length() - 1);

            //班级名称
            StringBuffer stringBuffer1 = new StringBuffer();
            for (String mName : MyApplication.getInstance().ClassNamemap.values()) {
                stringBuffer1.append(mName + "、");
                selectedPhotos.add(mName);
            }
            String mClassnames = stringBuffer1.toString();
            // Drops the trailing "、" separator; the joined names are used only for the log line.
            mClassnames = mClassnames.substring(0, mClassnames.length() - 1);
            classAdapter.notifyDataSetChanged();
            ApLogUtil.e("mClassnames", mClassnames + "S");
        } else if (MyApplication.getInstance().Classmap.size() == 0 && MyApplication.getInstance().PEOPLEmap.size() != 0) {//只有老师
            //老师
            StringBuffer stringBuffer = new StringBuffer();
            for (String s : MyApplication.getInstance().PEOPLEmap.keySet()) {
                stringBuffer.append(s + ",");
                IDmap.put(s, "teacher");
                IdList.add(s);
            }
            upUserId = stringBuffer.toString();
            // Applies the same trailing-comma trim as for classes, which yields the comma-joined
            // teacher IDs.
            upUserId = upUserId.substring(0, upUserId.length() - 1);

            StringBuffer stringBuffer1 = new StringBuffer();
            // Teacher names come from the NoticeTeacherTreeBean values in PEOPLNameEmap rather
            // than from PEOPLEmap.
            for (NoticeTeacherTreeBean mName : MyApplication.getInstance().PEOPLNameEmap.values()) {
                stringBuffer1.append(mName.getTeacherName() + "、");
                selectedPhotos.add(mName.getTeacherName());
            }
            String mTeacherName = stringBuffer1.toString();
            mTeacherName = mTeacherName.substring(0, mTeacherName.length() - 1);
            ApLogUtil.e("老师的classid", mTeacherName + "S");
            classAdapter.notifyDataSetChanged();

        } else { //有老师有班级

            //获取班级ID
            StringBuffer stringBuffer2 = new StringBuffer();
            for (String s : MyApplication.getInstance().Classmap.keySet()) {
                stringBuffer2.append(s + ",");
                IDmap.put(s, "class");
                IdList.add(s);
            }
            upclassId = stringBuffer2.toString();
            upclassId = upclassId.substring(0, upclassId.length() - 1);

            //班级名称
            StringBuffer stringBuffer1 = new StringBuffer();
            for (String mName : MyApplication.getInstance().ClassNamemap.values()) {
                stringBuffer1.append(mName + "、");
                selectedPhotos.add(mName);
            }
            String mClassnames = stringBuffer1.toString();
            mClassnames = mClassnames.substring(0, mClassnames.length() - 1);

            //老师
            StringBuffer stringBuffer = new StringBuffer();
            for (String s : MyApplication.getInstance().PEOPLEmap.keySet()) {
                stringBuffer.append(s + ",");
                IDmap.put(s, "teacher");
                IdList.add(s);
            }
            upUserId = stringBuffer.toString();
            upUserId = upUserId.substring(0, upUserId.length() - 1);

            StringBuffer stringBuffer3 = new StringBuffer();
            for (NoticeTeacherTreeBean mName : MyApplication.getInstance().PEOPLNameEmap.values()) {
                stringBuffer3.append(mName.getTeacherName() + "、");
                selectedPhotos.add(mName.getTeacherName());
            }
            String mTeacherName = stringBuffer3.toString();
            mTeacherName = mTeacherName.substring(0, mTeacherName.length() - 1);
            ApLogUtil.e("有教师也有班级", mTeacherName + "和" + mClassnames + "S");
            classAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared selection maps below and both "all" flags, so a later visit to this
        // screen does not start with these selections. The three "2" maps are also cleared in
        // data's success handler.
        MyApplication.getInstance().BMmap.clear();
        MyApplication.getInstance().PEOPLEmap.clear();
        MyApplication.getInstance().Classmap.clear();
        MyApplication.getInstance().Grademap.clear();
        MyApplication.getInstance().PEOPLNameEmap.clear();
        MyApplication.getInstance().ClassNamemap.clear();
        MyApplication.getInstance().isAllTeacher = false;
        MyApplication.getInstance().isAllStudent = false;

        MyApplication.getInstance().BMmap2.clear();
        MyApplication.getInstance().PEOPLEmap2.clear();
        MyApplication.getInstance().PEOPLNameEmap2.clear();

    }

    //设置列表
    private void initList() {
        // selectedPhotos is handed to the adapter here, and onResume later refills that list and
        // calls notifyDataSetChanged.
        classAdapter = new Recycle_Work_ClassAdapter(SendNoticeFirActivity.this, selectedPhotos);
        //设置为三列
        StaggeredGridLayoutManager layoutManagerr = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rcvObject.setLayoutManager(layoutManagerr);
        rcvObject.setAdapter(classAdapter);
        rcvObject.addOnItemTouchListener(new RecyclerItemClickListener(SendNoticeFirActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //类型 1 为添加按钮
                if (classAdapter.getItemViewType(position) == 1) {
                    // Request code 3 is never checked in onActivityResult. The picked recipients
                    // reach this screen through the shared maps that onResume reads.
                    baseStartActivityForResult(SendNoticeFirActivity.this, NoticeWhoActivity.class, 3);
                } else {
                    //点击叉叉，然后删除这个Value
                    String Id = IdList.get(position);
                    // IDmap decides which pair of shared maps loses the ID and which "all" flag is
                    // reset; any ID not tagged "teacher" is treated as a class.
                    if (IDmap.get(Id).equals("teacher")) {
                        MyApplication.getInstance().PEOPLEmap.remove(Id);
                        MyApplication.getInstance().PEOPLNameEmap.remove(Id);
                        MyApplication.getInstance().isAllTeacher = false;
                    } else {
                        MyApplication.getInstance().Classmap.remove(Id);
                        MyApplication.getInstance().ClassNamemap.remove(Id);
                        MyApplication.getInstance().isAllStudent = false;
                    }
                    // Calling onResume directly rebuilds selectedPhotos, IdList and IDmap from the
                    // now smaller shared maps and refreshes the grid.
                    onResume();

                }
            }
        }));
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        //初始化页面
        tvTitle.setText(R.string.fabu_notice);
        if (DraftsNotice != null) { //草稿进来重新编辑
            String newsStyleType = DraftsNotice.getNewsStyleType();
            String newsStyleTypeStr = DraftsNotice.getNewsStyleTypeStr();
            tvNoticeType.setText(newsStyleTypeStr);
            newsStyleTypes = newsStyleType;
            if (newsStyleTypes.equals("9") || newsStyleTypes.equals("12")) { //回执
                llHuiqianTime.setVisibility(View.VISIBLE);
                huiqianLine.setVisibility(View.VISIBLE);
                //回执的时间
                String signExp = DraftsNotice.getSignExp();
                // The stored deadline is formatted for display by TimeData.timet, and the raw
                // value is also parsed as a long for the overdue check below.
                String time = TimeData.timet(signExp);
                tvHuiqiantime.setText(time);

                String time1 = TimeData.getTime();
                // The current time from TimeData.getTime is parsed the same way so the two longs
                // can be compared.
                Long aLongTime = Long.valueOf(time1);
                Long aLongFinishTime = Long.valueOf(signExp);
                // Adds 86,400,000, which is one day when the values are milliseconds. For a
                // deadline of 1,000,000,000,000 the limit becomes 1,000,086,400,000, and only a
                // current time beyond that turns the date red and blocks next step.
                aLongFinishTime = aLongFinishTime + 24 * 60 * 60 * 1000;
                if (aLongTime > aLongFinishTime) {
                    tvHuiqiantime.setTextColor(getResources().getColor(R.color.red));
                    FinishTimeOut = false;
                }

            } else {
                tvHuiqiantime.setText("");
                llHuiqianTime.setVisibility(View.GONE);
                huiqianLine.setVisibility(View.GONE);
            }
            // Requests the approver and copy lists for the draft's type so next step can choose
            // its target screen.
            data(newsStyleTypes);
            List<shenpiDetaiBean.NotifyDetailsBean> notifyDetails = DraftsNotice.getNotifyDetails();
            List<shenpiDetaiBean.TreeDepartmentListBean> treeDepartmentList = DraftsNotice.getTreeDepartmentList();

            // Writes the draft's teachers into the shared maps keyed by user ID. PEOPLEmap gets
            // the parent ID, PEOPLNameEmap gets a rebuilt NoticeTeacherTreeBean, and onResume then
            // lists them.
            if (treeDepartmentList != null) {
                for (int i = 0; i < treeDepartmentList.size(); i++) {
                    MyApplication.getInstance().PEOPLEmap.put(treeDepartmentList.get(i).getUserId(), treeDepartmentList.get(i).getParentId());
                    NoticeTeacherTreeBean noticeTeacherTreeBean = new NoticeTeacherTreeBean();
                    noticeTeacherTreeBean.setTeacherName(treeDepartmentList.get(i).getTeacherName());
                    noticeTeacherTreeBean.setAvatarImg(treeDepartmentList.get(i).getAvatarImg());
                    noticeTeacherTreeBean.setUserId(treeDepartmentList.get(i).getUserId());
                    noticeTeacherTreeBean.setLoginName(treeDepartmentList.get(i).getLoginName());
                    MyApplication.getInstance().PEOPLNameEmap.put(treeDepartmentList.get(i).getUserId(), noticeTeacherTreeBean);

                }
            }
            if (notifyDetails != null) {
                for (int i = 0; i < notifyDetails.size(); i++) {
                    // Writes the draft's classes: Classmap maps class ID to grade ID, and
                    // ClassNamemap maps it to grade name plus class name, so grade "G1" and class
                    // "C2" display as "G1C2".
                    MyApplication.getInstance().Classmap.put(notifyDetails.get(i).getClassId(), notifyDetails.get(i).getGradeId());
                    MyApplication.getInstance().ClassNamemap.put(notifyDetails.get(i).getClassId(), notifyDetails.get(i).getGradeName() + notifyDetails.get(i).getClassName());
                }
            }
        } else { //首次进入该页面
            // A type code passed in the intent preselects the type. Without it newsStyleTypes
            // stays "0" and next step will ask for a type.
            if (!TextUtils.isEmpty(noticeTypeCode)) { //通知类型Code
                tvNoticeType.setText(NoticeTypeName);
                newsStyleTypes = noticeTypeCode;
                if (newsStyleTypes.equals("9") || newsStyleTypes.equals("12")) { //回执
                    llHuiqianTime.setVisibility(View.VISIBLE);
                    huiqianLine.setVisibility(View.VISIBLE);
                } else {
                    tvHuiqiantime.setText("");
                    llHuiqianTime.setVisibility(View.GONE);
                    huiqianLine.setVisibility(View.GONE);
                }
            }
            // This runs even when no type was preset, in which case the request is sent with "0".
            data(newsStyleTypes);
        }
    }


    @OnClick({R.id.back, R.id.clean, R.id.ll_notice_type, R.id.next_step, R.id.ll_huiqian_time})
    public void onViewClicked(View view) {
        // All five bound views share this handler, which dispatches on the view ID.
        switch (view.getId()) {
            case R.id.next_step:
                // Checks run in order: recipients, then type, then overdue draft deadline, then an
                // empty receipt date. The first failure shows a toast and stops.
                if (selectedPhotos.size() == 0) {
                    ToastUtil.show(SendNoticeFirActivity.this, getString(R.string.please_notice_who));
                    return;
                }
                if (newsStyleTypes.equals("0")) {
                    ToastUtil.show(SendNoticeFirActivity.this, getString(R.string.please_select_receive_type));
                    return;
                }

                if (!FinishTimeOut && (newsStyleTypes.equals("9") || newsStyleTypes.equals("12"))) {
                    ToastUtil.show(SendNoticeFirActivity.this, getString(R.string.please_input_cor_time));
                    return;
                }


                if (newsStyleTypes.equals("9") || newsStyleTypes.equals("12")) { //回执
                    // For receipt types the date is read from the label's current text, which
                    // holds either a draft's formatted deadline or a date picked in showIOSTime.
                    mSignTime = tvHuiqiantime.getText().toString();
                    if (TextUtils.isEmpty(mSignTime)) {
                        ToastUtil.show(SendNoticeFirActivity.this, getString(R.string.please_choose_Sign_back_time));
                        return;
                    }
                } else {
                    mSignTime = "";
                }
                //判断企业重要开关，判断是否需要直接跳到下一页
                if (isValid == null) {
                    // isValid is still null when no data request has succeeded yet. This
                    // re-requests it and returns, so the user must tap next step again.
                    data(newsStyleTypes);
                    return;
                }
                // An isValid of "true" goes to SendNoticeSecActivity with the approver and copy
                // lists. Any other value goes to SendNoticeThrActivity with their user IDs already
                // joined.
                if (isValid.equals("true")) {
                    if (newsStyleTypes.equals("9") || newsStyleTypes.equals("12")) { //回执
                        mSignTime = tvHuiqiantime.getText().toString();
                        // Compares the label text with the choose-time placeholder string, a guard
                        // in addition to the empty check above.
                        if (mSignTime.equals(getString(R.string.choose_time))) {
                            ToastUtil.show(SendNoticeFirActivity.this, getString(R.string.please_choose_Sign_back_time));
                            return;
                        }
                    } else {
                        mSignTime = "";
                    }
                    Intent intent = new Intent(this, SendNoticeSecActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast works because both fields are the ArrayLists created at
                    // declaration; they are only cleared and refilled, never reassigned.
                    bundle.putSerializable("ApprovalData", (Serializable) mApprovalUserList);
                    bundle.putSerializable("CopyUserData", (Serializable) mCopyUserList);
                    //回执下需要的字段
                    bundle.putString("SignTime", mSignTime);
                    bundle.putString("newsStyleTypes", newsStyleTypes);
                    bundle.putString("upclassId", upclassId); //选中的班级
                    bundle.putString("upUserId", upUserId);//选中的老师
                    bundle.putSerializable("DraftsNotice", DraftsNotice);//草稿数据
                    bundle.putString("DraftsId", draftsId);//草稿Id
                    intent.putExtras(bundle);
                    // The request code here is 1, but onActivityResult looks only at the result
                    // code.
                    startActivityForResult(intent, 1);
                } else {
                    //获取抄送人 审批人
                    StringBuffer stringBufferApproveId = new StringBuffer();
                    // Joins approver user IDs with commas, so "u1" and "u2" give "u1,u2". An empty
                    // list leaves upApproveId as "" because the trim step is skipped.
                    for (int i = 0; i < mApprovalUserList.size(); i++) {
                        stringBufferApproveId.append(mApprovalUserList.get(i).getUserId() + ",");
                    }
                    String upApproveId = "";
                    if (stringBufferApproveId.length() > 0) {
                        upApproveId = stringBufferApproveId.substring(0, stringBufferApproveId.length() - 1);
                    }

                    StringBuffer stringBufferCopyId = new StringBuffer();
                    // Copy-recipient IDs are joined and trimmed the same way, giving "" when the
                    // list is empty.
                    for (int i = 0; i < mCopyUserList.size(); i++) {
                        stringBufferCopyId.append(mCopyUserList.get(i).getUserId() + ",");
                    }
                    String upCopyId = "";
                    if (stringBufferCopyId.length() > 0) {
                        upCopyId = stringBufferCopyId.substring(0, stringBufferCopyId.length() - 1);
                    }
                    Intent intent = new Intent(this, SendNoticeThrActivity.class);
                    intent.putExtra("newsStyleTypes", newsStyleTypes);
                    intent.putExtra("upclassId", upclassId); //选中的班级
                    intent.putExtra("upUserId", upUserId);//选中的老师
                    intent.putExtra("SignTime", mSignTime);
                    intent.putExtra("endApprovalUserId", upApproveId);//签批人的ID
                    intent.putExtra("endUpCopyId", upCopyId);//抄送人ID
                    intent.putExtra("Step", getString(R.string.sec_step));
                    intent.putExtra("DraftsNotice", DraftsNotice);//草稿数据
                    intent.putExtra("DraftsId", draftsId);//草稿Id
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.back:
                // Back asks for confirmation before finishing, and the clean case below behaves
                // identically.
                showDialog("", getString(R.string.ext_editor), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        baseFinish();
                    }
                });
                break;
            case R.id.ll_notice_type:
                showBottom();
                break;
            case R.id.ll_huiqian_time:
                // Closes the soft keyboard before showing the picker.
                keyboardUtils.closeSoftKeyboard(SendNoticeFirActivity.this);
                showIOSTime();
                break;
            case R.id.clean:
                showDialog("", getString(R.string.ext_editor), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        baseFinish();
                    }
                });
                break;
        }
    }

    private void showIOSTime() {

        // c1 is the current moment, so earlier dates cannot be chosen. c2 uses month 1, which
        // Calendar counts from zero, so the latest allowed date is February 1, 2100.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c2.set(2100, 1, 1);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Choosing any date clears the overdue flag that init may have set, which unblocks
                // next step.
                time = getTime(date);
                tvHuiqiantime.setText(time);
                FinishTimeOut = true;
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.sure))//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.black_on))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black_on))//取消按钮文字颜色
                .setRangDate(c1, c2)//起始终止年月日设定
                .isCenterLabel(false)
                .build();
        pvTime.setDate(Calendar.getInstance());//默认选中当前时间
        pvTime.show();
    }

    public String getTime(Date date) {
        // Creates a new formatter on each call; the output is a zero-padded year-month-day string
        // joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void showBottom() {
        // Builds a new bottom sheet on each tap. It is given its content and shown only inside the
        // success callback, so a failed request shows a toast instead.
        dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.rt_dialog_notice_type, null);
        RecyclerView rcv_guanxi = (RecyclerView) dialogView.findViewById(R.id.rcv_guanxi);
        showLoadingDialog();
        // Sends "notify_type" as the type request's key; each returned entry supplies the display
        // name and the code used as newsStyleTypes.
        HttpsService.getNoticeType("notify_type", new HttpResultObserver<List<NoticeTypeBean>>() {
            @Override
            public void onSuccess(List<NoticeTypeBean> noticeTypeBeen, String message) {
                dismissDialog();
                mNoticeTypeList.clear();
                mNoticeTypeList.addAll(noticeTypeBeen);
                RecycleView_NoticeType_Adapter recycleView_noticeType_adapter = new RecycleView_NoticeType_Adapter(SendNoticeFirActivity.this, R.layout.rt_item_parent, mNoticeTypeList, "");
                // RecycleViewUtil attaches the adapter as a vertical linear list with the default
                // item animator.
                RecycleViewUtil.setRecyclView(SendNoticeFirActivity.this, rcv_guanxi, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_noticeType_adapter);
                recycleView_noticeType_adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
                    @Override
                    public void onItemClickListner(View v, int position, Object t) {
                        tvNoticeType.setText(mNoticeTypeList.get(position).getDictName());
                        // The chosen code replaces newsStyleTypes and sets the receipt row's
                        // visibility with the same 9-or-12 rule used in init.
                        newsStyleTypes = mNoticeTypeList.get(position).getDictCode();
                        if (mNoticeTypeList.get(position).getDictCode().equals("9") || mNoticeTypeList.get(position).getDictCode().equals("12")) { //回执
                            llHuiqianTime.setVisibility(View.VISIBLE);
                            huiqianLine.setVisibility(View.VISIBLE);
                        } else {
                            llHuiqianTime.setVisibility(View.GONE);
                            huiqianLine.setVisibility(View.GONE);
                        }
                        // Refetches the approver and copy lists for the new type before the sheet
                        // closes.
                        data(newsStyleTypes);
                        dialog.dismiss();
                    }
                });


                dialog.setContentView(dialogView);
                dialog.show();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(SendNoticeFirActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(SendNoticeFirActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // A logged-out error calls the base activity's logout instead of showing a toast.
                SendNoticeFirActivity.this.logout(SendNoticeFirActivity.this);
            }
        });


    }

    /**
     * Fetches, for one type code, whether approval is on and the approver and copy user lists,
     * storing them in isValid, mApprovalUserList and mCopyUserList for next step. On failure those
     * fields keep their previous values.
     */
    private void data(String newsStyleTypes) {
        showLoadingDialog();
        HttpsService.getApprovalCopy(newsStyleTypes, new HttpResultObserver<ApprovalCopyBean>() {
            @Override
            public void onSuccess(ApprovalCopyBean approvalCopyBean, String message) {
                //每次切换的时候 清空选择过的ID和人
                MyApplication.getInstance().BMmap2.clear();
                MyApplication.getInstance().PEOPLEmap2.clear();
                MyApplication.getInstance().PEOPLNameEmap2.clear();
                dismissDialog();
                // The two lists are cleared and refilled rather than reassigned, so the same
                // ArrayList instances are later passed as extras.
                isValid = approvalCopyBean.isIsValid();
                List<ApprovalCopyBean.ApprovalUserListBean> approvalUserList = approvalCopyBean.getApprovalUserList();
                List<ApprovalCopyBean.CopyUserListBean> copyUserList = approvalCopyBean.getCopyUserList();
                mApprovalUserList.clear();
                mCopyUserList.clear();
                mApprovalUserList.addAll(approvalUserList);
                mCopyUserList.addAll(copyUserList);
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(SendNoticeFirActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(SendNoticeFirActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                SendNoticeFirActivity.this.logout(SendNoticeFirActivity.this);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code 53 from a later screen is passed back up with setResult and this screen
        // closes too; any other result leaves it open.
        if (resultCode == 53) {
            setResult(53);
            baseFinish();
        }
    }
}
