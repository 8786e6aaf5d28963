/*
 * Shows the profile tab: avatar, nickname, job title, child and school names, and a set of rows
 * that each open another activity. onCreateView inflates once and caches the root, binds fields,
 * registers with EventBus, reads role values from PreferenceUtil and calls init, which sets which
 * rows show for the role and language and wires pull-to-refresh. Data fetches user data through
 * HttpsService and fills the header; it runs on every onStart, after a pull-to-refresh, and when a
 * school-switch event arrives. onResume refreshes the approval red dot and the school name, and
 * refreshes the child name only if a SelectChangeEvent has set isChange since the last resume.
 */
package rt.sngschool.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.refreshApprovalRedtEvent;
import rt.sngschool.bean.user.UserDataBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseFragment;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.banjiquan.event.SelectChangeEvent;
import rt.sngschool.ui.fabu.shenpi.ShenPiActivity;
import rt.sngschool.ui.user.ModifyStuInfoActivity;
import rt.sngschool.ui.user.Select_ChildActivity;
import rt.sngschool.ui.wode.activate.ActivateStateActivity;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.LoginStateUtils.LoginContext;
import rt.sngschool.utils.TimeData;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.WaveView;
import rt.sngschool.widget.dialog.event.RefreshSwitchSchoolEvent;

