/*
 * Lets a parent pick one of their children and switch the app's session to that child. onCreate
 * binds views and builds the toolbar and the profile dialog; data() then fetches the parent's
 * children, and initList() shows them with a preselection. The chosen child's details are copied
 * into fields that later steps read. Confirming writes them to preferences and calls sendInfo,
 * which requests the switch and stores the new account and token. It then opens organization
 * selection, or logs the chat client out and back in before opening MainActivity. When the chosen
 * child's isFull is "0", a dialog offers to complete the profile first.
 */
package rt.sngschool.ui.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_ChildAdapter;
import rt.sngschool.bean.user.ParentChildBean;
import rt.sngschool.bean.user.QieHuanBean;
import rt.sngschool.bean.wode.SchoolBean;
import rt.sngschool.cache.UserCacheManager;
import rt.sngschool.hyphenate.DemoHelper;
import rt.sngschool.hyphenate.db.DemoDBManager;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.banjiquan.event.SelectChangeEvent;
import rt.sngschool.ui.wode.OrganizationChangeActivity;
import rt.sngschool.utils.MD5Util;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.dialog.AlertView;
import rt.sngschool.widget.dialog.OnDismissListener;
import rt.sngschool.widget.dialog.OnItemClickListener;

/**
 * Acts as the dialog's item-click and dismiss listener, so the profile dialog's buttons come back
 * to onItemClick.
 */
