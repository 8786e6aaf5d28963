/*
 * Drives a two-step phone login in teacher mode (type "1") or parent mode (type "2"). Pressing the
 * login button first calls checkMobile. Depending on the server's islogin value, that reveals the
 * password row, opens registration or shows a dialog. Once the row is visible, the same button
 * calls login, which stores the token and profile in preferences. It then branches on the returned
 * user type, child count and school count to an organization chooser, a profile form, a child
 * selector, or chat sign-in through LoginEMC. After chat sign-in, teachers go to MainActivity, and
 * a parent with one child goes through sendInfo. Editing the phone number always drops the screen
 * back to step one, and the incomplete-info dialog continues the parent flow through onItemClick.
 */
package rt.sngschool.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.user.IsStatusBean;
import rt.sngschool.bean.user.QieHuanBean;
import rt.sngschool.bean.user.UserInfoBean;
import rt.sngschool.bean.wode.SchoolBean;
import rt.sngschool.cache.UserCacheManager;
import rt.sngschool.hyphenate.DemoHelper;
import rt.sngschool.hyphenate.db.DemoDBManager;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.wode.OrganizationChangeActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.LoginStateUtils.FamilyLoginState;
import rt.sngschool.utils.LoginStateUtils.LoginContext;
import rt.sngschool.utils.LoginStateUtils.TeacherLoginState;
import rt.sngschool.utils.MD5Util;
import rt.sngschool.utils.StatusBarUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.coumtry.Country;
import rt.sngschool.widget.coumtry.CountryPicker;
import rt.sngschool.widget.coumtry.OnPick;
import rt.sngschool.widget.dialog.AlertView;
import rt.sngschool.widget.dialog.OnDismissListener;
import rt.sngschool.widget.dialog.OnItemClickListener;

/**
 * 登录
 */
