/*
 * Review form for one item: it shows the item's logo, name and number from intent extras and
 * collects a star rating, up to 120 characters of text and up to 9 photos. Publishing starts in
 * onViewClicked for the more view, which checks the text and then the rating. Without photos it
 * calls sendAppraise directly. With photos, sendMessage uploads them first and then calls
 * sendAppraise with comma-joined file names and URLs. The selectedPhotos list is shared with
 * PhotoAdapter, and the rating field is filled by the rating bar listener. The back key and the
 * back view both ask for confirmation when text or photos are pending.
 */
package rt.sngschool.ui.wode;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.PhotoAdapter;
import rt.sngschool.adapter.RecyclerItemClickListener;
import rt.sngschool.bean.UpdataFile;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.ratingbar.ProperRatingBar;
import rt.sngschool.widget.ratingbar.RatingListener;

/**
 * 评论
 */

public class AppraiseActivity extends BaseActivity {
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


    @BindView(R.id.iv_jigou)
    ImageView ivJigou;
    @BindView(R.id.et_pingjia)
    EditText etPingjia;
    @BindView(R.id.pic_rcv)
    RecyclerView picRcv;

    /**
     * This list instance is handed to PhotoAdapter, so it is changed in place with clear and
     * addAll and never reassigned. A new list would leave the adapter showing the old one.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Passed to the photo picker as the selection limit.
     */
    private int PhotoMAX = 9;//图片选择数量
    private PhotoAdapter photoAdapter;
    @BindView(R.id.lowerRatingBar)
    ProperRatingBar lowerRatingBar;
    @BindView(R.id.tv_fen)
    TextView tvFen;

