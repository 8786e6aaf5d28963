/*
 * Lists the schools the signed-in account belongs to and, when one is tapped, switches the whole
 * session to that school. onCreate binds the views, reads the optional "type" extra and calls
 * data, which loads the list into mList and hands it to initList for display. A tap goes to
 * switchOrganiza, which picks the teacher or the student/parent endpoint by the stored login type
 * and writes the returned identity, token and school or student details to preferences. It then
 * opens PerfectInfoActivity, goes straight to MainActivity, or logs the Hyphenate chat account out
 * and in again through loginOutEMC and LoginEMC before starting MainActivity.
 */
package rt.sngschool.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_JiGouChange_Adapter;
import rt.sngschool.bean.wode.SchoolBean;
import rt.sngschool.bean.wode.switchSchoolBean;
import rt.sngschool.bean.wode.switchSchoolTBean;
import rt.sngschool.cache.UserCacheManager;
import rt.sngschool.hyphenate.DemoHelper;
import rt.sngschool.hyphenate.db.DemoDBManager;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.user.PerfectInfoActivity;
import rt.sngschool.utils.LoginStateUtils.FamilyLoginState;
import rt.sngschool.utils.LoginStateUtils.LoginContext;
import rt.sngschool.utils.LoginStateUtils.TeacherLoginState;
import rt.sngschool.utils.MD5Util;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.dialog.event.RefreshSwitchSchoolEvent;

/**
 * 机构切换
 */
