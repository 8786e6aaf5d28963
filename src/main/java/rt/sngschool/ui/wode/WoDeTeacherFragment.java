/*
 * Shows the teacher's personal page: avatar, nickname and job title fetched from the server, the
 * current school name, an unread-approval dot, and rows that open other screens. onCreateView
 * inflates and caches the root view once, reads the login values from preferences and runs init(),
 * which sets row visibility and pull-to-refresh. onStart reloads the profile through Data().
 * onResume refreshes the approval dot and row visibility from preferences. EventBus events can
 * trigger the same reloads. Network callbacks check bound views for null, because onDestroyView
 * clears them while a request may still be running.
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
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.bean.refreshApprovalRedtEvent;
import rt.sngschool.bean.user.UserDataBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseFragment;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.banjiquan.event.SelectChangeEvent;
import rt.sngschool.ui.fabu.shenpi.ShenPiActivity;
import rt.sngschool.ui.wode.activate.ActivateStateActivity;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.WaveView;
import rt.sngschool.widget.dialog.event.RefreshSwitchSchoolEvent;

/**
 * Relies on BaseFragment for Data(), dismissDialog(), logout() and baseStartActivity().
 */
public class WoDeTeacherFragment extends BaseFragment {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_kemu)
    TextView tvKemu;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_save_jifen)
    LinearLayout llSaveJifen;
    @BindView(R.id.school_line)
    View schoolLine;
    @BindView(R.id.tv_childname)
    TextView tvChildname;
    @BindView(R.id.ll_child)
    LinearLayout llChild;
    /**
     * Replaced on every onCreateView and consumed by onDestroyView; it always belongs to the
     * latest bind.
     */
    Unbinder unbinder;
    @BindView(R.id.imgRelease)
    ImageView imgRelease;
    @BindView(R.id.rl_my_fabu)
    RelativeLayout rlMyFabu;
    @BindView(R.id.imgCircle)
    ImageView imgCircle;
    @BindView(R.id.rl_quanzi_dongtai)
    RelativeLayout rlQuanziDongtai;
    @BindView(R.id.imgApproval)
    ImageView imgApproval;
    @BindView(R.id.tv_shenpiwode)
    TextView tvShenpiwode;
    @BindView(R.id.iv_shenpi_wodered)
    ImageView ivShenpiWodered;
    @BindView(R.id.rl_shenhe)
    RelativeLayout rlShenhe;
    @BindView(R.id.rl_my_dianming)
    RelativeLayout rlMyDianming;
    @BindView(R.id.rl_my_jihuo)
    RelativeLayout rlMyJihuo;
    @BindView(R.id.imgSet)
    ImageView imgSet;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The cached root survives view destruction, so a second onCreateView reuses it instead of
     * inflating, registering and initialising again.
     */
    private View view;
    /**
     * In the code here this is only written, from SelectChangeEvent; nothing reads it.
     */
    private boolean isChange;
    private String uid;
    private String schoolName;
    private String userloginType;
    /**
     * Holds a string; only "1" shows the roll-call and activation rows, and any other value,
     * including the "" default, hides them.
     */
    private String ISHeadTeacher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This block runs once per fragment instance, which keeps the EventBus registration single
        // and matches the unregister in onDestroy.
        if (view == null) {
            isChange = false;
            view = inflater.inflate(R.layout.rt_fragment_wode_teacher, container, false);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            // These reads must come before init(), because init() calls ISHeadTeacher.equals and
            // the field is still null until now.
            uid = PreferenceUtil.getPreference_String("UID", "");
            schoolName = PreferenceUtil.getPreference_String("SCHOOL_NAME", "");
            userloginType = PreferenceUtil.getPreference_String("userloginType", "");
            ISHeadTeacher = PreferenceUtil.getPreference_String("isHeadTeacher", "");
            setThemeColor(R.color.colorAccent, R.color.colorPrimary);
            init();
        }
        // Binding again on every call points the fields at the cached view after an earlier
        // unbind. The returned handle is what onDestroyView later releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void setThemeColor(int primaryColor, int primaryColorDark) {
        // Sets the pull-to-refresh header's colours from the two resource ids.
        mRefreshLayout.setPrimaryColorsId(primaryColor, primaryColorDark);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This request runs asynchronously, so the dot may change after the rest of onResume has
        // finished.
        approvalRed();
        uid = PreferenceUtil.getPreference_String("UID", "");
        schoolName = PreferenceUtil.getPreference_String("SCHOOL_NAME", "");
        userloginType = PreferenceUtil.getPreference_String("userloginType", "");
        ISHeadTeacher = PreferenceUtil.getPreference_String("isHeadTeacher", "");
        //班级名称
        schoolName = PreferenceUtil.getPreference_String("SCHOOL_NAME", "");
        tvChildname.setText(schoolName);
        // Visibility is recomputed on each resume, so a changed preference takes effect when the
        // user returns to this page.
        if (ISHeadTeacher.equals("1")) {
            rlMyDianming.setVisibility(View.VISIBLE);
            rlMyJihuo.setVisibility(View.VISIBLE);
        } else {
            rlMyDianming.setVisibility(View.GONE);
            rlMyJihuo.setVisibility(View.GONE);
        }
        // The default 0 falls into the else branch. For example, 1 hides the switch row and its
        // divider, while 0 or 3 shows them.
        int SCHOOL_SIZE = PreferenceUtil.getPreference_Int("SCHOOL_SIZE", 0);
        if (SCHOOL_SIZE == 1) {
            schoolLine.setVisibility(View.GONE);
            llChild.setVisibility(View.GONE);
        } else {
            schoolLine.setVisibility(View.VISIBLE);
            llChild.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only from the first onCreateView. The cast means the host activity must be a
     * MainActivity, or a ClassCastException is thrown.
     */
    @Override
    public void init() {
        ((MainActivity) getActivity()).initCount();
        //班级名称
        schoolName = PreferenceUtil.getPreference_String("SCHOOL_NAME", "");
        tvChildname.setText(schoolName);
        if (ISHeadTeacher.equals("1")) {
            rlMyDianming.setVisibility(View.VISIBLE);
            rlMyJihuo.setVisibility(View.VISIBLE);
        } else {
            rlMyDianming.setVisibility(View.GONE);
            rlMyJihuo.setVisibility(View.GONE);
        }
        int SCHOOL_SIZE = PreferenceUtil.getPreference_Int("SCHOOL_SIZE", 0);
        if (SCHOOL_SIZE == 1) {
            schoolLine.setVisibility(View.GONE);
            llChild.setVisibility(View.GONE);
        } else {
            schoolLine.setVisibility(View.VISIBLE);
            llChild.setVisibility(View.VISIBLE);
        }

        // The listener is empty, so wave animation updates cause no action.
        waveView.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {

            }
        });
        // The header stays open until Data() finishes, so a failed reload still closes it through
        // the error callbacks.
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads after Constant.RefreshDelay. The refresh header is closed in the
                // success and error callbacks of Data().
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Data();
                    }
                }, Constant.RefreshDelay);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the profile is fetched again each time the fragment becomes
        // visible. This also happens after the first creation.
        Data();
    }

    /**
     * 获取审批未读红点
     */
    private void approvalRed() {
        // The server answers with a Boolean: true shows the red dot and false hides it.
        HttpsService.getnoReadApprover(new HttpResultObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, String message) {
                // The view is gone after onDestroyView; there is no dot to update.
                if (ivShenpiWodered == null) return;
                if (aBoolean) {
                    ivShenpiWodered.setVisibility(View.VISIBLE);
                } else {
                    ivShenpiWodered.setVisibility(View.GONE);
                }
            }

            // All three failure callbacks are empty, so on error the dot keeps whatever visibility
            // it last had.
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

    /**
     * The login values are read again on each call, so after a school switch the request uses the
     * current UID.
     */
    @Override
    protected void Data() {
        uid = PreferenceUtil.getPreference_String("UID", "");
        schoolName = PreferenceUtil.getPreference_String("SCHOOL_NAME", "");
        userloginType = PreferenceUtil.getPreference_String("userloginType", "");
        ISHeadTeacher = PreferenceUtil.getPreference_String("isHeadTeacher", "");
        HttpsService.getUserData(uid, new HttpResultObserver<UserDataBean>() {


            @Override
            public void onSuccess(UserDataBean userDataBean, String message) {
                if (mRefreshLayout == null) {
                    // The view is gone; only the stored nickname is updated.
                    PreferenceUtil.setPreference_String("NICKNAME", userDataBean.getNickName());
                    return;
                }
                // finishRefresh is called only while refresh is enabled.
                if (mRefreshLayout.isEnableRefresh()) mRefreshLayout.finishRefresh();
                String avatarImg = userDataBean.getAvatarImg();
                userDataBean.getUserName();
                String nickName = userDataBean.getNickName();
                String jobTitle = userDataBean.getJobTitle();
                // An empty avatar URL picks a built-in icon. For example, with userloginType "1"
                // the teacher icon is used, and any other value, such as "", gives the family
                // icon.
                if (avatarImg.equals("")) {
                    if (userloginType.equals("1")) {
                        //教师
                        ivHead.setImageResource(R.mipmap.rt_teacher_icon);
                    } else {
                        ivHead.setImageResource(R.mipmap.rt_family_icon);
                    }
                } else {
                    ImageLoaderUtils.getGlideImage(getActivity(), avatarImg, ivHead);
                }
                tvUsername.setText(nickName);
                // The nickname is stored on every success, whether or not the view is still
                // present.
                PreferenceUtil.setPreference_String("NICKNAME", nickName);
                tvKemu.setText(jobTitle);
            }


            @Override
            public void _onError(Throwable e) {
                // Both error paths close any dialog and the refresh header and then show a toast.
                // The first uses the exception text, with + "" turning a null message into "null".
                dismissDialog();
                if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                ToastUtil.show(getActivity(), e.getMessage() + "");
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                ToastUtil.show(getActivity(), message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // A logged-out response hands control to BaseFragment.logout, and no toast is
                // shown.
                logout(getActivity());
            }
        });
    }

    /**
     * The binder's click listeners call this method; the id switch decides which screen opens, and
     * unmatched ids do nothing.
     */
    @OnClick({R.id.iv_head, R.id.ll_child, R.id.rl_my_fabu, R.id.rl_quanzi_dongtai, R.id.rl_shenhe,
            R.id.rl_my_dianming, R.id.rl_my_jihuo, R.id.rl_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head: //个人资料
                baseStartActivity(getActivity(), BianJiGeRenZiLiaoActivity.class);
                break;
            case R.id.ll_child: //切换班级
                baseStartActivity(getActivity(), OrganizationChangeActivity.class);
                break;
            case R.id.rl_my_fabu:
                baseStartActivity(getActivity(), MySendActivity.class);
                break;
            case R.id.rl_quanzi_dongtai:
                // Passes the uid last read from preferences, in onCreateView, onResume or Data().
                Intent intent = new Intent(getActivity(), QuanZiDongTaiActivity.class);
                intent.putExtra("UID", uid);
                startActivity(intent);
                break;
            case R.id.rl_shenhe:
                baseStartActivity(getActivity(), ShenPiActivity.class);
                break;
            case R.id.rl_my_dianming:
                Intent intents = new Intent(getActivity(), DailyCheckActivity.class);
                // The target screen receives the string "no" under "isDaily".
                intents.putExtra("isDaily", "no");
                startActivity(intents);
                break;
            case R.id.rl_my_jihuo:
                Intent intent2 = new Intent(getActivity(), ActivateStateActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_setting: //设置
                baseStartActivity(getActivity(), SettingActivity.class);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * This only records the flag; the event itself does nothing else here.
     */
    @Subscribe
    public void onEvent(SelectChangeEvent event) {
        if (event != null) {
            isChange = event.isChange();
        }
    }

    //接收通知数据
    @Subscribe
    public void onEvent(refreshApprovalRedtEvent entity) {
        // A null event or a false flag leaves the dot unchanged.
        if (entity != null) {
            if (entity.isChange()) {
                approvalRed();
            }
        }
    }

    //刷新收到切换圈子
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSwitchSchoolEvent event) {
        if (event.isChange()) {
            Data();
        }
    }


    @Override
    public void onDestroy() {
        // This balances the single register in onCreateView; it is tied to the fragment's
        // lifetime, not to its view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears all bound fields, which the null checks in the network callbacks rely on;
        // the view itself stays cached for the next onCreateView.
        unbinder.unbind();
    }
}