    /**
     * Zero means no star picked yet, and publishing is refused while it stays zero.
     */
    private int rating = 0;
    private String nickName;
    private String loginName;
    private String avatarImg;
    private String logoUrl;
    private String name;
    private String number;
    private String storeId;
    private String expTicketId;
    private String goodsId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_num)
    TextView etNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_appraise);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        logoUrl = intent.getStringExtra("LogoUrl");
        name = intent.getStringExtra("Name");
        number = intent.getStringExtra("number");
        storeId = intent.getStringExtra("storeId");
        expTicketId = intent.getStringExtra("expTicketId");
        goodsId = intent.getStringExtra("goodsId");

        // The user's login name, avatar and nickname are read once here and sent unchanged with
        // the review.
        loginName = PreferenceUtil.getPreference_String("LOGINNAME", "");
        avatarImg = PreferenceUtil.getPreference_String("AVATARIMG", "");
        nickName = PreferenceUtil.getPreference_String("NICKNAME", "");
        // init sets up the form, then initSelectPhoto attaches the adapter. Both rely on the views
        // bound just above.
        init();
        initSelectPhoto();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.pinglun);
        tvMore.setText(R.string.fabu);
        tvMore.setVisibility(View.VISIBLE);
        // The counter starts at 0/120 to match the empty text field.
        etNum.setText("0/120");

        lowerRatingBar.setListener(new RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar ratingBar) {
                // The picked rating is stored in the field that the publish path reads later. For
                // example, 4 stars shows 4 followed by the coupon_fen string.
                rating = ratingBar.getRating();
                tvFen.setText(rating + getString(R.string.coupon_fen));
            }
        });

        ImageLoaderUtils.getGlideImage(this, logoUrl, ivJigou);
        tvName.setText(name);
        tvNum.setText(number + getString(R.string.fen_coupon));

        etPingjia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Pasting 150 characters deletes positions 120 to 150, leaving 120. The delete
                // runs this watcher again with length 120, which skips the delete and shows
                // 120/120.
                if (editable.length() > 120) {
                    //输出字符大于120时，截取字符串的前120位将其赋值到输入框中
                    editable.delete(120, editable.length());
                }
                int num = editable.length();
                etNum.setText(num + "/" + 120);
            }
        });
    }


    //初始化图片选择器
    private void initSelectPhoto() {
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        // Photos are laid out in a vertical grid of 4 columns.
        picRcv.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        picRcv.setAdapter(photoAdapter);
        picRcv.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // view type 1 is the "add photo" item
                if (photoAdapter.getItemViewType(position) == 1) {
                    // The picker receives the limit and the current selection, so already chosen
                    // photos count toward the 9.
                    PhotoPickerUtil.selectPhoto(PhotoMAX, true, selectedPhotos,
                            AppraiseActivity.this);
                } else {
                    // Any other item is an existing photo and opens a preview at the tapped
                    // position over the whole selection.
                    PhotoPickerUtil.PreviewPhoto(selectedPhotos, position, true, AppraiseActivity.this);
                }
            }
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Results from the picker and the preview are handled the same way: the returned list
            // replaces the whole selection.
            if (requestCode == 233 || requestCode == 666) {
                ArrayList<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // If no data or no list comes back, the selection ends up empty.
                selectedPhotos.clear();
                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                // Because the adapter holds this same list, a refresh call is all it needs.
                photoAdapter.notifyDataSetChanged();
            }
        }
    }


    //上传图片
    private void sendMessage(ArrayList<String> path) {
        // On upload success the dialog is not dismissed here. It stays up through sendAppraise,
        // whose callbacks dismiss it.
        showLoadingDialog();
        HttpsService.upFiles(path, new HttpResultObserver<List<UpdataFile>>() {
            @Override
            public void onSuccess(List<UpdataFile> data, String msg) {
                StringBuffer fileName = new StringBuffer();
                StringBuffer filePath = new StringBuffer();

                // Each uploaded file adds its name and URL, each followed by a comma.
                for (int i = 0; i < data.size(); i++) {
                    String sourceFileName = data.get(i).getSourceFileName();
                    String url = data.get(i).getUrl();

                    fileName.append(sourceFileName + ",");
                    filePath.append(url + ",");
                }
                String fileName2 = fileName.toString();
                // Dropping the last character removes the trailing comma: for example,
                // "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
                String fileName3 = fileName2.substring(0, fileName2.length() - 1);
                String filePath2 = filePath.toString();
                String filePath3 = filePath2.substring(0, filePath2.length() - 1);
                // The text and rating are read when the upload finishes, not when publish was
                // tapped, so edits made during the upload are sent.
                String str_comment = etPingjia.getText().toString().trim();
                String fen = rating + "";

                sendAppraise(str_comment, fen, fileName3, filePath3);
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(AppraiseActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int errorCode) {
                ToastUtil.show(AppraiseActivity.this, msg);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int errorCode) {
                logout(AppraiseActivity.this);
            }
        });
    }


    //评论发布
    private void sendAppraise(String comment, String score, String fileName, String filePath) {
        ApLogUtil.e("comment", comment);
        ApLogUtil.e("score", score);
        ApLogUtil.e("fileName", fileName);
        ApLogUtil.e("filePath", filePath);
        ApLogUtil.e("storeId", storeId);
        ApLogUtil.e("goodsId", goodsId);
        ApLogUtil.e("expTicketId", expTicketId);
        ApLogUtil.e("nickName", nickName);
        ApLogUtil.e("loginName", loginName);
        ApLogUtil.e("avatarImg", avatarImg);
        // The student id is read from preferences at send time, unlike the other user fields,
        // which were read in onCreate.
        String studentId = PreferenceUtil.getPreference_String("studentId", "");

        HttpsService.getPublishReview(comment, score, fileName, filePath, storeId, goodsId, expTicketId,
                nickName, loginName, avatarImg, studentId, new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        dismissDialog();
                        ToastUtil.show(AppraiseActivity.this, msg);
                        // The calling screen receives result code 49 in its onActivityResult
                        // before this screen finishes.
                        setResult(49);
                        baseFinish();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        dismissDialog();
                        ToastUtil.show(AppraiseActivity.this, e.getMessage());
                    }

                    @Override
                    public void _onErrorLocal(Throwable e, String msg, int errorCode) {
                        dismissDialog();
                        ToastUtil.show(AppraiseActivity.this, msg);
                    }

                    @Override
                    public void _onLoginOut(Throwable e, String msg, int errorCode) {
                        logout(AppraiseActivity.this);
                    }
                });
    }

    //退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, b stays false and super.onKeyDown is skipped, so leaving happens here
        // through baseFinish or the dialog.
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //content为输入框中输入的内容
            String content = etPingjia.getText().toString().trim();
            // Only empty text with no photos leaves at once; a picked rating alone does not
            // trigger the confirmation.
            if (TextUtils.isEmpty(content) && selectedPhotos.size() == 0) {
                baseFinish();
            } else {
                // Confirming the dialog discards the draft by finishing the screen.
                showDialog("", getString(R.string.ext_appraise), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        baseFinish();
                    }
                });
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Same exit rule as the hardware back key: confirmation is asked only when text or
                // photos would be lost.
                String str_comment = etPingjia.getText().toString().trim();
                if (TextUtils.isEmpty(str_comment) && selectedPhotos.size() == 0) {
                    baseFinish();
                } else {
                    showDialog("", getString(R.string.ext_appraise), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            baseFinish();
                        }
                    });
                }
                break;
            case R.id.more:
                String str_comment2 = etPingjia.getText().toString().trim();

                // Checks run in order: non-empty text first, then a nonzero rating. Photos are
                // optional.
                if (TextUtils.isEmpty(str_comment2)) {
                    ToastUtil.show(this, getString(R.string.comment_no_null));
                    return;
                }
                if (rating == 0) {
                    ToastUtil.show(this, getString(R.string.please_appraise_goods));
                    return;
                }
                // With no photos the upload is skipped, and empty name and path strings are sent.
                // sendAppraise does not open a loading dialog, so one is shown here.
                if (selectedPhotos.size() == 0) {
                    String fen = rating + "";
                    showLoadingDialog();
                    sendAppraise(str_comment2, fen, "", "");

                } else {
                    // With photos, sendMessage shows the loading dialog, uploads, and then hands
                    // off to sendAppraise.
                    sendMessage(selectedPhotos);
                }
                break;
        }
    }
}