public class OrganizationChangeActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.clean)
    RelativeLayout clean;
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
     * The "type" intent extra; only whether it is empty is ever tested. For a teacher switch,
     * non-empty leads to info completion or a chat re-login, while empty goes straight to
     * MainActivity.
     */
    private String type;
    /**
     * Set once in data() from the "userloginType" preference and not updated by either switch
     * response; switchOrganiza and LoginEMC compare it with "1" to choose the teacher path.
     */
    private String userType;
    /**
     * Backing list for the adapter, refilled in place by data() and indexed by the tapped position
     * in switchOrganiza and its callbacks, so it must match what the list shows.
     */
    List<SchoolBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_select__child);
        // Binding right after setContentView fills the @BindView fields and the back click handler
        // that init and initList rely on; before this call those fields are null.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        init();
        data();
    }

    //网络请求 展示机构列表
    private void data() {
        // The loading dialog is dismissed in onSuccess and in both error callbacks; _onLoginOut
        // calls logout instead.
        showLoadingDialog();

        // Saved in the field for the later switch and chat-login steps; it becomes an empty string
        // when the preference was never set.
        userType = PreferenceUtil.getPreference_String("userloginType", "");

        //学生ID
        String studentId = PreferenceUtil.getPreference_String("studentId", "");

        // Results come back through HttpResultObserver: onSuccess with the list, _onError with the
        // thrown error, _onErrorLocal with a message and code, and _onLoginOut, which is handled
        // here by logging out.
        HttpsService.getSchoolList(userType, studentId, new HttpResultObserver<List<SchoolBean>>() {
            @Override
            public void onSuccess(List<SchoolBean> schoolBean, String message) {
                dismissDialog();
                // The list object is kept and its contents replaced, so the mList field never
                // changes identity; initList then builds a new adapter over it.
                mList.clear();
                mList.addAll(schoolBean);
                initList();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(OrganizationChangeActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(OrganizationChangeActivity.this, message);

            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(OrganizationChangeActivity.this);
            }
        });
    }

    //展示列表
    private void initList() {
        // A fresh adapter is created over mList with the item layout on every successful load.
        RecycleView_JiGouChange_Adapter NewClassAlbum_adapter = new RecycleView_JiGouChange_Adapter(this, R.layout.rt_item_organ_select, mList);
        RecycleViewUtil.setRecyclView(this, rcvChild, "linearlayout", "v", new DefaultItemAnimator(), true, NewClassAlbum_adapter);
        // The click handler passes on only the position; switchOrganiza looks the school up in
        // mList again.
        NewClassAlbum_adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                //切换机构
                switchOrganiza(position);
            }
        });
    }

    //切换机构 接口
    private void switchOrganiza(final int position) {
        // Dismissed on error, or at the step that ends each switch path: before
        // PerfectInfoActivity, before MainActivity, or in the chat logout and login callbacks.
        showLoadingDialog();
        String userloginType = PreferenceUtil.getPreference_String("userloginType", "");
        String studentId = PreferenceUtil.getPreference_String("studentId", "");
        String parentId = PreferenceUtil.getPreference_String("PARENTID", "");

        // Example: tapping the third row, position 2, sends the school id of mList.get(2) to the
        // switch endpoint.
        String schoolId = mList.get(position).getSchoolId();
        // For login type "1" the student and parent ids are blanked; the teacher request below
        // does not take them.
        if (PreferenceUtil.getPreference_String("userloginType", "").equals("1")) {
            studentId = "";
            parentId = "";
        }
        // Login type "1" uses the teacher endpoint and switchSchoolTBean. Every other value,
        // including an empty one, uses the student/parent endpoint.
        if (userloginType.equals("1")) {
            // The teacher request sends only the school id and the login type.
            HttpsService.switchSchoolT(schoolId, userloginType, new HttpResultObserver<switchSchoolTBean>() {
                @Override
                public void onSuccess(switchSchoolTBean switchSchoolBean, String message) {
                    // The login type written back here is the one read in data(), not a value
                    // taken from the response.
                    String userTypestr = String.valueOf(userType);

                    String loginName = switchSchoolBean.getLoginName();
                    String uid = switchSchoolBean.getId();
                    String userName = switchSchoolBean.getUserName();
                    String nickName = switchSchoolBean.getNickName();
                    String mobile = switchSchoolBean.getMobile();
                    String imageService = switchSchoolBean.getImageService();
                    String schoolName = switchSchoolBean.getSchoolName();
                    String IdCard = switchSchoolBean.getCerCode();
                    // These identity values from the response overwrite those saved for the
                    // previous school.
                    PreferenceUtil.setPreference_String("UID", uid);
                    PreferenceUtil.setPreference_String("USERNAME", userName);
                    PreferenceUtil.setPreference_String("NICKNAME", nickName);
                    PreferenceUtil.setPreference_String("CARD_NO", IdCard);
                    PreferenceUtil.setPreference_String("MOBILE", mobile);

                    //userType   1: 老师  2:家长
                    PreferenceUtil.setPreference_String("userloginType", userTypestr);
                    // An empty image host falls back to Constant.BASE_URL. The result is both
                    // saved and assigned to the static Constant.IMG_BASE_URL, so code reading that
                    // static sees the new host at once.
                    if (TextUtils.isEmpty(imageService)) {
                        imageService = Constant.BASE_URL;
                    }
                    //图片Base  URL
                    PreferenceUtil.setPreference_String("IMAGE_SERVICE", imageService);
                    Constant.IMG_BASE_URL = imageService;

                    PreferenceUtil.setPreference_String("LOGIN_TYPE", "teacher");
                    PreferenceUtil.setPreference_String("LOGINNAME", loginName);
                    PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);

                    //头像
                    String avatarImg = switchSchoolBean.getAvatarImg();
                    //TOKEN
                    String token = switchSchoolBean.getToken();
                    //是否班主任  1 是
                    String isHeadTeacher = switchSchoolBean.getIsHeadTeacher();
                    PreferenceUtil.setPreference_String("schoolId", mList.get(position).getSchoolId());
                    // The token is stored with a "Bearer " prefix; for example, token abc is saved
                    // as "Bearer abc".
                    PreferenceUtil.setPreference_String("TOKEN", "Bearer " + token);
                    PreferenceUtil.setPreference_String("isHeadTeacher", isHeadTeacher);
                    // Login time in whole seconds since the epoch, saved as a decimal string.
                    long time = System.currentTimeMillis() / 1000;
                    PreferenceUtil.setPreference_String("LOGIN_TIME", time + "");
                    // A non-empty type leads to info completion or a chat re-login as the teacher;
                    // an empty type posts the refresh event and opens MainActivity without
                    // touching the chat session.
                    if (!TextUtils.isEmpty(type)) {
                        if (userType.equals("1")) {
                            String isFull = switchSchoolBean.getIsFull();
                            // When isFull is "0", PerfectInfoActivity opens with the avatar, the
                            // saved card number and the ORGANIZATION marker. Any other value sets
                            // the chat user name, caches the profile and logs into chat directly.
                            if (isFull.equals("0")) {
                                dismissDialog();
                                //需要 完善用户信息
                                String cardNo = PreferenceUtil.getPreference_String("CARD_NO", "");
                                Intent intent = new Intent(OrganizationChangeActivity.this, PerfectInfoActivity.class);
                                intent.putExtra("avatarImg", avatarImg);
                                intent.putExtra("CARD_NO", cardNo);
                                //组织架构 切换身份证 信息完善Intent 标识
                                intent.putExtra("ORGANIZATION", "ORGANIZATION");
                                startActivity(intent);
                            } else {
                                //无需完善信息
                                DemoHelper.getInstance().setCurrentUserName(loginName);
                                //保存id
                                UserCacheManager.save(loginName, nickName, avatarImg);
                                // The teacher's chat account id is the bare loginName, whereas the
                                // parent path appends the student id. The password is
                                // MD5Util.encrypt of loginName followed by a fixed suffix.
                                LoginEMC(loginName, MD5Util.encrypt(loginName + "school.example"));
                            }
                        }

                    } else if (userType.equals("1")) {
                        dismissDialog();
                        //跳转到首页
                        EventBus.getDefault().post(new RefreshSwitchSchoolEvent(true));

                        // The RefreshSwitchSchoolEvent is posted before MainActivity starts, the
                        // same order LoginEMC uses.
                        baseStartActivity(OrganizationChangeActivity.this, MainActivity.class);
                    }

                }

                @Override
                public void _onError(Throwable e) {
                    dismissDialog();
                    ToastUtil.show(OrganizationChangeActivity.this, e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int code) {
                    dismissDialog();
                    ToastUtil.show(OrganizationChangeActivity.this, message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int code) {
                    logout(OrganizationChangeActivity.this);
                }
            });
        } else {
            // studentId and parentId are sent as stored, since this branch runs only when the
            // login type is not "1".
            HttpsService.switchSchool(schoolId, userloginType, studentId, parentId, new HttpResultObserver<switchSchoolBean>() {
                @Override
                public void onSuccess(switchSchoolBean switchSchoolBean, String message) {
                    String avatarImg = switchSchoolBean.getAvatarImg();
                    String loginName = switchSchoolBean.getLoginName();
                    String nickName = switchSchoolBean.getNickName();
                    String userName = switchSchoolBean.getUserName();
                    String mobile = switchSchoolBean.getMobile();
                    String token = switchSchoolBean.getToken();
                    // Unlike the teacher path, the login type saved here comes from the response.
                    String userTypestr = switchSchoolBean.getUserType();
                    String imageService = switchSchoolBean.getImageService();
                    PreferenceUtil.setPreference_String("schoolId", mList.get(position).getSchoolId());
                    PreferenceUtil.setPreference_String("TOKEN", "Bearer " + token);
                    // SCHOOL_NAME is first taken from the tapped list entry, then overwritten with
                    // the student's school name in either branch below.
                    PreferenceUtil.setPreference_String("SCHOOL_NAME", mList.get(position).getSchoolName());
                    String uid = switchSchoolBean.getId();
                    PreferenceUtil.setPreference_String("UID", uid);
                    PreferenceUtil.setPreference_String("USERNAME", userName);
                    PreferenceUtil.setPreference_String("NICKNAME", nickName);
                    PreferenceUtil.setPreference_String("MOBILE", mobile);
                    //userType   1: 老师  2:家长
                    PreferenceUtil.setPreference_String("userloginType", userTypestr);
                    if (TextUtils.isEmpty(imageService)) {
                        imageService = Constant.BASE_URL;
                    }
                    //图片Base  URL
                    PreferenceUtil.setPreference_String("IMAGE_SERVICE", imageService);
                    Constant.IMG_BASE_URL = imageService;
                    long time = System.currentTimeMillis() / 1000;
                    PreferenceUtil.setPreference_String("LOGIN_TIME", time + "");


                    // Both branches below save the same student fields and call loginOutEMC with
                    // the same arguments, so on this path type does not change the outcome.
                    if (!TextUtils.isEmpty(type)) {
                        //跳转到登录
                        switchSchoolBean.StudentBean studentsBean = switchSchoolBean.getStudent();
                        String classId = studentsBean.getClassId();
                        String communityId = studentsBean.getCommunityId();
                        String studentName = studentsBean.getStudentName();
                        String studentNameCn = studentsBean.getStudentNameCn();
                        String studentNameEn = studentsBean.getStudentNameEn();
                        String gradeName = studentsBean.getGradeName();
                        String className = studentsBean.getClassName();
                        String parentId = studentsBean.getParentId();
                        String studentImg = studentsBean.getStudentImg();
                        String schoolName = studentsBean.getSchoolName();
                        String schoolId = studentsBean.getSchoolId();
                        String idCard = studentsBean.getIdCard();

                        // studentId comes from the top level of the response, while the other
                        // student fields come from getStudent().
                        String studentId = switchSchoolBean.getStudentId();
                        PreferenceUtil.setPreference_String("studentId", studentId);
                        PreferenceUtil.setPreference_String("schoolId", schoolId);
                        PreferenceUtil.setPreference_String("BANJIQUAN_ID", classId);
                        PreferenceUtil.setPreference_String("community_id", communityId);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME", studentName);
                        // An empty Chinese name falls back to studentName; for example,
                        // studentNameCn "" with studentName "X" saves "X".
                        if (TextUtils.isEmpty(studentNameCn)) {
                            studentNameCn = studentName;
                        }
                        PreferenceUtil.setPreference_String("STUDENGT_NAME_CN", studentNameCn);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME_EN", studentNameEn);
                        PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                        // Grade and class names are joined with no separator, so "Grade 3" and
                        // "Class 2" give "Grade 3Class 2". A null part becomes the text "null"
                        // through string concatenation.
                        PreferenceUtil.setPreference_String("GRADECLASS", gradeName + className);
                        PreferenceUtil.setPreference_String("PARENTID", parentId);
                        PreferenceUtil.setPreference_String("STUDENTIMG", studentImg);

                        // The login name is saved with the student id appended, which matches the
                        // chat account id that loginOutEMC logs into.
                        PreferenceUtil.setPreference_String("LOGINNAME", loginName + studentId);

                        PreferenceUtil.setPreference_String("ID_CARD", idCard);

                        // The chat re-login starts only after every preference for the new school
                        // has been written.
                        loginOutEMC(loginName, studentId, nickName, avatarImg);

                    } else {

                        //跳转到首页
                        switchSchoolBean.StudentBean studentsBean = switchSchoolBean.getStudent();
                        String classId = studentsBean.getClassId();
                        String communityId = studentsBean.getCommunityId();
                        String studentName = studentsBean.getStudentName();
                        String studentNameEn = studentsBean.getStudentNameEn();
                        String studentNameCn = studentsBean.getStudentNameCn();
                        String gradeName = studentsBean.getGradeName();
                        String className = studentsBean.getClassName();
                        String parentId = studentsBean.getParentId();
                        String studentImg = studentsBean.getStudentImg();
                        String schoolName = studentsBean.getSchoolName();
                        String schoolId = studentsBean.getSchoolId();
                        String idCard = studentsBean.getIdCard();
                        String studentId = switchSchoolBean.getStudentId();
                        PreferenceUtil.setPreference_String("studentId", studentId);
                        PreferenceUtil.setPreference_String("schoolId", schoolId);
                        PreferenceUtil.setPreference_String("BANJIQUAN_ID", classId);
                        PreferenceUtil.setPreference_String("community_id", communityId);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME", studentName);
                        if (TextUtils.isEmpty(studentNameCn)) {
                            studentNameCn = studentName;
                        }
                        PreferenceUtil.setPreference_String("STUDENGT_NAME_CN", studentNameCn);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME_EN", studentNameEn);

                        PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                        PreferenceUtil.setPreference_String("GRADECLASS", gradeName + className);
                        PreferenceUtil.setPreference_String("PARENTID", parentId);
                        PreferenceUtil.setPreference_String("STUDENTIMG", studentImg);
                        PreferenceUtil.setPreference_String("LOGINNAME", loginName + studentId);
                        PreferenceUtil.setPreference_String("ID_CARD", idCard);
                        loginOutEMC(loginName, studentId, nickName, avatarImg);
                    }
                }

                @Override
                public void _onError(Throwable e) {
                    dismissDialog();
                    ToastUtil.show(OrganizationChangeActivity.this, e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int code) {
                    dismissDialog();
                    ToastUtil.show(OrganizationChangeActivity.this, message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int code) {
                    logout(OrganizationChangeActivity.this);
                }
            });
        }
    }

    //先退出环信账号
    private void loginOutEMC(final String loginName, final String studentId, final String nickName, final String avatarImg) {
        // The current chat account is logged out first; the login as the new account starts only
        // from onSuccess.
        DemoHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                // The callback may arrive off the main thread, so closing the database and
                // starting the new login are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The local chat database is closed before the current user name is
                        // replaced with the new account id.
                        DemoDBManager.getInstance().closeDB();
                        DemoHelper.getInstance().setCurrentUserName(loginName + studentId);
                        //保存id
                        UserCacheManager.save(loginName + studentId, nickName, avatarImg);
                        // Example: loginName "p01" and studentId "s9" give the chat account
                        // "p01s9", while the password is still derived from loginName alone.
                        LoginEMC(loginName + studentId, MD5Util.encrypt(loginName + "school.example"));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // If the logout fails, the switch stops here: preferences already hold the
                        // new school, but no chat login is attempted and MainActivity is not
                        // started.
                        Toast.makeText(OrganizationChangeActivity.this, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    @Override
    public void init() {
        // init sets tvTitle, so it must run after ButterKnife.bind in onCreate.
        setToolbar(toolbar);
        tvTitle.setText(R.string.organza_change);
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Only the back view is registered for clicks through the ViewBinder, so back is the only
        // case handled.
        switch (view.getId()) {

            case R.id.back:
                baseFinish();
                break;
        }
    }

    //登录环信
    private void LoginEMC(final String UserName, final String Password) {

        EMClient.getInstance().login(UserName, Password, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                dismissDialog();
                // userType "1" sets the teacher login state and LOGIN_TYPE "teacher"; any other
                // value sets the family state and "family". Both branches post
                // RefreshSwitchSchoolEvent(true) before MainActivity starts.
                if (userType.equals("1")) {
                    LoginContext.getInstance().setmState(new TeacherLoginState());
                    PreferenceUtil.setPreference_String("LOGIN_TYPE", "teacher");
                    EventBus.getDefault().post(new RefreshSwitchSchoolEvent(true));
                } else {
                    EventBus.getDefault().post(new RefreshSwitchSchoolEvent(true));
                    LoginContext.getInstance().setmState(new FamilyLoginState());
                    PreferenceUtil.setPreference_String("LOGIN_TYPE", "family");
                }
                //切换单位完成
                PreferenceUtil.setPreference_Boolean("LOGINING", true);

                baseStartActivity(OrganizationChangeActivity.this, MainActivity.class);
            }

            @Override
            public void onProgress(int arg0, String arg1) {

            }

            @Override
            public void onError(final int arg0, final String arg1) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissDialog();
                        // The failure text is the localized Login_failed string followed directly
                        // by the client's error message.
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + arg1, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }


}
