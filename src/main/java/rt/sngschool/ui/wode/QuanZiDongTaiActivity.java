/*
 * Shows one user's class-circle posts in a refreshable, paged list, backed by a PagedList that
 * shares mData with the adapter. onCreate reads the user id, builds the views and starts the first
 * refresh behind a loading dialog. Each page request goes through data: on success it hands the
 * page to the PagedList and then marks the first row, and on failure it tells the PagedList. A
 * row's share button opens that row's link.
 */
package rt.sngschool.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_Wode_QuanZiDongTaiAdapter;
import rt.sngschool.bean.banji.DongTaiBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;
import rt.sngschool.widget.recycleview.PagedList;

/**
 * The class-circle posts of one user (extra "UID"), newest first, paged, with a date header on the
 * first post of each day. A shared link opens in NewsInfoActivity. The answer carries no total, so
 * a page shorter than PAGE_SIZE is the last.
 */
public class QuanZiDongTaiActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;

    private final List<DongTaiBean.DataBean> mData = new ArrayList<>();
    private String uid;
    private PagedList<DongTaiBean.DataBean> pagedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_quanzi_dongtai);
        // uid is read before init and before the first load, since every page request sends it.
        uid = getIntent().getStringExtra("UID");
        init();
        // The dialog is shown only for this first load, yet data dismisses it after any successful
        // page.
        showLoadingDialog();
        pagedList.onRefresh();
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wode_circle_posts);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });

        RecycleView_Wode_QuanZiDongTaiAdapter adapter = new RecycleView_Wode_QuanZiDongTaiAdapter(this,
                R.layout.rt_item_wode_quanzi_dongtai, mData);
        adapter.setOnShareListener(new RecycleView_Wode_QuanZiDongTaiAdapter.OnShareListener() {
            @Override
            public void OnShareClick(View v, int position) {
                Intent intent = new Intent(QuanZiDongTaiActivity.this, NewsInfoActivity.class);
                // The position indexes mData, the same list the adapter draws, so it picks the
                // tapped post's link.
                intent.putExtra("detailUrl", mData.get(position).getShareLink());
                startActivity(intent);
            }
        });
        pagedList = new PagedList<>(this, (SwipeRefreshLayout) findViewById(R.id.swipe_RefreshLayout),
                (RecyclerView) findViewById(R.id.rcv_dongtai), findViewById(R.id.ll_null_content), adapter, mData,
                PAGE_SIZE, true, new PagedList.Source() {
                    @Override
                    public void load(int pageNo, int pageSize) {
                        data(pageNo, pageSize);
                    }
                });
    }

    private void data(final int pageNo, int pageSize) {
        // Page number and size are sent as strings; pageNo is final so the success callback
        // reports the page this request asked for.
        HttpsService.getDongTai(String.valueOf(pageNo), String.valueOf(pageSize), uid, new DialogObserver<DongTaiBean>(QuanZiDongTaiActivity.this) {
            @Override
            public void onSuccess(DongTaiBean bean, String message) {
                dismissDialog();
                pagedList.loaded(pageNo, bean.getData());
                // The adapter decides the header of each later post from its predecessor; the
                // first post always starts a day.
                if (!mData.isEmpty()) {
                    // This runs after loaded, so it marks whichever post is first once the page is
                    // in mData, for example the newest post after a refresh.
                    mData.get(0).setVisble(true);
                }
            }

            @Override
            protected void failed() {
                // super.failed keeps the DialogObserver's own failure handling before the
                // PagedList is told.
                super.failed();
                pagedList.failed();
            }
        });
    }
}