public class WoDeFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_kemu)
    TextView tvKemu;
    @BindView(R.id.rl_my_fabu)
    RelativeLayout rlMyFabu;
    @BindView(R.id.rl_quanzi_dongtai)
    RelativeLayout rlQuanziDongtai;
    @BindView(R.id.rl_shenhe)
    RelativeLayout rlShenhe;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.rl_banpai)
    RelativeLayout rlBanpai;
    @BindView(R.id.rl_my_jifen)
    RelativeLayout rlMyJifen;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.rl_my_kaoqin)
    RelativeLayout rl_my_kaoqin;
    @BindView(R.id.rl_my_stu_info)
    RelativeLayout rl_my_stu_info;
    @BindView(R.id.tv_childname)
    TextView tvChildname;
    @BindView(R.id.ll_child)
    LinearLayout llChild;
    @BindView(R.id.rl_my_dianming)
    RelativeLayout rlMyDianming;
    @BindView(R.id.rl_my_jihuo)
    RelativeLayout rlMyJihuo;

    @BindView(R.id.imgStudent)
    ImageView imgStudent;
    @BindView(R.id.imgAttendance)
    ImageView imgAttendance;
    @BindView(R.id.imgCircle)
    ImageView imgCircle;
    @BindView(R.id.imgCard)
    ImageView imgCard;
    @BindView(R.id.imgSet)
    ImageView imgSet;
    @BindView(R.id.imgApproval)
    ImageView imgApproval;
    @BindView(R.id.imgRelease)
    ImageView imgRelease;

    @BindView(R.id.iv_shenpi_wodered)
    ImageView ivShenpiWodered;//审批 红点

    /*下拉刷新控件*/
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Cached root view; because it is reused, binding, EventBus registration and init run only
     * once per fragment instance.
     */
    private View view;
    private String uid;
    private String studentName;
    private String userloginType;//登陆角色--0：家长，1：老师
    private String ISHeadTeacher;//是否为班主任1：是，0：不是

    /**
     * Set by onEvent(SelectChangeEvent) and consumed and reset by onResume.
     */
    private boolean isChange;//班级是否切换了


    @BindView(R.id.school_line)
    View schoolLine;
    @BindView(R.id.tv_schoolname)
    TextView tvSchoolname;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    /**
     * Read again from the "SCHOOL_NAME" preference in init and on every onResume.
     */
    private String schoolName;
    @BindView(R.id.tv_shenpiwode)
    TextView tvShenpiwode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this guard a second inflate would register the fragment with EventBus again,
        // which EventBus rejects with an exception.
        if (view == null) {
            isChange = false;
            // attachToRoot is false because the fragment machinery attaches the returned view to
            // container itself.
            view = inflater.inflate(R.layout.rt_fragment_wode, container, false);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            // Missing keys default to "", so later checks such as equals("1") are false and a
            // missing role falls into the non-"1" branches.
            uid = PreferenceUtil.getPreference_String("UID", "");
            studentName = PreferenceUtil.getPreference_String("STUDENGT_NAME", "");
            userloginType = PreferenceUtil.getPreference_String("userloginType", "");//登陆角色--0：家长，1：老师
            ISHeadTeacher = PreferenceUtil.getPreference_String("isHeadTeacher", "");//是否为班主任1：是，0：不是
            //设置刷新控件颜色
            setThemeColor(R.color.colorAccent, R.color.colorPrimary);
            // Runs after the preference reads because init branches on userloginType and
            // ISHeadTeacher.
            init();
        }
        return view;
    }

    /*设置刷新控件颜色*/
    private void setThemeColor(int colorPrimary, int colorPrimaryDark) {
        // Takes colour resource ids rather than colour values.
        mRefreshLayout.setPrimaryColorsId(colorPrimary, colorPrimaryDark);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume so the red dot follows the server's unread state after returning
        // from another screen.
        approvalRed();

        // The child name is reread only after a SelectChangeEvent with isChange true has arrived;
        // otherwise the text set in init stays.
        if (isChange) {
            this.studentName = PreferenceUtil.getPreference_String("STUDENGT_NAME", "");
            String nameCN = PreferenceUtil.getPreference_String("STUDENGT_NAME_CN", "");
            String nameEN = PreferenceUtil.getPreference_String("STUDENGT_NAME_EN", "");
            if (MyApplication.getInstance().isEnglish) {
                tvChildname.setText(nameEN);
            } else {
                tvChildname.setText(nameCN);
            }
            // Reset so a later resume with no new event skips this block.
            isChange = false;
        }

        // Read on every resume, so a school name saved while another screen was on top shows on
        // return.
        schoolName = PreferenceUtil.getPreference_String("SCHOOL_NAME", "");
        tvSchoolname.setText(schoolName);
    }

    @Override
    public void init() {
        // rlBanpai is handed to LoginContext here, but it is set to GONE right after this call
        // whatever that call did to it.
        LoginContext.getInstance().WodeFragment_Function(rlMyFabu, rlShenhe, rlBanpai,
                rl_order, llChild, rl_my_kaoqin);

        ((MainActivity) getActivity()).initCount();
        // 班牌 隐藏
        rlBanpai.setVisibility(View.GONE);
        // 积分 隐藏
        rlMyJifen.setVisibility(View.GONE);

        // The child name shown depends on MyApplication's isEnglish flag, using the CN or EN
        // preference key.
        String nameCN = PreferenceUtil.getPreference_String("STUDENGT_NAME_CN", "");
        String nameEN = PreferenceUtil.getPreference_String("STUDENGT_NAME_EN", "");

        if (MyApplication.getInstance().isEnglish) {
            tvChildname.setText(nameEN);
        } else {
            tvChildname.setText(nameCN);
        }

        schoolName = PreferenceUtil.getPreference_String("SCHOOL_NAME", "");
        tvSchoolname.setText(schoolName);

        // Every row icon is swapped for its _en drawable when isEnglish is true, and the default
        // drawable otherwise.
        if (MyApplication.getInstance().isEnglish) {
            imgApproval.setImageResource(R.mipmap.rt_auditl_icon_en);
            imgRelease.setImageResource(R.mipmap.rt_issue_icon_en);

            imgStudent.setImageResource(R.mipmap.student_information_icon_en);
            imgAttendance.setImageResource(R.mipmap.rt_friendl_icon2_en);
            imgCircle.setImageResource(R.mipmap.rt_myquanzi_icon_en);

            imgCard.setImageResource(R.mipmap.rt_kajuan_en);

            imgSet.setImageResource(R.mipmap.rt_install_icon_en);

        } else {
            imgApproval.setImageResource(R.mipmap.rt_auditl_icon);
            imgRelease.setImageResource(R.mipmap.rt_issue_icon);

            imgStudent.setImageResource(R.mipmap.student_information_icon);
            imgAttendance.setImageResource(R.mipmap.rt_friendl_icon2);
            imgCircle.setImageResource(R.mipmap.rt_myquanzi_icon);
            imgCard.setImageResource(R.mipmap.rt_kajuan);
            imgSet.setImageResource(R.mipmap.rt_install_icon);

        }

        // userloginType "1" hides the student-info row and then shows the dianming and jihuo rows
        // only when ISHeadTeacher is also "1"; any other userloginType, including "" or "0", shows
        // student info and hides both rows.
        if (userloginType.equals("1")) {//老师或家长
            rl_my_stu_info.setVisibility(View.GONE);
            if (ISHeadTeacher.equals("1")) {//如果是老师，再判断一下班主任1
                // 班主任-- 显示 点名，激活状态
                rlMyDianming.setVisibility(View.VISIBLE);
                rlMyJihuo.setVisibility(View.VISIBLE);
            } else {
                //隐藏布局
                rlMyDianming.setVisibility(View.GONE);
                rlMyJihuo.setVisibility(View.GONE);
            }
        } else {
            rl_my_stu_info.setVisibility(View.VISIBLE);
            //隐藏布局
            rlMyDianming.setVisibility(View.GONE);
            rlMyJihuo.setVisibility(View.GONE);
        }

        // The listener has an empty body.
        waveView.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {
            }
        });


        //设置下拉刷新监听
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Data() runs after Constant.RefreshDelay ms; finishRefresh() is called from its
                // success and error callbacks.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Data();
                    }
                }, Constant.RefreshDelay);
            }
        });

        // With SCHOOL_SIZE exactly 1 the school switcher and its divider are hidden; with the
        // default 0 or a value such as 2 they are shown.
        if (PreferenceUtil.getPreference_Int("SCHOOL_SIZE", 0) == 1) {
            schoolLine.setVisibility(View.GONE);
            llSchool.setVisibility(View.GONE);
        } else {
            schoolLine.setVisibility(View.VISIBLE);
            llSchool.setVisibility(View.VISIBLE);
        }
    }

    /*fragment获取焦点，显示布局数据，刷新布局*/
    @Override
    public void onStart() {
        super.onStart();
        // Reloads user data each time the fragment becomes visible, not only once after creation.
        Data();
    }

    private void approvalRed() {
        // All error callbacks are empty, so a failed request leaves the red dot as it was.
        HttpsService.getnoReadApprover(new HttpResultObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, String message) {
                if (aBoolean) {
                    ivShenpiWodered.setVisibility(View.VISIBLE);
                } else {
                    ivShenpiWodered.setVisibility(View.GONE);
                }
            }

            @Override
            public void _onError(Throwable e) {

            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {

            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {

            }
        });
    }


    @Override
    protected void Data() {
        // Preferences are reread before each request so a uid or role changed elsewhere is used
        // for this load and for the avatar fallback.
        uid = PreferenceUtil.getPreference_String("UID", "");
        studentName = PreferenceUtil.getPreference_String("STUDENGT_NAME", "");
        userloginType = PreferenceUtil.getPreference_String("userloginType", "");//登陆角色--0：家长，1：老师
        ISHeadTeacher = PreferenceUtil.getPreference_String("isHeadTeacher", "");//是否为班主任1：是，0：不是
        HttpsService.getUserData(uid, new HttpResultObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean userDataBean, String message) {
                // finishRefresh is only called here when refresh is enabled, whereas the error
                // paths call it unconditionally.
                if (mRefreshLayout.isEnableRefresh()) {
                    mRefreshLayout.finishRefresh();
                }
                // Repeats init's school-switcher check after each successful load, so a changed
                // SCHOOL_SIZE takes effect without recreating the view.
                if (PreferenceUtil.getPreference_Int("SCHOOL_SIZE", 0) == 1) {
                    schoolLine.setVisibility(View.GONE);
                    llSchool.setVisibility(View.GONE);
                } else {
                    schoolLine.setVisibility(View.VISIBLE);
                    llSchool.setVisibility(View.VISIBLE);
                }
                String avatar = userDataBean.getAvatarImg();
                String userName = userDataBean.getUserName();
                String nickName = userDataBean.getNickName();
                String teacherName = userDataBean.getJobTitle();
                // An empty avatar or that default student path counts as no picture: userloginType
                // "1" gets the teacher icon, every other value the family icon; anything else is
                // loaded by URL.
                if (avatar.equals("") || avatar.equals("/upload/avatarImg/student.png")) {
                    if (userloginType.equals("1")) {
                        ivHead.setImageResource(R.mipmap.rt_teacher_icon);
                    } else {
                        ivHead.setImageResource(R.mipmap.rt_family_icon);
                    }
                } else {
                    ImageLoaderUtils.getGlideImage(getActivity(), avatar, ivHead);
                }
                tvUsername.setText(nickName);
                // The nickname is also saved under "NICKNAME" for other screens to read.
                PreferenceUtil.setPreference_String("NICKNAME", nickName);
                tvKemu.setText(teacherName);
            }

            @Override
            public void _onError(Throwable e) {
                // Stops the spinner and refresh animation before the toast; the "" + prefix turns
                // a null message into the text "null".
                dismissDialog();
                mRefreshLayout.finishRefresh();
                ToastUtil.show(getActivity(), "" + e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                mRefreshLayout.finishRefresh();
                ToastUtil.show(getActivity(), message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // A logged-out response skips finishing the refresh and hands off to logout.
                logout(getActivity());
            }
        });
    }

    @OnClick({R.id.iv_head, R.id.rl_my_fabu, R.id.rl_quanzi_dongtai, R.id.rl_order, R.id.rl_setting, R.id.rl_shenhe, R.id.rl_banpai, R.id.rl_my_jifen, R.id.ll_child, R.id.rl_my_stu_info, R.id.rl_my_kaoqin, R.id.rl_my_dianming, R.id.rl_my_jihuo, R.id.ll_school})
    public void onViewClicked(View view) {
        // A single handler covers every id in the annotation; rows set to GONE in init cannot be
        // tapped, so their cases only run for roles that show them.
        switch (view.getId()) {
            case R.id.iv_head:
                baseStartActivity(getActivity(), BianJiGeRenZiLiaoActivity.class);
                break;
            case R.id.rl_my_fabu:
                baseStartActivity(getActivity(), MySendActivity.class);
                break;
            case R.id.rl_quanzi_dongtai:
                // QuanZiDongTaiActivity receives the uid read in onCreateView or last updated by
                // Data.
                Intent intent = new Intent(getActivity(), QuanZiDongTaiActivity.class);
                intent.putExtra("UID", uid);
                startActivity(intent);
                break;
            case R.id.rl_order:
                baseStartActivity(getActivity(), MyOrderActivity.class);
                break;
            case R.id.rl_shenhe:
                baseStartActivity(getActivity(), ShenPiActivity.class);
                break;
            case R.id.rl_my_jifen:
                baseStartActivity(getActivity(), MyJifenActivity.class);
                break;
            case R.id.rl_setting:
                baseStartActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.ll_child:
                baseStartActivity(getActivity(), Select_ChildActivity.class);
                break;
            case R.id.rl_my_stu_info://个人信息
                // Student details are passed as extras read straight from preferences, each
                // defaulting to "" when its key is missing.
                Intent intent1 = new Intent(getActivity(), ModifyStuInfoActivity.class);
                intent1.putExtra("stu_name", PreferenceUtil.getPreference_String("STUDENGT_NAME", ""));
                intent1.putExtra("stu_head_pic", PreferenceUtil.getPreference_String("STUDENTIMG", ""));
                intent1.putExtra("stu_id_card", PreferenceUtil.getPreference_String("ID_CARD", ""));
                intent1.putExtra("studentId", PreferenceUtil.getPreference_String("studentId",""));
                intent1.putExtra("stu_class", PreferenceUtil.getPreference_String("GRADECLASS", ""));
                intent1.putExtra("stu_name_en", PreferenceUtil.getPreference_String("STUDENGT_NAME_EN", ""));
                intent1.putExtra("stu_name_cn", PreferenceUtil.getPreference_String("STUDENGT_NAME_CN", ""));
                startActivity(intent1);
                break;
            case R.id.rl_my_kaoqin:// 我的 考勤
                String studentId = PreferenceUtil.getPreference_String("studentId", "");
                // The attendance screen receives TimeData.getTime() as "dateTime" along with the
                // stored studentId.
                String time = TimeData.getTime();

                Intent intent3 = new Intent(getActivity(), StuentAttendaceActivity.class);
                intent3.putExtra("dateTime", time);
                intent3.putExtra("studentId", studentId);
                startActivity(intent3);
                break;
            case R.id.rl_my_dianming:
                Intent intentDm = new Intent(getActivity(), DailyCheckActivity.class);
                // The "isDaily" extra is the string "no", not a boolean.
                intentDm.putExtra("isDaily", "no");
                startActivity(intentDm);
                break;
            case R.id.rl_my_jihuo://小圈圈激活状态
                Intent intent2 = new Intent(getActivity(), ActivateStateActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_school:
                baseStartActivity(getActivity(), OrganizationChangeActivity.class);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    //切换班级，刷新数据
    @Subscribe
    public void onEvent(SelectChangeEvent event) {//切换班级，刷新数据
        // Only sets the flag; the visible child name changes on the next onResume.
        if (event != null) {
            isChange = event.isChange();
        }
    }

    //提醒有新的审批消息 ，刷新UI
    @Subscribe
    public void onEvent(refreshApprovalRedtEvent event) {
        // Starts a fresh unread check only when the event says something changed; the result
        // arrives in approvalRed's callback.
        if (event != null && event.isChange()) {
            approvalRed();
        }
    }


    /**
     * MAIN thread mode makes EventBus deliver this on the main thread, so Data's request starts
     * there whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSwitchSchoolEvent event) {
        if (event.isChange()) {
            Data();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in the first onCreateView; since the root view is cached,
        // the subscription spans the fragment's whole life rather than one view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
