/*
 * Shows how many homework, notice, news and fengcai items the user has published, and opens the
 * management screen for each kind. onCreate inflates the layout, binds the views and sets up the
 * toolbar and title through init. onStart requests the counts again each time the screen becomes
 * visible. As a result, the numbers are refreshed after the user returns from a management screen.
 * The back row finishes the activity, and each count row starts its own screen.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rt.sngschool.R;
import rt.sngschool.bean.user.MySendBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.wode.Manage_FengCaiActivity;
import rt.sngschool.ui.wode.Manage_NewsActivity;
import rt.sngschool.ui.wode.MySendNoticeActivity;
import rt.sngschool.ui.wode.manage.Manage_WorkActivity;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**我发布的---首页
 */
public class MySendActivity extends BaseActivity{
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.num_homework)
    TextView numHomework;
    @BindView(R.id.ll_homework)
    LinearLayout llHomework;
    @BindView(R.id.num_notice)
    TextView numNotice;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.num_news)
    TextView numNews;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.num_fengcai)
    TextView numFengcai;
    @BindView(R.id.ll_fengcai)
    LinearLayout llFengcai;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    /**
     * Last counts received from the server; they are only used to fill the four number views.
     */
    private int numberHomework;
    private int numberNews;
    private int numberNotics;
    private int numberStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up ids in it, and init
        // must run after binding because it uses toolbar and tvTitle.
        setContentView(R.layout.rt_activity_my_send);
        ButterKnife.bind(this);
        init();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in onCreate reloads the counts every time the activity comes
        // back to the foreground.
        data();
    }

    private void data() {
        HttpsService.getMySendHome("", new HttpResultObserver<MySendBean>() {
            @Override
            public void onSuccess(MySendBean mySendBean, String message) {
                    numberHomework = mySendBean.getNumberHomework();
                    numberNews = mySendBean.getNumberNews();
                    numberNotics = mySendBean.getNumberNotics();
                    numberStyle = mySendBean.getNumberStyle();
                    // Concatenating with "" turns the int into its decimal text; passing the bare
                    // int would select setText(int) and treat the count as a string resource id.
                    numHomework.setText(""+numberHomework);
                    numNews.setText(""+numberNews);
                    numNotice.setText(""+numberNotics);
                    numFengcai.setText(""+numberStyle);

            }

            @Override
            public void _onError(Throwable e) {
                // Network and local failures only show a toast, so the views keep the previous
                // counts, or their layout text on the first load.
                ToastUtil.show(MySendActivity.this,e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(MySendActivity.this,e.getMessage());
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // A logged-out response ends the session through the base activity instead of
                // showing a message.
                logout(MySendActivity.this);
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.my_send);
    }

    @OnClick({R.id.back, R.id.ll_homework, R.id.ll_notice, R.id.ll_news, R.id.ll_fengcai})
    public void onViewClicked(View view) {
        // The cases match the ids listed in @OnClick, so every bound click lands in one of them;
        // for example, a tap on ll_notice opens MySendNoticeActivity.
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.ll_homework:
                baseStartActivity(this, Manage_WorkActivity.class);
                break;
            case R.id.ll_notice:
                baseStartActivity(this, MySendNoticeActivity.class);
                break;
            case R.id.ll_news:
                baseStartActivity(this, Manage_NewsActivity.class);
                break;
            case R.id.ll_fengcai:
                baseStartActivity(this, Manage_FengCaiActivity.class);
                break;
        }
    }
}
