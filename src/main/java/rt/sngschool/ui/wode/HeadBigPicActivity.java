/*
 * Shows the user's avatar full size and lets the user replace it. onCreate chooses the image: it
 * loads the passed URL, or a default icon based on the login type. Tapping "more" opens
 * PhotoPickerUtil with a limit of one photo. The selection returns in onActivityResult, is copied
 * into selectedPhotos, and starts upImg behind a loading dialog. upImg uploads the files, joins
 * the returned URLs with commas and hands them to upData. upData posts the result with the stored
 * card number, and on success it saves the new card number and avatar URL and refreshes the shown
 * image. Error callbacks dismiss the dialog and show a toast.
 */
package rt.sngschool.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.UpdataFile;
import rt.sngschool.bean.user.ModifyInfoBean;
import rt.sngschool.cache.UserCacheManager;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Describe：查看大图的界面
 */

public class HeadBigPicActivity extends BaseActivity {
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
    @BindView(R.id.iv_headbig)
    ImageView ivHeadbig;
    /**
     * The "userloginType" preference, where "1" selects the teacher default icon.
     */
    private String userloginType;
    /**
     * Card number read from "CARD_NO", sent with the avatar change and replaced by the server's
     * value on success.
     */
    private String teacherCardNo;
    /**
     * Passed to the picker as the current selection and then read by upImg as the list of files to
     * upload.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();//选中的照片url集合
    /**
     * Upper bound given to the picker, so one image at most is chosen.
     */
    private int PhotoMAX = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_head_big_pic);
        ButterKnife.bind(this);
        String avatarImg = getIntent().getStringExtra("avatarImg");
        userloginType = PreferenceUtil.getPreference_String("userloginType", "");
        teacherCardNo = PreferenceUtil.getPreference_String("CARD_NO", "");
        // A null extra and an empty string both fall back to the default icon. Only a non-empty
        // value is loaded through Glide.
        if (avatarImg != null) {
            if (avatarImg.equals("")) {
                // If the preference is missing, its default "" is not "1", so the family icon is
                // shown.
                if (userloginType.equals("1")) {
                    ivHeadbig.setImageResource(R.mipmap.rt_teacher_icon);
                } else {
                    ivHeadbig.setImageResource(R.mipmap.rt_family_icon);
                }
            } else {
                ImageLoaderUtils.getGlideImage(HeadBigPicActivity.this, avatarImg, ivHeadbig);
            }
        } else {
            if (userloginType.equals("1")) {
                ivHeadbig.setImageResource(R.mipmap.rt_teacher_icon);
            } else {
                ivHeadbig.setImageResource(R.mipmap.rt_family_icon);
            }
        }
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        // The title is based on "LOGIN_TYPE", a separate preference from userloginType, and only
        // the value "teacher" gives the teacher title.
        String logintype = PreferenceUtil.getPreference_String("LOGIN_TYPE", "");
        if (logintype.equals("teacher")) {
            tvTitle.setText(R.string.teacher_photo);
        } else {
            tvTitle.setText(R.string.touxiang);
        }
        // tvMore is made visible and labelled so the toolbar's more row works as the change
        // trigger.
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(R.string.change_one);
    }

    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // RESULT_OK is set whenever the user leaves through back, whether or not the
                // avatar changed.
                setResult(RESULT_OK);
                baseFinish();
                break;
            case R.id.more:
                PhotoPickerUtil.selectPhoto(PhotoMAX, true, selectedPhotos, HeadBigPicActivity.this);


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying one of the two request codes are handled; anything else
        // just goes to super.
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            //选择图片回调
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Clearing first means the list holds only the latest pick. If the data or its extra
            // is missing, the list is left empty but the upload still starts.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            // The dialog is shown before the upload and dismissed in the upData callbacks or in
            // the upImg error callbacks.
            showLoadingDialog();
            upImg();
        }
    }

    private void upData(String imgurl) {
        ApLogUtil.e("url", imgurl);
        ApLogUtil.e("teacherCardNo", teacherCardNo);
        // imgurl is the comma-joined URL string built by upImg, sent as the second argument
        // together with the card number.
        HttpsService.getchanggeUserData("", imgurl, "", teacherCardNo, new HttpResultObserver<ModifyInfoBean>() {
            @Override
            public void onSuccess(ModifyInfoBean bean, String message) {
                ToastUtil.show(HeadBigPicActivity.this, message);
                // The card number from the response overwrites the stored one, so the next change
                // uses the server's value.
                String cardNo = bean.getCardNo();
                PreferenceUtil.setPreference_String("CARD_NO", cardNo);
                dismissDialog();
                // The image is reloaded from the new URL only after the server accepts it.
                ImageLoaderUtils.getGlideImage(HeadBigPicActivity.this, imgurl, ivHeadbig);
                // The new URL is saved as "AVATARIMG", and the user cache is updated with the
                // login name and the nickname from preferences.
                PreferenceUtil.setPreference_String("AVATARIMG", imgurl);
                String nick = PreferenceUtil.getPreference_String("NICKNAME", "");
                String mobile = PreferenceUtil.getPreference_String("LOGINNAME", "");
                UserCacheManager.save(mobile, nick, imgurl);

            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(HeadBigPicActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(HeadBigPicActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                dismissDialog();
                logout(HeadBigPicActivity.this);
            }
        });
    }

    /**
     * 上传照片
     */
    private void upImg() {
        HttpsService.upFiles(selectedPhotos, new HttpResultObserver<List<UpdataFile>>() {
            @Override
            public void onSuccess(List<UpdataFile> updataFiles, String message) {
                // Collects file names and URLs with a trailing comma after each. For example, one
                // upload with URL u gives "u,".
                StringBuffer filename = new StringBuffer();
                StringBuffer requrl = new StringBuffer();
                for (int i = 0; i < updataFiles.size(); i++) {
                    String sourceFileName = updataFiles.get(i).getSourceFileName();
                    String url = updataFiles.get(i).getUrl();
                    filename.append(sourceFileName + ",");
                    requrl.append(url + ",");
                }
                String filenames = filename.toString();
                filenames.substring(0, filenames.length() - 1);
                String requrls = requrl.toString();
                // Dropping the last character removes the final comma, so "u," becomes "u" and
                // "a,b," becomes "a,b".
                String urlcs = requrls.substring(0, requrls.length() - 1);
                ApLogUtil.e("url", urlcs);
                // The avatar update starts only after the upload succeeds, so the two requests
                // always run in this order.
                upData(urlcs);
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(HeadBigPicActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(HeadBigPicActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // On login-out the base class logout takes over.
                logout(HeadBigPicActivity.this);
            }
        });
    }
}
