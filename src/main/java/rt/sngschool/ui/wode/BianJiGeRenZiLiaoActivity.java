/*
 * Shows and edits the signed-in user's profile. It fetches the user record by UID, fills the name,
 * sex, job title, subject and avatar fields, and shows or hides rows depending on whether the
 * stored login type is teacher. Tapping a row opens a rename dialog or starts another screen.
 * Returning from the avatar or sex screen, and a successful rename, each call data() again to
 * refresh the page. init builds the rename dialog, its text field and the input method manager
 * once, and these are shared by the dialog callbacks and onKeyDown, which hide the keyboard before
 * acting.
 */
package rt.sngschool.ui.wode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.user.ModifyInfoBean;
import rt.sngschool.bean.user.UserDataBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.user.PerfectInfoActivity;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.dialog.AlertView;
import rt.sngschool.widget.dialog.OnDismissListener;
import rt.sngschool.widget.dialog.OnItemClickListener;

/**
 * 我的-个人资料
 **/
public class BianJiGeRenZiLiaoActivity extends BaseActivity implements OnItemClickListener, OnDismissListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_mingzi)
    TextView tvMingzi;
    @BindView(R.id.rl_mingzi)
    RelativeLayout rlMingzi;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.iv_QRcode)
    ImageView ivQRcode;
    @BindView(R.id.rl_QRcode)
    RelativeLayout rlQRcode;
    @BindView(R.id.tv_zhiwu)
    TextView tvZhiwu;
    @BindView(R.id.rl_zhiwu)
    RelativeLayout rlZhiwu;
    @BindView(R.id.tv_xueke)
    TextView tvXueke;
    @BindView(R.id.rl_xueke)
    RelativeLayout rlXueke;
    @BindView(R.id.tv_mingzijiazhang)
    TextView tvMingzijiazhang;
    @BindView(R.id.rl_mingzijiazhang)
    RelativeLayout rlMingzijiazhang;
    @BindView(R.id.tv_mingzi_xuesheng)
    TextView tvMingziXuesheng;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.rl_mingzixuesheng)
    RelativeLayout rlMingzixuesheng;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.rl_id_card)
    RelativeLayout rlIdCard;
    @BindView(R.id.iv_id_right)
    ImageView ivIdRight;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.tv_headpic)
    TextView tv_headpic;
    /**
     * Login type read from preferences: "teacher" selects the teacher layout, and any other value
     * selects the other layout.
     */
    private String state;
    private String uid;
    private String card_no;
    private String userloginType;
    private AlertView mAlertViewExt;//窗口拓展例子
    private EditText etName;//真实姓名
    private InputMethodManager imm;
    private String sex;
    private String avatarImg;
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private int PhotoMAX = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_actiity_bianjigerenziliao);
        // Binding must come before init, which reads toolbar, tvTitle and tv_headpic.
        ButterKnife.bind(this);
        // Read before init and data(): data() sends uid, and its callback compares userloginType.
        uid = PreferenceUtil.getPreference_String("UID", "");
        userloginType = PreferenceUtil.getPreference_String("userloginType", "");
        init();
        // This loading dialog is dismissed in data()'s success and error callbacks.
        showLoadingDialog();
        data();

    }

    /**
     * The one refresh path: it runs at start, after the avatar and sex screens return, and after a
     * successful rename.
     */
    private void data() {
        HttpsService.getUserData(uid, new HttpResultObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean userDataBean, String s) {
                dismissDialog();
                avatarImg = userDataBean.getAvatarImg();
                userDataBean.getNickName();
                sex = userDataBean.getSex();
                // A sex value of "0" shows the man label, and any other value shows the women
                // label.
                if (sex.equals("0")) {
                    tvSex.setText(R.string.man);
                } else {
                    tvSex.setText(R.string.women);
                }

                String jobTitle = userDataBean.getJobTitle();
                String subjects = userDataBean.getSubjects();
                String realName = userDataBean.getRealName();

                // Both name rows get the real name. onStart hides one of them according to the
                // login type, so each role sees only one.
                tvMingzijiazhang.setText(realName);
                tvMingzi.setText(realName);

                // Stores the real name under REALNAME each time the record loads.
                PreferenceUtil.setPreference_String("REALNAME", realName);

                // With no avatar URL, userloginType picks a default icon: "1" gets the teacher
                // icon, and anything else gets the family icon.
                if (TextUtils.isEmpty(avatarImg)) {
                    if (userloginType.equals("1")) {
                        ivHead.setImageResource(R.mipmap.rt_teacher_icon);
                    } else {
                        ivHead.setImageResource(R.mipmap.rt_family_icon);
                    }
                } else {
                    ImageLoaderUtils.getGlideImage(BianJiGeRenZiLiaoActivity.this, avatarImg, ivHead);
                }

                tvZhiwu.setText(jobTitle);
                tvXueke.setText(subjects);

                // Student names come from preferences, not from the server record. The app's
                // language flag chooses the English or the Chinese one.
                String studentNameCn = PreferenceUtil.getPreference_String("STUDENGT_NAME_CN", "");
                String studentNameEn = PreferenceUtil.getPreference_String("STUDENGT_NAME_EN", "");
                if (MyApplication.getInstance().isEnglish) {
                    tvMingziXuesheng.setText(studentNameEn);
                } else {
                    tvMingziXuesheng.setText(studentNameCn);
                }
            }

            @Override
            public void _onError(Throwable throwable) {
                dismissDialog();
                ToastUtil.show(BianJiGeRenZiLiaoActivity.this, throwable.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable throwable, String s, int i) {
                dismissDialog();
                ToastUtil.show(BianJiGeRenZiLiaoActivity.this, s);
            }

            @Override
            public void _onLoginOut(Throwable throwable, String s, int i) {
                // A login-out response hands control to logout.
                logout(BianJiGeRenZiLiaoActivity.this);
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.gerenziliao);
        // The head-picture label depends on LOGIN_TYPE in the same way as the rows in onStart.
        state = PreferenceUtil.getPreference_String("LOGIN_TYPE", "");
        if (state.equals("teacher")) {
            tv_headpic.setText(R.string.teacher_photo);
        } else {
            tv_headpic.setText(R.string.touxiang);
        }

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The dialog is built once and reused. The activity implements both listener interfaces
        // and is passed in both listener slots, so onItemClick and onDismiss receive this dialog's
        // events.
        mAlertViewExt = new AlertView("", getString(R.string.change_name), getString(R.string.please_input_realname), getString(R.string.cancel), null, new String[]{getString(R.string.sure)}, this, AlertView.Style.Alert, this);

        // The inflated form holds etName. onItemClick reads the new name from it, and every
        // keyboard-hiding call uses its window token.
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.rt_alertext_form, null);
        etName = (EditText) extView.findViewById(R.id.etName);
        etName.setHint(R.string.please_input_realname);
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                // Lifts the dialog by 120 only while the field has focus and the input method is
                // active, and sets it back to 0 otherwise. For example, losing focus resets it
                // even if the keyboard is still up.
                mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
            }
        });
        mAlertViewExt.addExtView(extView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        state = PreferenceUtil.getPreference_String("LOGIN_TYPE", "");
        card_no = PreferenceUtil.getPreference_String("CARD_NO", "");

        String avatar = PreferenceUtil.getPreference_String("AVATARIMG", "");
        // Shows the avatar cached in preferences at once. The asynchronous data() call may later
        // replace it with the server's avatar or a default icon.
        ImageLoaderUtils.getGlideImage(this, avatar, ivHead);

        // Teachers see the ID card row with the stored card number and no parent or student name
        // rows. Everyone else loses the job, name, subject and ID card rows.
        if (state.equals("teacher")) {
            rlMingzijiazhang.setVisibility(View.GONE);
            rlMingzixuesheng.setVisibility(View.GONE);
            rlIdCard.setVisibility(View.VISIBLE);//teacher  显示身份证
            tvIdCard.setText(card_no);
        } else {
            rlZhiwu.setVisibility(View.GONE);
            rlMingzi.setVisibility(View.GONE);
            rlXueke.setVisibility(View.GONE);
            rlIdCard.setVisibility(View.GONE);
        }

    }

    /**
     * rl_QRcode, rl_zhiwu and rl_xueke are also bound to this handler but have no case below, so
     * taps on them do nothing.
     */
    @OnClick({R.id.back, R.id.rl_head, R.id.rl_mingzi, R.id.rl_sex, R.id.rl_QRcode, R.id.rl_zhiwu, R.id.rl_xueke, R.id.rl_id_card, R.id.rl_mingzijiazhang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.rl_head:
                Intent intent2 = new Intent(this, HeadBigPicActivity.class);
                intent2.putExtra("avatarImg", avatarImg);
                // Request code 5 marks the avatar screen, and onActivityResult reloads the profile
                // for it.
                startActivityForResult(intent2, 5);
                break;
            // Both name rows open the same rename dialog.
            case R.id.rl_mingzijiazhang:
                mAlertViewExt.show();
                break;
            case R.id.rl_mingzi:
                mAlertViewExt.show();
                break;
            case R.id.rl_sex:
                Intent intent3 = new Intent(this, SexActivity.class);
                intent3.putExtra("sex", sex);
                // Request code 6 marks the sex screen, and the current sex value is passed so that
                // screen can start from it.
                startActivityForResult(intent3, 6);
                break;
            case R.id.rl_id_card:
                // CARD_NO is read again at tap time. PerfectInfoActivity is started without a
                // request code, so any refresh after it comes only through onStart.
                String cardNo = PreferenceUtil.getPreference_String("CARD_NO", "");
                Intent intent = new Intent(this, PerfectInfoActivity.class);
                intent.putExtra("avatarImg", avatarImg);
                intent.putExtra("CARD_NO", cardNo);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 5 and 6 reload for any result code, so even a cancelled avatar or sex screen
        // triggers a fresh request.
        switch (requestCode) {
            case 5:
                data();
                break;

            case 6:
                data();
                break;
        }
    }

    @Override
    public void onDismiss(Object o) {
        // Runs whenever the rename dialog closes, whatever closed it.
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0); //强制隐藏键盘
    }

    @Override
    public void onItemClick(Object o, int position) {
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0); //强制隐藏键盘
        // Only events from the rename dialog are handled. A position of -1 returns without
        // renaming, and any other position sends the field's text as the new name.
        if (o == mAlertViewExt) {
            if (position == -1) {
                return;
            }

            String id = etName.getText().toString();

            changeName(id);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press while the rename dialog is open is intercepted. It
        // closes the dialog and hides the keyboard without calling the base handler, so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && mAlertViewExt != null && mAlertViewExt.isShowing()) {
            mAlertViewExt.dismiss();
            imm.hideSoftInputFromWindow(etName.getWindowToken(), 0); //强制隐藏键盘
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void changeName(String nickname) {
        showLoadingDialog();
        // Only the name is sent, and the other three values go as empty strings.
        HttpsService.getchanggeUserData(nickname, "", "", "", new HttpResultObserver<ModifyInfoBean>() {
            @Override
            public void onSuccess(ModifyInfoBean modifyInfoBean, String s) {
                // On success the loading dialog shown above stays up until the data() reload
                // started here finishes. The toast shows the server message, and then the rename
                // dialog closes.
                data();
                ToastUtil.show(BianJiGeRenZiLiaoActivity.this, s);
                mAlertViewExt.dismiss();
            }

            @Override
            public void _onError(Throwable throwable) {
                dismissDialog();
                ToastUtil.show(BianJiGeRenZiLiaoActivity.this, throwable.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable throwable, String s, int i) {
                dismissDialog();
                ToastUtil.show(BianJiGeRenZiLiaoActivity.this, s);
            }

            @Override
            public void _onLoginOut(Throwable throwable, String s, int i) {
                logout(BianJiGeRenZiLiaoActivity.this);
            }
        });
    }
}