public class Login extends BaseActivity implements OnItemClickListener, OnDismissListener {
    /**
     * Filled by Login$$ViewBinder during ButterKnife.bind in onCreate and set back to null by its
     * unbind, so none of these may be used before onCreate binds them.
     */
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_jiazhang)
    TextView tvJiazhang;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.iv_jiazhang)
    ImageView ivJiazhang;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_cleanphone)
    ImageView ivCleanphone;
    @BindView(R.id.iv_cleanpass)
    ImageView ivCleanpass;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.rl_see)
    RelativeLayout rlSee;
    @BindView(R.id.ll_input_pass)
    LinearLayout llInputPass;
    @BindView(R.id.phoneSet)
    TextView phoneSet;
    @BindView(R.id.ll_toot)
    LinearLayout ll_toot;


    /**
     * "1" for teacher mode and "2" for parent mode. It is sent with both server calls and read by
     * LoginEMC to choose the next screen; only init and updateLoginType assign it.
     */
    private String type = "1";
    private String userName;
    private String nickName;
    private String loginName;
    private String mobile;
    private String schoolName;
    private String realName;
    private String avatarImg;
    private String cardNo;
    /**
     * Filled only by login's single-child parent branch, because the teacher branch declares a
     * local variable with the same name. onItemClick reads this field later.
     */
    private List<SchoolBean> schoolInfoOutDtos;
    private String token;
    private String imageService;
    private int userType;
    private List<UserInfoBean.StudentsBean> students;
    /**
     * Set only in login's single-child parent branch; onItemClick reads it when the
     * incomplete-info dialog is answered.
     */
    private UserInfoBean.StudentsBean studentsBean;
    /**
     * inputname is set on every login click. inputpass is set only when the password row is
     * visible, then written to preferences by the later steps.
     */
    private String inputname;
    private String inputpass;
    private String uid;
    /**
     * A separate "ACCOUNT_INFO" preference file whose ACCOUNT_INFO_MOBILE entry prefills the phone
     * field on the next visit.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor edit;
    private AlertView mAlertViewExt;

    /**
     * setContentView must come before bind, and bind plus the preference setup must come before
     * init, because init touches bound views and reads ACCOUNT_INFO_MOBILE.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorAccent), 0);
        mSharedPreferences = getSharedPreferences("ACCOUNT_INFO", MODE_PRIVATE);
        edit = mSharedPreferences.edit();
        init();
        checkUpdate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void init() {
        // A saved "family" maps to parent mode; "teacher", an empty value or anything else falls
        // back to teacher mode.
        String LOGIN_TYPE = PreferenceUtil.getPreference_String("LOGIN_TYPE", "");
        if (LOGIN_TYPE.equals("teacher")) {
            type = "1";
        } else if (LOGIN_TYPE.equals("family")) {
            type = "2";
        }else{
            type = "1";
        }
        // updateLoginType flips mode based on whether ivTeacher is visible, not on type. Although
        // type was just set to "2", it is reassigned inside, so this call lands in parent mode
        // only if the teacher marker is visible at this point.
        if (type.equals("2")) {
            updateLoginType();
        }
        ApLogUtil.e("当前usertype", type + "s");
        if (MyApplication.getInstance().isAustralia) {
            phoneSet.setText("86");
        } else {
            phoneSet.setText("86");
        }
        if (MyApplication.getInstance().isEnglish) {
            ivIcon.setImageResource(R.mipmap.rt_logo_en);
        } else {
            ivIcon.setImageResource(R.mipmap.rt_logo);
        }
        // The default of "" gives length 0, which places the cursor at 0 and hides the
        // clear-number icon below.
        String account_mobile = mSharedPreferences.getString("ACCOUNT_INFO_MOBILE", "");
        etName.setText(account_mobile);
        etName.setSelection(account_mobile.length());
        if (type.equals("1")) {
            etName.setHint(R.string.hint_input_teacher_phone);
        } else {
            etName.setHint(R.string.hint_input_parent_phone);
        }
        if (account_mobile.length() > 0) {
            ivCleanphone.setVisibility(View.VISIBLE);
        } else {
            ivCleanphone.setVisibility(View.GONE);
        }
        ivCleanpass.setVisibility(View.GONE);
        rlSee.setVisibility(View.GONE);
        // Watchers are added after the prefill setText, so loading the saved number does not
        // trigger the step-one reset. The explicit setup at the end of init covers that case
        // instead.
        etName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    ivCleanphone.setVisibility(View.VISIBLE);
                } else {
                    ivCleanphone.setVisibility(View.GONE);
                }
                // Any edit to the number returns the screen to step one: the resume label, the
                // password row hidden and emptied, and forget-password hidden. The next click
                // therefore runs checkMobile again. Emptying etPass also fires the password
                // watcher, which hides its icons.
                login.setText(R.string.resume);
                llInputPass.setVisibility(View.GONE);
                etPass.setText("");
                tvForgetPwd.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear and show/hide controls appear only while the password has text, so
                // clearing the field also hides them.
                if (s.toString().length() > 0) {
                    ivCleanpass.setVisibility(View.VISIBLE);
                    rlSee.setVisibility(View.VISIBLE);
                } else {
                    ivCleanpass.setVisibility(View.GONE);
                    rlSee.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Built once here and shown only from login's parent branch when the single child's info
        // is incomplete. The activity serves as both its item-click and dismiss listener, so
        // answers arrive in onItemClick.
        mAlertViewExt = new AlertView("", getString(R.string.prompt), getString(R.string.full_info_message), getString(R.string.next_full_info), null,
                new String[]{getString(R.string.to_full_info)}, this, AlertView.Style.Alert, this);
        // Sets the initial step-one state directly, because the etName watcher was attached after
        // the prefill and did not run for it.
        login.setText(R.string.resume);
        llInputPass.setVisibility(View.GONE);
        tvForgetPwd.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.iv_cleanphone, R.id.rl_see, R.id.iv_cleanpass, R.id.tv_teacher, R.id.login, R.id.tv_forget_pwd, R.id.tv_jiazhang, R.id.tv_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Same exit as the hardware back key in onKeyDown: open the type chooser, then
                // finish this screen.
                baseStartActivity(this, ChooseTypeActivity.class);
                baseFinish();
                break;
            case R.id.iv_cleanphone:
                etName.setText("");
                break;
            case R.id.rl_see:
                updatePass();
                break;
            case R.id.iv_cleanpass:
                etPass.setText("");
                break;
            case R.id.tv_teacher: //教师登录
                // updateLoginType toggles rather than sets, so it is called only when the mode
                // actually changes. Calling it unconditionally would flip the screen back to
                // parent mode. The saved LOGIN_TYPE lets init restore this choice next time.
                if (!type.equals("1")) {
                    updateLoginType();
                }
                LoginContext.getInstance().setmState(new TeacherLoginState());
                PreferenceUtil.setPreference_String("LOGIN_TYPE", "teacher");
                break;
            case R.id.login:
                inputname = etName.getText().toString().trim();
                // Checks run in order: network, then a non-empty trimmed number. The visibility of
                // the password row then decides the step, with a hidden row meaning checkMobile
                // and a visible row meaning a password check followed by login.
                if (!EaseCommonUtils.isNetWorkConnected(this)) {
                    Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(inputname)) {
                    Toast.makeText(this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (llInputPass.getVisibility() == View.VISIBLE) {
                    inputpass = etPass.getText().toString().trim();
                    if (TextUtils.isEmpty(inputpass)) {
                        Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    login(inputname, inputpass);
                } else {
                    checkMobile(inputname);
                }
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(instance, ForgetPasswordActivity.class);
                String phone = etName.getText().toString().trim();
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.tv_jiazhang:
                // The parent-mode counterpart of the teacher case: toggle only if not already in
                // parent mode, then store "family".
                if (!type.equals("2")) {
                    updateLoginType();
                }
                LoginContext.getInstance().setmState(new FamilyLoginState());
                PreferenceUtil.setPreference_String("LOGIN_TYPE", "family");
                break;
            case R.id.tv_regist:
                baseStartActivity(instance, RegisterActivity.class);
                break;
        }

    }

    private void checkMobile(final String inputname) {
        // The loading dialog is dismissed in every callback. The server message is toasted for
        // each success, whatever the islogin value.
        showLoadingDialog();
        HttpsService.getIsStatus(type, inputname, new HttpResultObserver<IsStatusBean>() {
            @Override
            public void onSuccess(IsStatusBean o, String message) {
                dismissDialog();
                ToastUtil.show(Login.this, message);
                String islogin = o.getIslogin();
                String userType = o.getUserType();
                // islogin "1" moves to step two and focuses the password field. "2" opens
                // registration with the typed number. "0" shows an informational dialog. Any other
                // value changes nothing beyond the toast.
                if (islogin.equals("1")) {
                    login.setText(R.string.login_in);
                    llInputPass.setVisibility(View.VISIBLE);
                    tvForgetPwd.setVisibility(View.VISIBLE);
                    etPass.requestFocus();
                } else if (islogin.equals("2")) {
                    Intent intent = new Intent(Login.this, RegisterActivity.class);
                    intent.putExtra("mobile", inputname);
                    startActivity(intent);
                } else if (islogin.equals("0")) {
                    if (userType.equals("1")) {
                        showDialog(getString(R.string.title_dialog), getString(R.string.teacher_no_add), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        showDialog(getString(R.string.title_dialog), getString(R.string.teacher_no_add), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(Login.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(Login.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(Login.this, message);
            }
        });
    }

    /**
     * True while the password is masked, which is the starting state, so the first tap on rlSee
     * reveals it.
     */
    private boolean isVisiable = true;

    /**
     * Swapping the transformation method resets the cursor, so each branch puts the selection back
     * at the end of the current text.
     */
    private void updatePass() {
        String str_pass = etPass.getText().toString();
        if (isVisiable) {
            ivSee.setImageResource(R.mipmap.password_conceal);
            etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
            etPass.setSelection(str_pass.length());
            isVisiable = false;
        } else {
            etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
            ivSee.setImageResource(R.mipmap.password_visiblems);
            etPass.setSelection(str_pass.length());
            isVisiable = true;
        }
    }

    private void login(String name, String pass) {
        // Clearing the old token in memory and in preferences before the request means a failed
        // attempt leaves no earlier session token behind.
        showLoadingDialog();
        MyApplication.getInstance().token = "";
        PreferenceUtil.setPreference_String("TOKEN", "");
        HttpsService.getUserInfo(name, pass, type, new HttpResultObserver<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBeen, String message) {
                try {
                    token = userInfoBeen.getToken();
                    // The token is stored with the "Bearer " prefix in both places, ready to use
                    // as an Authorization header value.
                    MyApplication.getInstance().token = "Bearer " + token;
                    PreferenceUtil.setPreference_String("TOKEN", "Bearer " + token);
                    uid = String.valueOf(userInfoBeen.getId());
                    userName = userInfoBeen.getUserName();
                    nickName = userInfoBeen.getNickName();
                    loginName = userInfoBeen.getLoginName();
                    mobile = userInfoBeen.getMobile();
                    schoolName = userInfoBeen.getSchoolName();
                    realName = userInfoBeen.getRealName();
                    avatarImg = userInfoBeen.getAvatarImg();
                    cardNo = userInfoBeen.getCerCode();
                    String isHeadTeacher = userInfoBeen.getIsHeadTeacher();
                    PreferenceUtil.setPreference_String("REALNAME", realName);
                    PreferenceUtil.setPreference_String("CARD_NO", cardNo);
                    PreferenceUtil.setPreference_String("isHeadTeacher", isHeadTeacher);
                    PreferenceUtil.setPreference_String("AVATARIMG", avatarImg);
                    // An empty image host from the server falls back to Constant.BASE_URL. The
                    // result also replaces the static Constant.IMG_BASE_URL used elsewhere.
                    if (TextUtils.isEmpty(userInfoBeen.getImageService())) {
                        imageService = Constant.BASE_URL;
                    } else {
                        imageService = userInfoBeen.getImageService();
                    }
                    PreferenceUtil.setPreference_String("IMAGE_SERVICE", imageService);
                    Constant.IMG_BASE_URL = imageService;
                    userType = userInfoBeen.getUserType();
                    students = userInfoBeen.getStudents();
                    DemoDBManager.getInstance().closeDB();
                    edit.putString("ACCOUNT_INFO_MOBILE", mobile);
                    edit.apply();
                    // Branches on the userType returned by the server, not on this screen's type:
                    // 1 takes the teacher path and any other value the parent path.
                    if (userType == 1) {
                        List<SchoolBean> schoolInfoOutDtos = userInfoBeen.getSchoolInfoOutDtos();
                        PreferenceUtil.setPreference_Int("SCHOOL_SIZE", schoolInfoOutDtos.size());
                        // The school count is stored for every teacher, but a schoolId is saved
                        // only when there is exactly one school. With several schools,
                        // OrganizationChangeActivity picks the school and chat login is skipped
                        // here.
                        if (schoolInfoOutDtos.size() == 1) {
                            String schoolId = schoolInfoOutDtos.get(0).getSchoolId();
                            PreferenceUtil.setPreference_String("schoolId", schoolId);
                        }
                        if (schoolInfoOutDtos.size() > 1) {
                            String userTypestr = String.valueOf(userType);
                            PreferenceUtil.setPreference_String("UID", uid);
                            PreferenceUtil.setPreference_String("USERNAME", userName);
                            PreferenceUtil.setPreference_String("NICKNAME", nickName);
                            PreferenceUtil.setPreference_String("MOBILE", mobile);
                            PreferenceUtil.setPreference_String("userloginName", inputname);
                            PreferenceUtil.setPreference_String("userloginPass", inputpass);
                            PreferenceUtil.setPreference_String("userloginType", userTypestr);
                            if (TextUtils.isEmpty(imageService)) {
                                imageService = Constant.BASE_URL;
                            }
                            PreferenceUtil.setPreference_String("IMAGE_SERVICE", imageService);
                            long time = System.currentTimeMillis() / 1000;
                            PreferenceUtil.setPreference_String("LOGIN_TIME", time + "");
                            Constant.IMG_BASE_URL = imageService;
                            PreferenceUtil.setPreference_String("LOGIN_TYPE", "teacher");
                            PreferenceUtil.setPreference_String("LOGINNAME", loginName);
                            PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                            dismissDialog();
                            Intent intent = new Intent(Login.this, OrganizationChangeActivity.class);
                            intent.putExtra("type", "login");
                            startActivity(intent);
                        } else {
                            // Reached with zero schools as well as one. isFull "0" sends the
                            // teacher to PerfectInfoActivity with the avatar and card number. Any
                            // other value signs in to chat under loginName.
                            String isFull1 = userInfoBeen.getIsFull();
                            if (isFull1.equals("0")) {
                                String userTypestr = String.valueOf(userType);
                                PreferenceUtil.setPreference_String("UID", uid);
                                PreferenceUtil.setPreference_String("USERNAME", userName);
                                PreferenceUtil.setPreference_String("NICKNAME", nickName);
                                PreferenceUtil.setPreference_String("MOBILE", mobile);
                                PreferenceUtil.setPreference_String("userloginName", inputname);
                                PreferenceUtil.setPreference_String("userloginPass", inputpass);
                                PreferenceUtil.setPreference_String("userloginType", userTypestr);
                                if (TextUtils.isEmpty(imageService)) {
                                    imageService = Constant.BASE_URL;
                                }
                                PreferenceUtil.setPreference_String("IMAGE_SERVICE", imageService);
                                long time = System.currentTimeMillis() / 1000;
                                PreferenceUtil.setPreference_String("LOGIN_TIME", time + "");
                                Constant.IMG_BASE_URL = imageService;
                                edit.putString("ACCOUNT_INFO_MOBILE", mobile);
                                edit.apply();
                                PreferenceUtil.setPreference_String("LOGIN_TYPE", "teacher");
                                PreferenceUtil.setPreference_String("LOGINNAME", loginName);
                                PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                                dismissDialog();
                                Intent intent = new Intent(Login.this, PerfectInfoActivity.class);
                                intent.putExtra("avatarImg", avatarImg);
                                intent.putExtra("CARD_NO", cardNo);
                                startActivity(intent);
                            } else {
                                DemoHelper.getInstance().setCurrentUserName(loginName);
                                UserCacheManager.save(loginName, nickName, userInfoBeen.getAvatarImg());
                                // The chat password is the MD5 of loginName plus a fixed suffix;
                                // the parent paths derive it the same way. Teachers use loginName
                                // as the chat id, while parents use loginName followed by the
                                // student id.
                                LoginEMC(loginName, MD5Util.encrypt(loginName + "app.example"), students);
                            }
                        }

                    } else {//家长端
                        // With zero children the login stops with a toast. One child is checked
                        // for completeness and school count. Two or more go to
                        // Select_ChildActivity.
                        if (students.size() == 0) {//小孩 0个
                            ToastUtil.show(Login.this, getString(R.string.no_find_yourkid));
                            dismissDialog();
                        } else if (students.size() == 1) {//小孩 一个的时候
                            studentsBean = students.get(0);
                            String studentId = students.get(0).getId();
                            String isFull = students.get(0).getIsFull();
                            schoolInfoOutDtos = userInfoBeen.getSchoolInfoOutDtos();
                            PreferenceUtil.setPreference_Int("SCHOOL_SIZE", schoolInfoOutDtos.size());
                            // An incomplete child record takes priority over the school count; the
                            // dialog's answer continues the flow in onItemClick using the fields
                            // set just above.
                            if (isFull.equals("0")) {//家长信息不完整
                                dismissDialog();
                                mAlertViewExt.show();
                            } else if (schoolInfoOutDtos.size() == 1) {//唯一学校指定Hyphenate登录
                                // One school: the chat id concatenates loginName and studentId, so
                                // "p01" and "42" give "p0142", and LOGINNAME later stores the same
                                // joined value.
                                DemoHelper.getInstance().setCurrentUserName(loginName + studentId);
                                UserCacheManager.save(loginName + studentId, nickName, userInfoBeen.getAvatarImg());
                                LoginEMC(loginName + studentId, MD5Util.encrypt(loginName + "app.example"), students);
                            } else { //小孩1个 多个学校
                                // Several schools: the first child's details and the login
                                // credentials are saved, then OrganizationChangeActivity takes
                                // over without a chat login here.
                                UserInfoBean.StudentsBean studentsBean = students.get(0);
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
                                PreferenceUtil.setPreference_String("userloginType", "2");
                                PreferenceUtil.setPreference_String("userloginName", inputname);
                                PreferenceUtil.setPreference_String("userloginPass", inputpass);
                                PreferenceUtil.setPreference_String("studentId", studentId);
                                PreferenceUtil.setPreference_String("schoolId", schoolId);
                                PreferenceUtil.setPreference_String("BANJIQUAN_ID", classId);
                                PreferenceUtil.setPreference_String("community_id", communityId);
                                PreferenceUtil.setPreference_String("STUDENGT_NAME", studentName);
                                PreferenceUtil.setPreference_String("STUDENGT_NAME_EN", studentNameEn);
                                PreferenceUtil.setPreference_String("STUDENGT_NAME_CN", studentNameCn);
                                PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                                PreferenceUtil.setPreference_String("GRADECLASS", gradeName + className);
                                PreferenceUtil.setPreference_String("PARENTID", parentId);
                                PreferenceUtil.setPreference_String("STUDENTIMG", studentImg);
                                PreferenceUtil.setPreference_String("LOGINNAME", loginName + studentId);
                                PreferenceUtil.setPreference_String("ID_CARD", idCard);
                                dismissDialog();
                                Intent intent = new Intent(Login.this, OrganizationChangeActivity.class);
                                intent.putExtra("type", "login");
                                startActivity(intent);
                            }
                        } else {
                            dismissDialog();
                            LoginContext.getInstance().setmState(new FamilyLoginState());
                            PreferenceUtil.setPreference_String("userloginName", inputname);
                            PreferenceUtil.setPreference_String("userloginPass", inputpass);
                            Intent intent = new Intent(Login.this, Select_ChildActivity.class);
                            intent.putExtra("isToLogin", "yes");
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    dismissDialog();
                    ToastUtil.show(Login.this, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(Login.this, e.getMessage());
                dismissDialog();
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(Login.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // A forced-logout result hands over to logout instead of showing a toast.
                logout(Login.this);
            }
        });
    }

    /**
     * After chat sign-in succeeds, groups and conversations are loaded, the profile is written to
     * preferences, and the next screen is chosen by this screen's type field. In parent mode, only
     * a list of exactly one student goes on to sendInfo; other counts do nothing further here.
     */
    private void LoginEMC(final String name, final String pass, final List<UserInfoBean.StudentsBean> students) {
        EMClient.getInstance().login(name, pass, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                PreferenceUtil.setPreference_Boolean("LOGINING", true);
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                String userTypestr = String.valueOf(userType);
                PreferenceUtil.setPreference_String("UID", uid);
                PreferenceUtil.setPreference_String("USERNAME", userName);
                PreferenceUtil.setPreference_String("NICKNAME", nickName);
                PreferenceUtil.setPreference_String("MOBILE", mobile);
                PreferenceUtil.setPreference_String("userloginName", inputname);
                PreferenceUtil.setPreference_String("userloginPass", inputpass);
                PreferenceUtil.setPreference_String("userloginType", userTypestr);
                if (TextUtils.isEmpty(imageService)) {
                    imageService = Constant.BASE_URL;
                }
                PreferenceUtil.setPreference_String("IMAGE_SERVICE", imageService);
                long time = System.currentTimeMillis() / 1000;
                PreferenceUtil.setPreference_String("LOGIN_TIME", time + "");
                Constant.IMG_BASE_URL = imageService;
                edit.putString("ACCOUNT_INFO_MOBILE", mobile);
                edit.apply();
                // Teacher mode dismisses the loading dialog here. In parent mode it stays up until
                // sendInfo's own callbacks dismiss it.
                if (type.equals("1")) {
                    dismissDialog();
                    LoginContext.getInstance().setmState(new TeacherLoginState());
                    PreferenceUtil.setPreference_String("LOGIN_TYPE", "teacher");
                    PreferenceUtil.setPreference_String("LOGINNAME", loginName);
                    PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                    baseStartActivity(Login.this, MainActivity.class);
                } else {
                    if (students.size() == 1) {
                        UserInfoBean.StudentsBean studentsBean = students.get(0);
                        String studentId = studentsBean.getId();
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
                        String isFull = studentsBean.getIsFull();
                        PreferenceUtil.setPreference_String("studentId", studentId);
                        PreferenceUtil.setPreference_String("schoolId", schoolId);
                        PreferenceUtil.setPreference_String("BANJIQUAN_ID", classId);
                        PreferenceUtil.setPreference_String("community_id", communityId);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME", studentName);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME_EN", studentNameEn);
                        PreferenceUtil.setPreference_String("STUDENGT_NAME_CN", studentNameCn);
                        PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
                        PreferenceUtil.setPreference_String("GRADECLASS", gradeName + className);
                        PreferenceUtil.setPreference_String("PARENTID", parentId);
                        PreferenceUtil.setPreference_String("STUDENTIMG", studentImg);
                        PreferenceUtil.setPreference_String("LOGINNAME", loginName + studentId);
                        PreferenceUtil.setPreference_String("ID_CARD", idCard);
                        sendInfo(parentId, studentId);
                    }

                }

            }

            @Override
            public void onProgress(int progress, String status) { //进度

            }

            @Override
            public void onError(int code, final String message) {//失败
                // The failure path posts to the UI thread before touching the dialog and the
                // Toast, and appends the chat server's message to the Login_failed text.
                Login.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 切换孩子信息
     */
    private void sendInfo(String parentId, String studentId) {
        // Both ids must be non-empty. Only then does the child-switch request run, and its success
        // stores family mode and opens MainActivity. Otherwise the loading dialog is closed and
        // the explanation is shown on the UI thread.
        if (!studentId.equals("") && !parentId.equals("")) {
            HttpsService.getqiehuanChild(parentId, studentId, new HttpResultObserver<QieHuanBean>() {
                @Override
                public void onSuccess(QieHuanBean s, String message) {
                    dismissDialog();
                    LoginContext.getInstance().setmState(new FamilyLoginState());
                    PreferenceUtil.setPreference_String("LOGIN_TYPE", "family");
                    Intent intent = new Intent(Login.this, MainActivity.class);
                    startActivity(intent);
                }

                @Override
                public void _onError(Throwable e) {
                    dismissDialog();
                    ToastUtil.show(Login.this, e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int code) {
                    dismissDialog();
                    ToastUtil.show(Login.this, message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int code) {
                    logout(Login.this);
                }
            });
        } else {
            Login.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    ToastUtil.show(Login.this, getString(R.string.studentsParent_explain));
                }
            });
        }
    }


    /**
     * 登录状态转换
     */
    private void updateLoginType() {
        // The visibility of the teacher marker decides the direction: visible means switch to
        // parent mode, anything else means switch to teacher mode. Markers and the on/off text
        // styles are swapped together so they stay consistent with type.
        if (ivTeacher.getVisibility() == View.VISIBLE) {//teacher
            type = "2";
            ivTeacher.setVisibility(View.GONE);
            ivJiazhang.setVisibility(View.VISIBLE);
            tvJiazhang.setTextAppearance(this, R.style.textsize_51_blackon);
            tvTeacher.setTextAppearance(this, R.style.textsize_51_blackoff);
        } else {
            type = "1";
            ivTeacher.setVisibility(View.VISIBLE);
            ivJiazhang.setVisibility(View.GONE);
            tvTeacher.setTextAppearance(this, R.style.textsize_51_blackon);
            tvJiazhang.setTextAppearance(this, R.style.textsize_51_blackoff);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens ChooseTypeActivity and finishes, returning true so the default back
        // handling does not also run. Other keys get the superclass result.
        boolean returnValue = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                baseStartActivity(this, ChooseTypeActivity.class);
                baseFinish();
                returnValue = true;
                break;
            }
            default: {
                returnValue = super.onKeyDown(keyCode, event);
                break;
            }
        }
        return returnValue;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // A click from mAlertViewExt with a real position opens the child selector with the saved
        // credentials. Anything else, including position -1, continues with schoolInfoOutDtos,
        // studentsBean and students, which login's single-child parent branch set before showing
        // this dialog.
        if (o == mAlertViewExt && position != -1) {//child
            LoginContext.getInstance().setmState(new FamilyLoginState());
            PreferenceUtil.setPreference_String("userloginName", inputname);
            PreferenceUtil.setPreference_String("userloginPass", inputpass);
            Intent intent = new Intent(Login.this, Select_ChildActivity.class);
            intent.putExtra("isToLogin", "yes");
            startActivity(intent);
        } else if (schoolInfoOutDtos.size() == 1) {//指定学校
            showLoadingDialog();
            // The chat id here is loginName plus studentsBean.getStudentId(), with the same
            // derived password as in login.
            String studentId = studentsBean.getStudentId();
            DemoHelper.getInstance().setCurrentUserName(loginName + studentId);
            UserCacheManager.save(loginName + studentId, nickName, avatarImg);
            LoginEMC(loginName + studentId, MD5Util.encrypt(loginName + "app.example"), students);
        } else {
            // Several schools: the same per-child preference writes as in login's multi-school
            // branch, then OrganizationChangeActivity opened with type "login".
            UserInfoBean.StudentsBean studentsBean = students.get(0);
            String classId = studentsBean.getClassId();
            String studentId = students.get(0).getId();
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
            PreferenceUtil.setPreference_String("userloginType", "2");
            PreferenceUtil.setPreference_String("userloginName", inputname);
            PreferenceUtil.setPreference_String("userloginPass", inputpass);
            PreferenceUtil.setPreference_String("studentId", studentId);
            PreferenceUtil.setPreference_String("schoolId", schoolId);
            PreferenceUtil.setPreference_String("BANJIQUAN_ID", classId);
            PreferenceUtil.setPreference_String("community_id", communityId);
            PreferenceUtil.setPreference_String("STUDENGT_NAME", studentName);
            PreferenceUtil.setPreference_String("STUDENGT_NAME_EN", studentNameEn);
            PreferenceUtil.setPreference_String("STUDENGT_NAME_CN", studentNameCn);
            PreferenceUtil.setPreference_String("SCHOOL_NAME", schoolName);
            PreferenceUtil.setPreference_String("GRADECLASS", gradeName + className);
            PreferenceUtil.setPreference_String("PARENTID", parentId);
            PreferenceUtil.setPreference_String("STUDENTIMG", studentImg);
            PreferenceUtil.setPreference_String("LOGINNAME", loginName + studentId);
            PreferenceUtil.setPreference_String("ID_CARD", idCard);
            dismissDialog();
            Intent intent = new Intent(Login.this, OrganizationChangeActivity.class);
            intent.putExtra("type", "login");
            startActivity(intent);
        }
    }

    @Override
    public void onDismiss(Object o) {

    }

    /**
     * Opens a CountryPicker fragment tagged "country" and writes the chosen country's code into
     * phoneSet, replacing the "86" set in init.
     */
    public void clickCountry() {
        CountryPicker.newInstance(null, new OnPick() {
            @Override
            public void onPick(Country country) {
                phoneSet.setText("" + country.code);
            }
        }).show(getSupportFragmentManager(), "country");
    }
}
