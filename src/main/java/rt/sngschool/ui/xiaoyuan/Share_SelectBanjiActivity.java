/*
 * Shows a paged list of the classes the user follows, so shared content can be posted to one of
 * them. onCreate reads the text, title, HTML link and image link from the starting Intent. data
 * then fetches page pageNO, builds the adapter and load-more wrapper through inList and loadMore,
 * and advances pageNO. Reaching the footer calls loadMoreData, which appends the next page to the
 * same banjiList that the adapter reads. Picking a row opens Share_BanjiActivity with the row's id
 * and the share fields, and an OK result from that screen closes this one too.
 */
package rt.sngschool.ui.xiaoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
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

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_BanJiQuanAdapter;
import rt.sngschool.bean.banji.MyAttentionBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

public class Share_SelectBanjiActivity extends BaseActivity {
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
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Backing list shared by the adapter, the item click handler and both fetch callbacks; click
     * positions index into it directly.
     */
    private List<MyAttentionBean.DataBean> banjiList = new ArrayList<>();
    private RecycleView_BanJiQuanAdapter recycleView_banJiQuanAdapter;
    /**
     * These four share fields are read once in onCreate and passed on unchanged to
     * Share_BanjiActivity. Each one is null if its extra was absent.
     */
    private String textContent;
    private String htmlUrl;
    private String imageUrl;
    private String textTitle;
    @BindView(R.id.ll_null_content)
    LinearLayout ll_null_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_share__select_banji);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        textContent = intent.getStringExtra("textContent");
        htmlUrl = intent.getStringExtra("htmlUrl");
        imageUrl = intent.getStringExtra("imageUrl");
        // The extra is read under the key "title" but is sent on under "textTitle".
        textTitle = intent.getStringExtra("title");
        // init runs before data, so the toolbar and title are set while the request is still in
        // flight.
        init();
        data();
    }

    /**
     * totalCount and pageSize come from the server's responses, and pageNO holds the next page to
     * request, starting at 1.
     */
    private int totalCount;
    private LoadMoreWrapper mLoadMoreWrapper;
    private int pageNO = 1;
    private int pageSize;

    private void data() {
        String page = String.valueOf(pageNO);
        // The request always asks for "20" items per page; the pageSize field only records what
        // the server reports back.
        HttpsService.getAttentionList(page, "20", new HttpResultObserver<MyAttentionBean>() {
            @Override
            public void onSuccess(MyAttentionBean myAttentionBean, String msg) {
                try {
                    // Clearing first makes data a full reload, so the returned page replaces
                    // whatever the list held.
                    banjiList.clear();
                    List<MyAttentionBean.DataBean> data = myAttentionBean.getData();
                    banjiList.addAll(data);
                    // The empty view shows only when this response has no items, and it is hidden
                    // otherwise.
                    if (banjiList.size() == 0) {
                        ll_null_content.setVisibility(View.VISIBLE);
                    } else {
                        ll_null_content.setVisibility(View.GONE);
                    }
                    totalCount = myAttentionBean.getTotalCount();
                    pageSize = myAttentionBean.getPageSize();
                    // inList runs after pageSize is set, because loadMore compares the list size
                    // with it to decide whether to attach a footer.
                    inList();
                    // The next page is derived from the server's page number, not from the local
                    // counter: a response with pageNo 1 makes the next request ask for page 2.
                    pageNO = myAttentionBean.getPageNo();
                    pageNO = pageNO + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void _onError(Throwable e) {
                // Network errors and server-side errors each show their message as a toast, and
                // the list is left unchanged.
                ToastUtil.show(Share_SelectBanjiActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int stateCode) {
                ToastUtil.show(Share_SelectBanjiActivity.this, msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int stateCode) {
                // A logged-out response is handed to the base class's logout.
                logout(Share_SelectBanjiActivity.this);
            }
        });
    }

    private void inList() {
        // The adapter is given banjiList itself, so items that loadMoreData appends later appear
        // once the wrapper is notified.
        recycleView_banJiQuanAdapter = new RecycleView_BanJiQuanAdapter(Share_SelectBanjiActivity.this, R.layout.rt_item_banjiquan, banjiList, "share");
        loadMore();
        recycleView_banJiQuanAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int pos, Object item) {
                Intent intent = new Intent(Share_SelectBanjiActivity.this, Share_BanjiActivity.class);
                // The clicked row's id is sent as communityId, next to the four share fields.
                intent.putExtra("communityId", banjiList.get(pos).getId());
                intent.putExtra("textContent", textContent);
                intent.putExtra("htmlUrl", htmlUrl);
                intent.putExtra("imageUrl", imageUrl);
                intent.putExtra("textTitle", textTitle);
                // Request code 0 is the only one used here; onActivityResult checks only the
                // result code.
                startActivityForResult(intent, 0);
            }
        });
    }

    private void loadMore() {
        mLoadMoreWrapper = new LoadMoreWrapper(recycleView_banJiQuanAdapter);
        View loadview = LayoutInflater.from(Share_SelectBanjiActivity.this).inflate(R.layout.list_footview, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadview.setLayoutParams(layoutParams);
        AVLoadingIndicatorView avLoadingIndicatorView = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        LinearLayout ll_nomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        // The footer is attached only when the first load filled a whole page, for example 20
        // items against a reported pageSize of 20. With 15 items and pageSize 20 there is no
        // footer.
        if (banjiList.size() >= pageSize) {
            mLoadMoreWrapper.setLoadMoreView(loadview);
        }
        // The RecyclerView is given the wrapper rather than the raw adapter, so the footer row can
        // sit after the items.
        RecycleViewUtil.setRecyclView(Share_SelectBanjiActivity.this, rcv, "linearlayout", "v", new DefaultItemAnimator(), true, mLoadMoreWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loading stops once the size reaches totalCount. The footer then shows "no
                // more" and hides the spinner instead of requesting again.
                if (banjiList.size() >= totalCount) {
                    ll_nomore.setVisibility(View.VISIBLE);
                    avLoadingIndicatorView.setVisibility(View.GONE);
                } else {
                    loadMoreData();
                }
            }
        });
    }

    /**
     * Unlike data, this method appends without clearing and refreshes the existing wrapper instead
     * of rebuilding it.
     */
    private void loadMoreData() {
        String page = String.valueOf(pageNO);
        HttpsService.getAttentionList(page, "20", new HttpResultObserver<MyAttentionBean>() {
            @Override
            public void onSuccess(MyAttentionBean myAttentionBean, String msg) {
                try {
                    List<MyAttentionBean.DataBean> data = myAttentionBean.getData();
                    banjiList.addAll(data);
                    // The page counter advances the same way as in data, from the server's page
                    // number plus one.
                    pageNO = myAttentionBean.getPageNo();
                    pageNO = pageNO + 1;
                    // The wrapper is notified because it is the adapter the RecyclerView holds.
                    mLoadMoreWrapper.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(Share_SelectBanjiActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int stateCode) {
                ToastUtil.show(Share_SelectBanjiActivity.this, msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int stateCode) {
                logout(Share_SelectBanjiActivity.this);
            }
        });

    }

    @Override
    public void init() {
        // The more button gets its label but is hidden, so only back is offered in the toolbar.
        setToolbar(toolbar);
        tvTitle.setText(R.string.select_class);
        tvMore.setText(R.string.finish_ok);
        tvMore.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes this screen. Backing out of Share_BanjiActivity returns to the
        // list, while a finished share leaves both screens.
        if (resultCode == RESULT_OK) {
            baseFinish();
        }
    }

    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
        }
    }
}
