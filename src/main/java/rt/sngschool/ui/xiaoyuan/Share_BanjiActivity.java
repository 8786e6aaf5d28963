/*
 * Shows a preview of a link to share into a class ring and posts it through HttpsService.sendBJQ,
 * with an optional comment typed by the user. onCreate reads the link's text, URL, image, title
 * and community id from the launching intent. init then labels the toolbar and data fills the
 * preview card. onViewClicked handles the three bound click targets: opening the link page,
 * leaving, or sending. A successful send finishes with RESULT_OK so the caller can react; failures
 * only show a toast and keep the screen open.
 */
package rt.sngschool.ui.xiaoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rt.sngschool.R;
import rt.sngschool.bean.banji.SendBJQbean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class Share_BanjiActivity extends BaseActivity {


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
    @BindView(R.id.send_content)
    EditText sendContent;

    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.share_content)
    TextView shareContent;
    @BindView(R.id.ll_share_link)
    LinearLayout llShareLink;

    /**
     * Filled once in onCreate from the intent extras of the same names and read later by data,
     * send and the link click.
     */
    private String textContent, htmlUrl, imageUrl, textTitle;
    /**
     * Unlike the four strings above, communityId is not replaced by an empty string, so it stays
     * null when the extra is absent.
     */
    private String communityId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_share_banji);
        // Binding must come before init and data, which both write to the bound views.
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        textContent = intent.getStringExtra("textContent");
        htmlUrl = intent.getStringExtra("htmlUrl");
        imageUrl = intent.getStringExtra("imageUrl");
        textTitle = intent.getStringExtra("textTitle");
        communityId = intent.getStringExtra("communityId");
        // A missing extra becomes an empty string, so data falls back to the placeholder image and
        // send passes empty values rather than null.
        if (textContent == null) textContent = "";
        if (htmlUrl == null) htmlUrl = "";
        if (imageUrl == null) imageUrl = "";
        if (textTitle == null) textTitle = "";
        ApLogUtil.e("textContent", textContent);
        ApLogUtil.e("htmlUrl", htmlUrl);
        ApLogUtil.e("imageUrl", imageUrl);
        ApLogUtil.e("textTitle", textTitle);
        ApLogUtil.e("communityId", communityId);

        init();
        data();
    }

    private void data() {
        // An empty imageUrl, including one defaulted in onCreate, shows the bundled placeholder
        // instead of being loaded through Glide.
        if (!TextUtils.isEmpty(imageUrl))
            ImageLoaderUtils.getGlideImage(this, imageUrl, shareImg);
        else shareImg.setImageResource(R.mipmap.z_lianjie5);
        shareContent.setText(textTitle);
    }

    /**
     * fromId and fromName are always empty from the only caller; the prompt string, link URL,
     * title and image URL travel with the comment.
     */
    private void send(String fromId, String fromName, String strcontent) {
        String promit = getString(R.string.prompt);
        HttpsService.sendBJQ(communityId, promit, strcontent, fromId, fromName, htmlUrl, textTitle, imageUrl, "", "", new HttpResultObserver<SendBJQbean>() {
            @Override
            public void onSuccess(SendBJQbean s, String msg) {
                dismissDialog();
                ToastUtil.show(Share_BanjiActivity.this, getString(R.string.share_success));
                // RESULT_OK tells the launching screen the post went through before this one
                // closes.
                setResult(RESULT_OK);
                baseFinish();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(Share_BanjiActivity.this, e.getMessage());
                dismissDialog();

            }

            @Override
            public void _onErrorLocal(Throwable throwable, String message, int code) {
                dismissDialog();
                ToastUtil.show(Share_BanjiActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable throwable, String message, int code) {
                // A logged-out response ends the session through logout instead of showing a
                // toast.
                logout(Share_BanjiActivity.this);
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvMore.setText(R.string.button_send);
        tvTitle.setText(getString(R.string.share_to_class_ring));
        // Makes the send label visible; taps on the more view are what trigger send in
        // onViewClicked.
        tvMore.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.back, R.id.more,R.id.ll_share_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_link:
                //链接分享状态下进入详情页
                Intent intent = new Intent(this, NewsInfoActivity.class);
                intent.putExtra("detailUrl", htmlUrl);
                startActivity(intent);
                break;

            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                // The comment is trimmed but not checked, so an empty comment is still sent along
                // with the link.
                String strcontent = sendContent.getText().toString().trim();
                send("", "", strcontent);
                break;
        }
    }

}