public class Select_ChildActivity extends BaseActivity implements OnItemClickListener, OnDismissListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.back)
    RelativeLayout back;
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
    @BindView(R.id.rcv_child)
    RecyclerView rcvChild;
    /**
     * Separate preference file, ACCOUNT_INFO, used here only to remember the mobile number after a
     * successful switch.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor edit;
    private RecycleView_ChildAdapter recycleView_childAdapter;
    private List<ParentChildBean> childList = new ArrayList<>();
    /**
     * Index into childList of the selected child; -1 means nothing is selected, and the confirm
     * button refuses to proceed.
     */
    private int checkedPosition = -1;
    /**
     * These fields mirror the selected child's record; every selection path refills them, and
     * onItemClick, onViewClicked and sendInfo read them.
     */
    private String studentId;
    private String studentName;
    private String schoolName;
    private String gradeName;
    private String className;
    private String parentId;
    private String comnunityId;
    private String studentImg;
    private String IdCard;
    private String schoolId;
    /**
     * nickName and avatarImg are filled from the switch response in sendInfo and reused by
     * loginOutEMC to cache the chat user's profile.
     */
    private String nickName;
    private String avatarImg;
    private String studentNameCn;
    private String studentNameEn;
    //是否完善资料的弹窗
    private AlertView mAlertViewExt;
    /**
     * Filled from the switch response and combined with studentId to form the chat user name and
     * password in loginOutEMC.
     */
    private String loginName;
    /**
     * Copied from the selected child; "0" makes the confirm button show the profile dialog instead
     * of switching at once.
     */
    private String isFull;
    private String classId;
    private String id;
    /**
     * Null unless the starting intent carried an isToLogin extra; when set, the first child is
     * preselected, and back logs out instead of just finishing.
     */
    private String isToLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_select__child);
        // Views must be bound before init() touches tvTitle, tvMore and toolbar.
        ButterKnife.bind(this);
        isToLogin = getIntent().getStringExtra("isToLogin");
        mSharedPreferences = getSharedPreferences("ACCOUNT_INFO", MODE_PRIVATE);
        // One editor is kept for the activity's life and reused by sendInfo to save the mobile
        // number.
        edit = mSharedPreferences.edit();
        // init creates the title and the profile dialog before the list request starts, so the
        // dialog exists by the time any result lets the user confirm.
        init();
        data();
    }

    private void data() {
        // The loading dialog is dismissed in every callback below except the logout one.
        showLoadingDialog();
        // The request uses the UID stored in preferences, which sendInfo overwrites after a
        // switch.
        String uid = PreferenceUtil.getPreference_String("UID", "");
        HttpsService.getParentChild(uid, new HttpResultObserver<List<ParentChildBean>>() {

            @Override
            public void onSuccess(List<ParentChildBean> parentChildBeen, String message) {
                // Clearing first makes a repeat call, such as the reload in onActivityResult,
                // replace the list rather than append to it.
                childList.clear();
                childList.addAll(parentChildBeen);
                // initList builds a new adapter each time, so selection and row listeners are set
                // up again after every fetch.
                initList();
                dismissDialog();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(Select_ChildActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(Select_ChildActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(Select_ChildActivity.this);
            }
        });
    }

    private void initList() {
        // The adapter is given childList itself, so setChecked calls on its items show up after
        // notifyDataSetChanged.
        recycleView_childAdapter = new RecycleView_ChildAdapter(Select_ChildActivity.this, R.layout.rt_item_choose_child, childList);
        RecycleViewUtil.setRecyclView(Select_ChildActivity.this, rcvChild, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_childAdapter);

        // With isToLogin set and at least one child, index 0 is selected; otherwise the stored
        // studentId decides which row is checked.
        if (isToLogin!= null && !childList.isEmpty()){
            checkedPosition = 0;
            childList.get(0).setChecked(true);
            studentId = childList.get(checkedPosition).getStudentId();
            classId = childList.get(checkedPosition).getClassId();
            id = childList.get(checkedPosition).getId();
            studentName = childList.get(checkedPosition).getStudentName();
            studentNameEn = childList.get(checkedPosition).getStudentNameEn();
            studentNameCn = childList.get(checkedPosition).getStudentNameCn();
            schoolName = childList.get(checkedPosition).getSchoolName();
            gradeName = childList.get(checkedPosition).getGradeName();
            className = childList.get(checkedPosition).getClassName();
            parentId = childList.get(checkedPosition).getParentId();
            comnunityId = childList.get(checkedPosition).getComnunityId();
            studentImg = childList.get(checkedPosition).getStudentImg();
            schoolId = childList.get(checkedPosition).getSchoolId();
            IdCard = childList.get(checkedPosition).getIdCard();
            isFull = childList.get(checkedPosition).getIsFull();
            recycleView_childAdapter.notifyDataSetChanged();
        }else {
            // Each child whose studentId equals the stored one is marked and copied; for example,
            // a stored "s2" with children s1, s2 and s3 gives checkedPosition 1. If none matches,
            // checkedPosition keeps its previous value, which is -1 on first load.
            for (int i = 0; i < childList.size(); i++

                    ) {
                String itemStudentId = childList.get(i).getStudentId();
                if (itemStudentId.equals(PreferenceUtil.getPreference_String("studentId", ""))) {
                    checkedPosition = i;
                    childList.get(i).setChecked(true);
                    studentId = childList.get(checkedPosition).getStudentId();
                    classId = childList.get(checkedPosition).getClassId();
                    schoolId = childList.get(checkedPosition).getSchoolId();
                    id = childList.get(checkedPosition).getId();
                    studentName = childList.get(checkedPosition).getStudentName();
                    studentNameEn = childList.get(checkedPosition).getStudentNameEn();
                    studentNameCn = childList.get(checkedPosition).getStudentNameCn();
                    schoolName = childList.get(checkedPosition).getSchoolName();
                    gradeName = childList.get(checkedPosition).getGradeName();
                    className = childList.get(checkedPosition).getClassName();
                    parentId = childList.get(checkedPosition).getParentId();
                    comnunityId = childList.get(checkedPosition).getComnunityId();
                    studentImg = childList.get(checkedPosition).getStudentImg();
                    IdCard = childList.get(checkedPosition).getIdCard();
                    isFull = childList.get(checkedPosition).getIsFull();
                    recycleView_childAdapter.notifyDataSetChanged();
                }
            }
        }

        // Tapping a child's picture makes that row the only checked one and copies its details
        // into the selection fields.
        recycleView_childAdapter.setOnPicClickListener(new RecycleView_ChildAdapter.OnPicClickListener() {
            @Override
            public void onPicClick(int position, List<ParentChildBean> mDatas) {
                // Every row is visited so that the previously checked child is cleared as well.
                for (int i = 0
                        ; i < childList.size()
                        ; i++) {
                    if (i == position) {
                        childList.get(i).setChecked(true);
                    } else {
                        childList.get(i).setChecked(false);
                    }
                }
                // checkedPosition is set before studentNameEn and studentNameCn are read through
                // it, so those lookups use the same row as the rest.
                checkedPosition = position;
                studentId = childList.get(position).getStudentId();
                classId = childList.get(position).getClassId();
                id = childList.get(position).getId();
                studentName = childList.get(position).getStudentName();
                studentNameEn = childList.get(checkedPosition).getStudentNameEn();
                studentNameCn = childList.get(checkedPosition).getStudentNameCn();
                schoolName = childList.get(position).getSchoolName();
                gradeName = childList.get(position).getGradeName();
                className = childList.get(position).getClassName();
                parentId = childList.get(position).getParentId();
                comnunityId = childList.get(position).getComnunityId();
                studentImg = childList.get(position).getStudentImg();
                schoolId = childList.get(position).getSchoolId();
                IdCard = childList.get(position).getIdCard();
                isFull = childList.get(position).getIsFull();
                recycleView_childAdapter.notifyDataSetChanged();
            }
        });

        // The row's button opens the edit screen for that child without changing the selection;
        // request code 0 and a result of 50 lead back to onActivityResult.
        recycleView_childAdapter.setOnBtnClickListener(new RecycleView_ChildAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(int position, List<ParentChildBean> mDatas) {
                Intent intent = new Intent(Select_ChildActivity.this, ModifyStuInfoActivity.class);
                intent.putExtra("stu_name_en", mDatas.get(position).getStudentNameEn());
                intent.putExtra("stu_name", mDatas.get(position).getStudentName());
                intent.putExtra("stu_name_cn", mDatas.get(position).getStudentNameCn());
                intent.putExtra("stu_head_pic", mDatas.get(position).getStudentImg());
                intent.putExtra("stu_id_card", mDatas.get(position).getIdCard());
                intent.putExtra("studentId", mDatas.get(position).getStudentId());
                // Here stu_class is the community name, whereas onItemClick passes gradeName +
                // className under the same key.
                intent.putExtra("stu_class", mDatas.get(position).getCommunityName());
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so a result of 50 from any activity started here reloads the
        // children.
        switch (resultCode) {
            case 50:
                //重新请求一遍
                data();
                break;

        }
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.choose_student);
        tvMore.setText(R.string.sure);
        tvMore.setVisibility(View.VISIBLE);
        // Built once and reused by the confirm button and onKeyDown; this activity is passed twice
        // as the dialog's listeners, so its button clicks arrive in onItemClick.
        mAlertViewExt = new AlertView("", getString(R.string.prompt), getString(R.string.full_info_message), getString(R.string.next_full_info), null, new String[]{getString(R.string.to_full_info)}, this, AlertView.Style.Alert, this);
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // A click on the profile dialog with any position other than -1 opens the edit screen for
        // the selected child. Position -1, or any other source, stores the selection and switches
        // without editing.
        if (o == mAlertViewExt && position != -1) {
            Intent intent = new Intent(Select_ChildActivity.this, ModifyStuInfoActivity.class);
            intent.putExtra("stu_name", studentName);
            intent.putExtra("stu_head_pic", studentImg);
            intent.putExtra("stu_id_card", IdCard);
            intent.putExtra("studentId", studentId);
            // The class label is the plain concatenation of grade and class, for example "Grade 3"
            // and "Class 2" give "Grade 3Class 2".
            intent.putExtra("stu_class", gradeName + className);
            intent.putExtra("stu_name_en", studentNameEn);
            intent.putExtra("stu_name_cn", studentNameCn);
            startActivityForResult(intent, 0);
        } else {
            // Both branches write the same keys, so the outcome is the same whether or not a
            // community_id was already stored.
            String communityId = PreferenceUtil.getPreference_String("community_id", "");
            if (TextUtils.isEmpty(communityId)) {
                //--学生id
                PreferenceUtil.setPreference_String("studentId", studentId);
                //--班级圈Id
                PreferenceUtil.setPreference_String("BANJIQUAN_ID", classId);
                //--社群Id
                PreferenceUtil.setPreference_String("community_id", comnunityId);
                //--获取学生名字
                PreferenceUtil.setPreference_String("STUDENGT_NAME", studentName);
                PreferenceUtil.setPreference_String("STUDENGT_NAME_EN", studentNameEn);
                PreferenceUtil.setPreference_String("STUDENGT_NAME_CN", studentNameCn);
                //--学校
                PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                //--年级班级
                PreferenceUtil.setPreference_String("GRADECLASS", gradeName + className);
                //--用户家长Id
                PreferenceUtil.setPreference_String("PARENTID", parentId);
                //--用户头像
                PreferenceUtil.setPreference_String("STUDENTIMG", studentImg);
                //--学生学校ID
                PreferenceUtil.setPreference_String("schoolId", schoolId);
                //--学生身份证
                PreferenceUtil.setPreference_String("ID_CARD", IdCard);

            } else if (!TextUtils.isEmpty(communityId)) {
                //--学生id
                PreferenceUtil.setPreference_String("studentId", studentId);
                //--班级圈Id
                PreferenceUtil.setPreference_String("BANJIQUAN_ID", classId);
                //--社群Id
                PreferenceUtil.setPreference_String("community_id", comnunityId);
                //--获取学生名字
                PreferenceUtil.setPreference_String("STUDENGT_NAME", studentName);
                PreferenceUtil.setPreference_String("STUDENGT_NAME_EN", studentNameEn);
                PreferenceUtil.setPreference_String("STUDENGT_NAME_CN", studentNameCn);
                //--学校
                PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                //--年级班级
                PreferenceUtil.setPreference_String("GRADECLASS", gradeName + className);
                //--用户家长Id
                PreferenceUtil.setPreference_String("PARENTID", parentId);
                //--用户头像
                PreferenceUtil.setPreference_String("STUDENTIMG", studentImg);
                //--学生学校ID
                PreferenceUtil.setPreference_String("schoolId", schoolId);
                //--学生身份证
                PreferenceUtil.setPreference_String("ID_CARD", IdCard);
            }
            // sendInfo runs after the preferences are written and takes parentId and studentId
            // from the fields.
            sendInfo();
        }

    }

    /**
     * Handles the bound back and more layouts; the view id chooses the action.
     */
    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // With isToLogin set, the user is logged out rather than returned to a previous
                // screen.
                if (isToLogin!= null){
                    logout(Select_ChildActivity.this);
                }else {
                    baseFinish();
                }
                break;
            case R.id.more:
                // The toast and early return keep the code below from reading selection fields
                // that were never filled.
                if (checkedPosition == -1) {
                    ToastUtil.show(Select_ChildActivity.this, getString(R.string.please_select_students));
                    return;
                }
                // isFull "0" defers the switch to the profile dialog; any other value stores the
                // selection and switches immediately.
                if (isFull.equals("0")) {
                    mAlertViewExt.show();
                } else {
                    // As in onItemClick, both branches store identical keys, so the existing
                    // community_id does not change what is written.
                    String communityId = PreferenceUtil.getPreference_String("community_id", "");
                    if (TextUtils.isEmpty(communityId)) {
                        //--学生id
                        PreferenceUtil.setPreference_String("studentId", studentId);
                        //--班级圈Id
                        PreferenceUtil.setPreference_String("BANJIQUAN_ID", classId);
                        //--社群Id
                        PreferenceUtil.setPreference_String("community_id", comnunityId);
                        //--获取学生名字
                        PreferenceUtil.setPreference_String("STUDENGT_NAME", studentName);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME_EN", studentNameEn);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME_CN", studentNameCn);
                        //--学校
                        PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                        //--年级班级
                        PreferenceUtil.setPreference_String("GRADECLASS", gradeName + className);
                        //--用户家长Id
                        PreferenceUtil.setPreference_String("PARENTID", parentId);
                        //--用户头像
                        PreferenceUtil.setPreference_String("STUDENTIMG", studentImg);
                        //--学生学校ID
                        PreferenceUtil.setPreference_String("schoolId", schoolId);
                        //--学生身份证
                        PreferenceUtil.setPreference_String("ID_CARD", IdCard);

                    } else if (!TextUtils.isEmpty(communityId)) {
                        //--学生id
                        PreferenceUtil.setPreference_String("studentId", studentId);
                        //--班级圈Id
                        PreferenceUtil.setPreference_String("BANJIQUAN_ID", classId);
                        //--社群Id
                        PreferenceUtil.setPreference_String("community_id", comnunityId);
                        //--获取学生名字
                        PreferenceUtil.setPreference_String("STUDENGT_NAME", studentName);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME_EN", studentNameEn);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME_CN", studentNameCn);
                        //--学校
                        PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                        //--年级班级
                        PreferenceUtil.setPreference_String("GRADECLASS", gradeName + className);
                        //--用户家长Id
                        PreferenceUtil.setPreference_String("PARENTID", parentId);
                        //--用户头像
                        PreferenceUtil.setPreference_String("STUDENTIMG", studentImg);
                        //--学生学校ID
                        PreferenceUtil.setPreference_String("schoolId", schoolId);
                        //--学生身份证
                        PreferenceUtil.setPreference_String("ID_CARD", IdCard);
                    }
                    sendInfo();
                }
                break;
        }
    }

    //登出环信账号
    private void loginOutEMC() {
        // Called only after a successful switch with one school; it relies on loginName, nickName
        // and avatarImg from sendInfo and on studentId from the selection.
        DemoHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The local chat database is closed before the current chat user name is
                        // replaced and the new login starts.
                        DemoDBManager.getInstance().closeDB();

                        // reset current user name before login
                        DemoHelper.getInstance().setCurrentUserName(loginName + studentId);
                        // The chat user id is loginName + studentId, for example "p01" and "s7"
                        // give "p01s7", so each child of one parent has its own chat identity.
                        UserCacheManager.save(loginName + studentId, nickName, avatarImg);
                        // The password is the MD5 of loginName followed by a fixed string, so it
                        // depends only on the parent's login name and not on the child.
                        LoginEMC(loginName + studentId, MD5Util.encrypt(loginName + "PASSWORD_SALT_PLACEHOLDER"));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // The callback may arrive off the main thread, so the dialog dismissal and toast
                // are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        Toast.makeText(Select_ChildActivity.this, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Requests the switch to the selected child with parentId and studentId, then replaces the
     * stored session with the response.
     */
    private void sendInfo() {
        showLoadingDialog();
        //切换账号接口请求
        HttpsService.getqiehuanChild(parentId, studentId, new HttpResultObserver<QieHuanBean>() {
            @Override
            public void onSuccess(QieHuanBean qieHuanBean, String message) {
                //用户id
                String uid = qieHuanBean.getId();
                //用户名
                String userName = qieHuanBean.getUserName();
                //名称
                nickName = qieHuanBean.getNickName();
                //手机号
                String mobile = qieHuanBean.getMobile();
                //TOken
                String token = qieHuanBean.getToken();
                //头像
                avatarImg = qieHuanBean.getAvatarImg();
                //登录名
                loginName = qieHuanBean.getLoginName();
                //图片服务器地址
                String imageService = qieHuanBean.getImageService();

                PreferenceUtil.setPreference_String("UID", uid);
                PreferenceUtil.setPreference_String("USERNAME", userName);
                PreferenceUtil.setPreference_String("NICKNAME", nickName);
                // LOGINNAME is stored with the student id appended, matching the chat user name
                // that loginOutEMC logs in with.
                PreferenceUtil.setPreference_String("LOGINNAME", loginName + studentId);
                PreferenceUtil.setPreference_String("MOBILE", mobile);
                PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                PreferenceUtil.setPreference_String("LOGIN_TYPE", "family");
                PreferenceUtil.setPreference_String("userloginType", "2");
                // The token is stored already prefixed with the Bearer scheme.
                PreferenceUtil.setPreference_String("TOKEN", "Bearer " + token);
                // An empty image server in the response falls back to Constant.BASE_URL, and that
                // value is both stored and set as the image base URL.
                if (TextUtils.isEmpty(imageService)) {
                    imageService = Constant.BASE_URL;
                }
                PreferenceUtil.setPreference_String("IMAGE_SERVICE", imageService);
                //记录登录时间（秒）
                long time = System.currentTimeMillis() / 1000;
                // Seconds since the epoch, so 1,700,000,000,123 ms is stored as "1700000000".
                PreferenceUtil.setPreference_String("LOGIN_TIME", "" + time);
                /** 用于头像等 **/
                Constant.IMG_BASE_URL = imageService;

                //登录成功后手机号记录在本地
                edit.putString("ACCOUNT_INFO_MOBILE", mobile);
                // apply writes the preference asynchronously and does not report failure.
                edit.apply();
                //服务器schoolInfoOutDtos为数组形式
                List<SchoolBean> schoolInfoOutDtos = qieHuanBean.getSchoolInfoOutDtos();
                // SCHOOL_SIZE records the number of schools in the response; exactly one goes
                // straight on to chat re-login, while any other count, including zero, opens
                // OrganizationChangeActivity with type "login".
                PreferenceUtil.setPreference_Int("SCHOOL_SIZE", schoolInfoOutDtos.size());
                if (schoolInfoOutDtos.size() == 1) {
                    // The selection-change event is posted before the chat re-login starts.
                    EventBus.getDefault().post(new SelectChangeEvent(true));
                    loginOutEMC();
                } else {
                    // The loading dialog is closed here because this path does not reach LoginEMC,
                    // which closes it on the other path.
                    dismissDialog();
                    Intent intent = new Intent(Select_ChildActivity.this, OrganizationChangeActivity.class);
                    intent.putExtra("type", "login");
                    startActivity(intent);
                }
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(Select_ChildActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(Select_ChildActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // A logout response from the server ends the session instead of showing an error,
                // and the loading dialog is left to logout.
                logout(Select_ChildActivity.this);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the profile dialog if it is showing; otherwise it behaves like the
            // back layout.
            if (mAlertViewExt.isShowing()) {
                mAlertViewExt.dismiss();
            } else {
                if (isToLogin!= null){
                    logout(Select_ChildActivity.this);
                }else {
                    baseFinish();
                }
            }
            // Returning false without calling super keeps the default back handling from running
            // for this key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first parameter is the chat user name built in loginOutEMC, despite being called mobile.
     */
    private void LoginEMC(String mobile, String md5Pwd) {
        // call login method
        EMClient.getInstance().login(mobile, md5Pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success the LOGINING flag is set, groups and conversations are loaded, the
                // profile is requested and MainActivity opens; this activity itself is not
                // finished here.
                dismissDialog();
                /**  加载所有本地群和会话 **/
                PreferenceUtil.setPreference_Boolean("LOGINING", true);
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                //获取自己用户昵称
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                Intent intent = new Intent(Select_ChildActivity.this, MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // The failure toast appends the chat client's message to the localized
                        // login-failed text.
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
