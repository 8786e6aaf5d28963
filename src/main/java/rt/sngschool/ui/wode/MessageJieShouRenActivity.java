package rt.sngschool.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_MessagePerson2Adapter;
import rt.sngschool.adapter.RecycleView_MessagePersonAdapter;
import rt.sngschool.bean.fabu.ReadWorkBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Receivers of a homework or notice, split into those who have read it and those who have not.
 * Opened from the H5 detail (NewsInfoActivity) with the extras "type" ("homework" or "notice"),
 * "classId" (homework only: the class whose read log is shown) and "HomeworkId" (the item id).
 */
public class MessageJieShouRenActivity extends BaseActivity implements View.OnClickListener {

    private String type;
    private String classId;
    private String itemId;

    private TextView tvRead;
    private TextView tvNoRead;
    private RecyclerView rcvRead;
    private RecyclerView rcvNoRead;
    private View emptyView;
    private final List<ReadWorkBean.ReadUserListBean> readList = new ArrayList<>();
    private final List<ReadWorkBean.NoReadUserListBean> noReadList = new ArrayList<>();
    private RecycleView_MessagePerson2Adapter readAdapter;
    private RecycleView_MessagePersonAdapter noReadAdapter;
    /** True while the "read" list is shown. */
    private boolean showRead = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_message_jieshouren);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        classId = intent.getStringExtra("classId");
        itemId = intent.getStringExtra("HomeworkId");
        init();
        data();
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.receive_people);
        findViewById(R.id.back).setOnClickListener(this);
        tvRead = (TextView) findViewById(R.id.tv_read);
        tvNoRead = (TextView) findViewById(R.id.tv_noread);
        rcvRead = (RecyclerView) findViewById(R.id.rcv_read);
        rcvNoRead = (RecyclerView) findViewById(R.id.rcv_noread);
        emptyView = findViewById(R.id.tv_null_content);
        tvRead.setOnClickListener(this);
        tvNoRead.setOnClickListener(this);

        // The type only switches on the sign-up columns for activity notices; these extras never
        // carry such a type, so the read rows show name, read and guardian marks.
        readAdapter = new RecycleView_MessagePerson2Adapter(this, R.layout.rt_item_message_person, readList,
                type == null ? "" : type);
        noReadAdapter = new RecycleView_MessagePersonAdapter(this, R.layout.rt_item_message_person, noReadList);
        RecycleViewUtil.setRecyclView(this, rcvRead, "linearlayout", "v", new DefaultItemAnimator(), false, readAdapter);
        RecycleViewUtil.setRecyclView(this, rcvNoRead, "linearlayout", "v", new DefaultItemAnimator(), false, noReadAdapter);
        showCounts();
        showList();
    }

    /** Loads the read log: per class for homework, per notice otherwise. Without an id there is none. */
    private void data() {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        showLoadingDialog();
        HttpResultObserver<ReadWorkBean> observer = new DialogObserver<ReadWorkBean>(MessageJieShouRenActivity.this) {
            @Override
            public void onSuccess(ReadWorkBean readWorkBean, String message) {
                dismissDialog();
                readList.clear();
                noReadList.clear();
                if (readWorkBean != null) {
                    if (readWorkBean.getReadUserList() != null) {
                        readList.addAll(readWorkBean.getReadUserList());
                    }
                    if (readWorkBean.getNoReadUserList() != null) {
                        noReadList.addAll(readWorkBean.getNoReadUserList());
                    }
                }
                readAdapter.notifyDataSetChanged();
                noReadAdapter.notifyDataSetChanged();
                showCounts();
                showList();
            }
        };
        if ("homework".equals(type)) {
            HttpsService.gethomeworkRead(itemId, classId == null ? "" : classId, observer);
        } else {
            HttpsService.getnoticeRead(itemId, observer);
        }
    }

    private void showCounts() {
        tvRead.setText(getString(R.string.read_count, readList.size()));
        tvNoRead.setText(getString(R.string.no_read_count, noReadList.size()));
    }

    /** Shows the chosen list, marks its tab, and the empty text when that list has no one. */
    private void showList() {
        tvRead.setSelected(showRead);
        tvNoRead.setSelected(!showRead);
        rcvRead.setVisibility(showRead ? View.VISIBLE : View.GONE);
        rcvNoRead.setVisibility(showRead ? View.GONE : View.VISIBLE);
        boolean empty = showRead ? readList.isEmpty() : noReadList.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.tv_read:
                showRead = true;
                showList();
                break;
            case R.id.tv_noread:
                showRead = false;
                showList();
                break;
        }
    }
}
