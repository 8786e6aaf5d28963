/*
 * Shows a contact's profile screen: the name comes from the launching intent, and the remaining
 * details come from one friend-info request started in onCreate. A successful response fills the
 * mobile number and class text, the avatar, a four-column grid of attachment images, and the
 * loginName, id and mobile fields. Click handling in onViewClicked depends on those fields, so
 * until the response arrives, messaging, calling and opening the dynamics page do nothing. The
 * class text collapses to one line with an expand toggle when it wraps. Calling goes through an
 * AndPermission request whose granted callback runs doCallPhone.
 */
package rt.sngschool.ui.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.DefaultRationale;
import com.hyphenate.easeui.utils.PermissionSetting;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_PersonImgAdapter;
import rt.sngschool.bean.user.FriendInfoBean;
import rt.sngschool.hyphenate.ui.ChatActivity;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.wode.QuanZiDongTaiActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.MessageUtil;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * 用户资料
 */

public class PersonDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.head_pic)
    CircleImageView headPic;
    @BindView(R.id.personphoto_rcv)
    RecyclerView personphotoRcv;
    @BindView(R.id.send_message)
    TextView sendMessage;
    @BindView(R.id.call_phone)
    TextView callPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.ll_todongtai)
    LinearLayout ll_todongtai;
    @BindView(R.id.iv_lookmore)
    ImageView ivLookmore;
    /**
     * Attachment image paths shown in the grid; rebuilt on each successful response.
     */
    private List<String> ImgList = new ArrayList<>();
    private String toChatUsername;
    private String loginName;
    private String id;
    private String userType;
    private String nickName;
    private String creatUserId;
    private String mobile;
    /**
     * True while the class text is collapsed to one line, so the next tap expands it.
     */
    private boolean isClick = true;
    private DefaultRationale mRationale;
    private PermissionSetting mSetting;

    /**
     * ButterKnife.bind must come before any field access, because tvName and the other views are
     * null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_person_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        //原纪录中的创建人id
        creatUserId = intent.getStringExtra("createUserId");
        //原纪录中的被要执行查询信息人的id
        toChatUsername = intent.getStringExtra("toChatUsername");
        nickName = intent.getStringExtra("nickName");
        // The name is taken from the intent and shown at once; the response does not overwrite it.
        tvName.setText(nickName);
        // Data starts the request before init sets up the toolbar and permission helpers;
        // mRationale and mSetting are first needed only on a call click.
        Data();
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.detail_data);
        ivMore.setImageResource(R.mipmap.rt_nav_more);
        ivMore.setVisibility(View.GONE);
        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(this);
    }

    /**
     * Builds a new adapter over ImgList each time it runs and lays the grid out in 4 columns.
     */
    private void initList() {
        RecycleView_PersonImgAdapter personImgAdapter = new RecycleView_PersonImgAdapter(this, R.layout.rt_item_person_img, ImgList);
        RecycleViewUtil.setGridView(this, personphotoRcv, 4, personImgAdapter);
        personImgAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // Every grid item opens the same dynamics page for the user id; position and item
                // are ignored, and nothing happens while id is still empty.
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(PersonDetailActivity.this, QuanZiDongTaiActivity.class);
                    intent.putExtra("UID", id);
                    PersonDetailActivity.this.startActivity(intent);
                }
            }
        });
    }


    /**
     * Sends creatUserId and toChatUsername to getfriendInfo, with a loading dialog dismissed in
     * the success and error callbacks.
     */
    private void Data() {
        showLoadingDialog();
        HttpsService.getfriendInfo(creatUserId, toChatUsername, new HttpResultObserver<FriendInfoBean>() {
            @Override
            public void onSuccess(final FriendInfoBean friendInfoBean, String msg) {
                // Any exception thrown while filling the screen is caught and printed, so the
                // screen keeps whatever it had set before the failing step. For example, a null
                // attachment list throws at size() after the mobile and class text are set but
                // before loginName and id.
                try {
                    dismissDialog();
                    // Both lists are cleared first so that a repeated response replaces their
                    // contents instead of appending.
                    ImgList.clear();
                    mImgData.clear();
                    String userPhoto = friendInfoBean.getAvatarImg();
                    if (!TextUtils.isEmpty(userPhoto)) {
                        // Any URL containing "http" is kept as is; otherwise the base URL is
                        // prefixed, e.g. "/file/a.jpg" becomes Constant.IMG_BASE_URL +
                        // "/file/a.jpg".
                        if (userPhoto.contains("http")) {
                            mImgData.add(userPhoto);
                        } else {
                            mImgData.add(Constant.IMG_BASE_URL + userPhoto);
                        }

                    }

                    mobile = friendInfoBean.getMobile();
                    tvMobile.setText(mobile);
                    tvClass.setText(friendInfoBean.getClazz());
                    // The line count is known only after layout, so the check waits for the next
                    // pre-draw pass.
                    tvClass.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first so the check runs once per
                            // response, not on every frame.
                            tvClass.getViewTreeObserver().removeOnPreDrawListener(this);
                            final int lineCount = tvClass.getLineCount();
                            // With 3 wrapped lines the text is cut to 1 and the arrow shown; taps
                            // then switch between 3 lines and 1, and the arrow icon follows.
                            if (lineCount > 1) {
                                tvClass.setLines(1);
                                ivLookmore.setVisibility(View.VISIBLE);

                                tvClass.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (isClick) {
                                            tvClass.setLines(lineCount);
                                            isClick = false;
                                            ivLookmore.setImageResource(R.drawable.ic_expand_less);
                                        } else {
                                            tvClass.setLines(1);
                                            isClick = true;
                                            ivLookmore.setImageResource(R.drawable.ic_expand_more);
                                        }
                                    }
                                });
                            } else {
                                ivLookmore.setVisibility(View.GONE);
                            }
                            // Returning false cancels this frame, so the first frame actually
                            // drawn already reflects the one-line setting.
                            return false;
                        }
                    });

                    final List<FriendInfoBean.CommAttachListBean> commAttachList = friendInfoBean.getCommAttachList();
                    for (int i = 0; i < commAttachList.size(); i++) {
                        String img = commAttachList.get(i).getPathName();
                        ImgList.add(img);
                    }
                    initList();
                    loginName = friendInfoBean.getLoginName();
                    id = friendInfoBean.getId();
                    userType = friendInfoBean.getUserType();
                    // Without a photo, the placeholder depends on userType: "1" gets
                    // rt_teacher_icon and any other value, null included, gets rt_family_icon.
                    if (TextUtils.isEmpty(userPhoto)) {//如果图片为空
                        if ("1".equals(userType)) {
                            headPic.setImageResource(R.mipmap.rt_teacher_icon);
                        } else {
                            headPic.setImageResource(R.mipmap.rt_family_icon);
                        }

                    } else {
                        // The thumbnail path swaps "/file/" for "/file_min/" in the raw value,
                        // e.g. "/file/a.jpg" becomes "/file_min/a.jpg". The base-URL prefix
                        // applied to the preview entry is not added here.
                        String substring = userPhoto.replace("/file/", "/file_min/");
                        ImageLoaderUtils.getGlideImage(PersonDetailActivity.this, substring, headPic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                // Shows the exception's own message, whereas _onErrorLocal below shows the msg it
                // is given.
                dismissDialog();
                ToastUtil.show(PersonDetailActivity.this, e.getMessage());
            }


            @Override
            public void _onErrorLocal(Throwable e, String msg, int error) {
                ToastUtil.show(PersonDetailActivity.this, msg);
                dismissDialog();

            }


            @Override
            public void _onLoginOut(Throwable e, String msg, int error) {
                // A logged-out response hands control to the base class logout.
                logout(PersonDetailActivity.this);
            }
        });

    }

    /**
     * Holds at most one entry, the full avatar URL used for the full-screen preview; empty means
     * no photo.
     */
    ArrayList<String> mImgData = new ArrayList<>();

    /**
     * Shared handler for the six annotated views; it branches on the clicked view's id.
     */
    @OnClick({R.id.head_pic, R.id.back, R.id.send_message, R.id.call_phone, R.id.more, R.id.ll_todongtai})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                baseStartActivity(this, PersonDetail_SettingActivity.class);
                break;
            case R.id.head_pic:
                // An empty mImgData, whether the user has no photo or no response has arrived yet,
                // shows a toast instead of the preview.
                if (mImgData.size() == 0) {
                    ToastUtil.show(this, getString(R.string.user_not_upload_image));
                } else {
                    PhotoPickerUtil.PreviewPhoto(mImgData, 1, false, this);
                }
                break;
            case R.id.send_message:
                if (!TextUtils.isEmpty(loginName)) {
                    ApLogUtil.e("loginName", loginName);
                    //判断是否和自己聊天
                    if (loginName.equals(PreferenceUtil.getPreference_String("LOGINNAME", ""))) {
                        ToastUtil.show(this, getString(R.string.Cant_chat_with_yourself));
                    } else {
                        MessageUtil.startChat(false, this, ChatActivity.class, loginName, nickName);
                    }

                }
                break;
            case R.id.call_phone:
                if (!TextUtils.isEmpty(mobile)) {
                    CallPhone();
                }
                break;
            case R.id.ll_todongtai:
                if (!TextUtils.isEmpty(id)) {
                    intent = new Intent(this, QuanZiDongTaiActivity.class);
                    intent.putExtra("UID", id);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Branches on hasPermission; the one-argument requestPermission defined below is the path that
     * reaches doCallPhone.
     */
    private void CallPhone() {
        if (hasPermission(Manifest.permission.CALL_PHONE))
            requestPermission(Manifest.permission.CALL_PHONE);
        else
            requestPermission(2, Manifest.permission.CALL_PHONE);

    }

    /**
     * doCallPhone runs from the granted callback, so the call is placed only after AndPermission
     * reports the permission as granted.
     */
    private void requestPermission(String... permissions) {
        AndPermission.with(this)
                .permission(permissions)
                .rationale(mRationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        doCallPhone();

                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // Only a permanent denial opens the settings prompt; an ordinary denial
                        // ends silently.
                        if (AndPermission.hasAlwaysDeniedPermission(PersonDetailActivity.this, permissions)) {
                            //跳转到权限设置界面
                            mSetting.showSetting(permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer; for a mobile value of
     * "12345" the data is "tel:12345".
     */
    @Override
    public void doCallPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }
}
