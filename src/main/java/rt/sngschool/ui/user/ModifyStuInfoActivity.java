/*
 * Lets the user edit a student's record. It shows the name, English name, class and head picture
 * passed in the launching intent, and lets the user change the ID card number and pick a new head
 * picture. Clicking the head picture opens the photo picker, and the chosen paths come back
 * through onActivityResult into selectedPhotos. Pressing more first uploads a picked photo through
 * UpImg, whose success hands the returned URL to upInfo; with no new photo, upInfo gets the
 * existing picture path. When upInfo succeeds it saves the returned card and image in preferences,
 * sets result code 50 and closes.
 */
package rt.sngschool.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.UpdataFile;
import rt.sngschool.bean.user.UpDateStudentBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * 修改学生信息
 */

public class ModifyStuInfoActivity extends BaseActivity {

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
    @BindView(R.id.cir_headpic)
    CircleImageView cirHeadpic;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.et_student_card)
    EditText etStudentCard;
    @BindView(R.id.tv_student_class)
    TextView tvStudentClass;
    @BindView(R.id.tv_student_nameen)
    TextView tvStudentNameen;
    /**
     * Paths returned by the photo picker. The list is handed to the picker and to the upload call,
     * and when it is non-empty, submit uploads a new picture.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Caps how many photos the picker may return; with 1, the upload yields a single URL.
     */
    private int PhotoMAX = 1;
    /**
     * Starts as the intent's value and is replaced by the trimmed text of the edit field in upInfo
     * while that field is visible.
     */
    private String mStu_id_card;
    private String mStu_name;
    private String mStu_nameEn;
    private String mStu_head_pic;
    private String mStudentId;
    private String mStu_class;
    private String from_login;
    private String stu_name_cn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_stu_info);
        // Views must be bound before init runs, because init writes into them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mStu_id_card = intent.getStringExtra("stu_id_card");
        mStu_name = intent.getStringExtra("stu_name");
        mStu_nameEn = intent.getStringExtra("stu_name_en");
        mStu_head_pic = intent.getStringExtra("stu_head_pic");
        mStudentId = intent.getStringExtra("studentId");
        mStu_class = intent.getStringExtra("stu_class");
        from_login = intent.getStringExtra("from_login");
        stu_name_cn = intent.getStringExtra("stu_name_cn");
        // init reads the intent fields loaded above, so it must come after them.
        init();
        ApLogUtil.e("stu_head_pic", mStu_head_pic);
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.modify_stu_info);
        tvStudentName.setText(stu_name_cn);
        tvStudentNameen.setText(mStu_nameEn);
        tvMore.setText(R.string.finish_ok);
        tvMore.setVisibility(View.VISIBLE);
        more.setVisibility(View.VISIBLE);
        // Shows the existing head picture; a newly picked photo replaces this preview in
        // onActivityResult.
        ImageLoaderUtils.getGlideImage(this, mStu_head_pic, cirHeadpic);
        tvStudentClass.setText(mStu_class);
        etStudentCard.setText(mStu_id_card);
        // Puts the cursor after the prefilled number; the caller must supply stu_id_card, since
        // length() is called on it.
        etStudentCard.setSelection(mStu_id_card.length());
    }

    @OnClick({R.id.back, R.id.more, R.id.cir_headpic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cir_headpic:
                int maxNum = PhotoMAX;
                // PhotoMAX limits the pick to one picture; the chosen paths arrive later in
                // onActivityResult.
                PhotoPickerUtil.selectPhoto(maxNum, true, selectedPhotos, this);
                break;
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                // The loading dialog opens before the branch, so each failure path below dismisses
                // it again.
                showLoadingDialog();
                // A newly picked photo is uploaded first; otherwise the existing head picture is reused
                if (selectedPhotos.size() != 0) {
                    UpImg();
                } else {

                    // With no new photo and no existing picture, submit stops here, since a head
                    // picture is required.
                    if (!TextUtils.isEmpty(mStu_head_pic)) {
                        upInfo(mStu_head_pic);
                    } else {
                        dismissDialog();
                        ToastUtil.show(this,getString(R.string.head_pic_no_null));
                    }

                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous selection and preview untouched.
        if (resultCode == RESULT_OK) {
            // Results under request code 233 or 666 are treated as photo picks.
            if (requestCode == 233 || requestCode == 666) {
                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // The selection is cleared even when the result has no photo list, which makes
                // submit fall back to the old picture.
                selectedPhotos.clear();
                if (photos != null) {
                    selectedPhotos.addAll(photos);
                    // Only the first path is previewed; with PhotoMAX at 1 that is the whole
                    // selection.
                    Uri uri = Uri.fromFile(new File(selectedPhotos.get(0)));
                    ImageLoaderUtils.getGlideUriImage(this, uri, cirHeadpic);
                }
            }
        }
    }

    private void UpImg() {
        // Uploads the selected files; on success the server returns a list of UpdataFile entries.
        HttpsService.upFiles(selectedPhotos, new HttpResultObserver<List<UpdataFile>>() {
            @Override
            public void onSuccess(List<UpdataFile> updataFiles, String msg) {
                // Names and URLs are joined into comma-separated strings, but only the URL string
                // is passed on.
                StringBuffer sb_name = new StringBuffer();
                StringBuffer sb_url = new StringBuffer();
                for (int i = 0; i < updataFiles.size(); i++) {
                    String sourceFileName = updataFiles.get(i).getSourceFileName();
                    String s_url = updataFiles.get(i).getUrl();
                    sb_name.append(sourceFileName + ",");
                    sb_url.append(s_url + ",");
                }
                String s_name = sb_name.toString();
                // Drops the trailing comma: URLs a and b build "a,b," and become "a,b".
                s_name = s_name.substring(0, s_name.length() - 1);
                String s_url = sb_url.toString();
                String url = s_url.substring(0, s_url.length() - 1);
                ApLogUtil.e("url",url);
                // The chain continues into upInfo, which dismisses the dialog once its own request
                // finishes.
                upInfo(url);
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(ModifyStuInfoActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(ModifyStuInfoActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // An expired session ends in logout rather than an error message.
                dismissDialog();
                logout(ModifyStuInfoActivity.this);
            }
        });

    }

    private void upInfo(String path) {
        // The edit field is read only while visible; otherwise the card number from the intent is
        // sent unchanged.
        if(etStudentCard.getVisibility()==View.VISIBLE){
            mStu_id_card = etStudentCard.getText().toString().trim();
        }
        // An empty number stops the submit here and closes the dialog opened in onViewClicked.
        if(TextUtils.isEmpty(mStu_id_card)){
            ToastUtil.show(this,getString(R.string.Id_card_no_null));
            dismissDialog();
        }else{
            // The appended "s" keeps an empty or null value visible in the log.
            ApLogUtil.e("path",path+"s");
            ApLogUtil.e("mStudentId",mStudentId+"s");
            ApLogUtil.e("id_card",mStu_id_card+"s");
            
            // Sends the student id, the picture path (new URL or existing path) and the card
            // number in one update.
            HttpsService.getupdateStudent(mStudentId, path, mStu_id_card, new HttpResultObserver<UpDateStudentBean>() {
                @Override
                public void onSuccess(UpDateStudentBean bean, String msg) {
                    String idCard = bean.getIdCard();
                    String studentImg = bean.getStudentImg();
                    // Saves the server's returned values rather than the local input, so
                    // preferences match what the server stored.
                    PreferenceUtil.setPreference_String("ID_CARD", idCard);
                    PreferenceUtil.setPreference_String("STUDENTIMG", studentImg);
                    dismissDialog();
                    ToastUtil.show(ModifyStuInfoActivity.this, msg);
                    // Result code 50 tells the calling screen that the student was updated.
                    setResult(50);
                    baseFinish();
                }

                @Override
                public void _onError(Throwable e) {
                    dismissDialog();
                    ToastUtil.show(ModifyStuInfoActivity.this,e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int code) {
                    dismissDialog();
                    ToastUtil.show(ModifyStuInfoActivity.this,message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int code) {
                    logout(ModifyStuInfoActivity.this);
                }
            });
        }
    }
}
