/*
 * Loads one review by its id and fills a read-only detail screen. onCreate first binds the views
 * in init, then data starts the request under the loading dialog. On success, show writes each
 * field, hides the rating and reply blocks when they are empty, and sets up a three-column image
 * grid. Errors dismiss the dialog and show the message as a toast; a logged-out reply goes to
 * logout. Tapping an image builds full URLs from the review's images and opens the preview at that
 * index.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.ClickListenerInterface;
import rt.sngschool.adapter.RecycleView_GridView_Allcomment_Adapter;
import rt.sngschool.bean.huodong.ShopComment;
import rt.sngschool.bean.wode.AppraiseDetailBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.service.serviceutil.ImageLoadUtil;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.TimeData;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.ratingbar.ProperRatingBar;

/**
 * One review (extra "Id": the review id), opened from a review on the store page and from a
 * reviewed order. Read only: the writer, stars, time, text, photos and the store's reply.
 */
public class AppraiseDetailActivity extends BaseActivity {
    private ImageView civHead;
    private TextView tvName;
    private ProperRatingBar ratingBar;
    private TextView tvTime;
    private TextView tvContent;
    private RecyclerView rcvPhoto;
    private View llReply;
    private TextView tvReply;
    private ArrayList<String> mPhotoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_appraise_detail);
        init();
        // init must run first, because show writes into the views that init finds.
        data(getIntent().getStringExtra("Id"));
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.huodong_review_detail);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        civHead = (ImageView) findViewById(R.id.civ_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        ratingBar = (ProperRatingBar) findViewById(R.id.lowerRatingBar);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        rcvPhoto = (RecyclerView) findViewById(R.id.rcv_photo);
        llReply = findViewById(R.id.ll_background);
        tvReply = (TextView) findViewById(R.id.tv_comment);
    }

    /**
     * Without an "Id" extra this is null, and it is passed to the request unchanged.
     */
    private void data(String id) {
        showLoadingDialog();
        HttpsService.getReview(id, new HttpResultObserver<AppraiseDetailBean>() {
            @Override
            public void onSuccess(AppraiseDetailBean bean, String message) {
                dismissDialog();
                show(bean);
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(AppraiseDetailActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(AppraiseDetailActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // A reply saying the session has ended hands off to the shared logout.
                logout(AppraiseDetailActivity.this);
            }
        });
    }

    private void show(AppraiseDetailBean bean) {
        // The avatar loads only when a URL is present; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(bean.getReviewAvatarImg())) {
            ImageLoadUtil.ImageLoad(this, bean.getReviewAvatarImg(), civHead);
        }
        tvName.setText(bean.getReviewName());
        tvContent.setText(bean.getReviewContent());
        // A blank or missing time leaves the text empty instead of passing it to TimeData.timet.
        tvTime.setText(TextUtils.isEmpty(bean.getCreateTime()) ? "" : TimeData.timet(bean.getCreateTime()));
        // A present score is parsed as a whole number, so "4" gives 4 stars; text such as "4.5"
        // makes Integer.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(bean.getScore())) {
            ratingBar.setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(Integer.valueOf(bean.getScore()));
        }
        if (TextUtils.isEmpty(bean.getReplyContent())) {
            llReply.setVisibility(View.GONE);
        } else {
            llReply.setVisibility(View.VISIBLE);
            // The store_reply label is joined directly to the reply text, with nothing between
            // them.
            tvReply.setText(getString(R.string.store_reply) + bean.getReplyContent());
        }
        // A null list becomes an empty one, so the grid shows nothing. It is final so the click
        // handler can read it.
        final List<ShopComment.ImgUrlListBean> imgUrlList = bean.getImgUrlList() == null
                ? new ArrayList<ShopComment.ImgUrlListBean>() : bean.getImgUrlList();
        RecycleView_GridView_Allcomment_Adapter adapter = new RecycleView_GridView_Allcomment_Adapter(this, imgUrlList);
        RecycleViewUtil.setGridView(this, rcvPhoto, 3, adapter);
        adapter.setOnItemClicklistener(new ClickListenerInterface.OnItemOnClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Image base URL in front of each path, as on the store page.
                mPhotoList.clear();
                // URLs are rebuilt on every tap from the same list the grid shows, so the tapped
                // position points to the same image; a path "a.jpg" becomes IMG_BASE_URL followed
                // by "a.jpg".
                for (ShopComment.ImgUrlListBean img : imgUrlList) {
                    mPhotoList.add(Constant.IMG_BASE_URL + img.getPathName());
                }
                PhotoPickerUtil.PreviewPhoto(mPhotoList, position, false, AppraiseDetailActivity.this);
            }
        });
    }
}
