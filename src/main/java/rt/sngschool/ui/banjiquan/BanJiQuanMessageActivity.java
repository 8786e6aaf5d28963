/*
 * Lists class circle notifications and lets the user clear them. The MSY_TYPE extra picks the
 * mode: type 1 reads community_id from preferences, passes it and "0" to circleNotify, and hides
 * the clear button. Any other type passes null for both. data fetches one page of up to 100 items
 * into banjiList and builds the adapter, and tapping an item opens BanjiQuanDetailActivity with
 * that item's infoId. After a confirmation dialog, clearData calls circleDeleteAll and empties the
 * list.
 */
package rt.sngschool.ui.banjiquan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_MessageAdapter;
import rt.sngschool.bean.banji.circleNotifyEntity;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Description:通知
 */
public class BanJiQuanMessageActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.message_rcv)
    RecyclerView messageRcv;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private List<circleNotifyEntity.DataBean> banjiList = new ArrayList<>();
    private RecycleView_MessageAdapter recycleView_messageAdapter;
    /**
     * Read once in onCreate; it is 0 when the intent has no MSY_TYPE extra.
     */
    private int type = 0;
    private String communityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_message);
        type = getIntent().getIntExtra("MSY_TYPE", 0);
        if (type == 1) {
            // communityId stays null unless type is 1, which is also the only case in which it is
            // sent.
            communityId = PreferenceUtil.getPreference_String("community_id", "");
        }
        // Views must be bound before init uses more and tvTitle.
        ButterKnife.bind(this);
        init();
        data();
    }

    private void data() {
        // The list is cleared before the request is sent; data is only called from onCreate,
        // before any adapter exists.
        banjiList.clear();
        showLoadingDialog();
        // Page 1 with size 100 is the only request, so at most 100 notifications are shown and
        // nothing loads more.
        HttpsService.circleNotify(type == 1 ? communityId : null, type == 1 ? "0" : null, 1, 100, new HttpResultObserver<circleNotifyEntity>() {

            @Override
            public void onSuccess(circleNotifyEntity result, String message) {
                dismissDialog();
                try {
                    // A null result or data list leaves the list empty, but initList still runs,
                    // so the RecyclerView gets an empty adapter.
                    if (result != null && result.getData() != null) {
                        banjiList.addAll(result.getData());
                    }
                    initList();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(BanJiQuanMessageActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(BanJiQuanMessageActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(BanJiQuanMessageActivity.this);
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        if (type == 1) more.setVisibility(View.GONE);
        else more.setVisibility(View.VISIBLE);

        tvTitle.setText(R.string.message);
    }

    private void initList() {
        // The adapter shares banjiList, so clearData's clear and notify show up in the list
        // directly.
        recycleView_messageAdapter = new RecycleView_MessageAdapter(this, R.layout.rt_item_banjiquan_message, banjiList);
        RecycleViewUtil.setRecyclView(this, messageRcv, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_messageAdapter);

        recycleView_messageAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                Intent intent = new Intent(BanJiQuanMessageActivity.this, BanjiQuanDetailActivity.class);
                // Concatenating with an empty string turns infoId into the String extra stored
                // under the Constant.communityPostId key.
                intent.putExtra(Constant.communityPostId, "" + banjiList.get(position).getInfoId());
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                // Clearing runs only from this dialog's listener, so the user must confirm first.
                showDialog(getString(R.string.prompt), getString(R.string.clean_message_list), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearData();
                    }
                });
                break;
        }
    }

    private void clearData() {
        showLoadingDialog();
        HttpsService.circleDeleteAll(new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                dismissDialog();
                // The local list is emptied only after the server reports success; on error it
                // stays as shown.
                banjiList.clear();
                // The null check covers a clear that finishes before data's response has built the
                // adapter.
                if (recycleView_messageAdapter != null) {
                    recycleView_messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(BanJiQuanMessageActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(BanJiQuanMessageActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(BanJiQuanMessageActivity.this);
            }
        });
    }
}
