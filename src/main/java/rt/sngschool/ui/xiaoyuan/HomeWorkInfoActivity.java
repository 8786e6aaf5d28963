/*
 * Shows one homework entry's details: a toolbar titled with the detail string and a list of its
 * content items. onCreate builds sample content in Data before calling init, because init's
 * ListuInit reads that content to build the list adapter. Clicks on the back area close the
 * screen, and clicks on rl_tomesslist open MessageJieShouRenActivity.
 */
package rt.sngschool.ui.xiaoyuan;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_ZuoYeInfoValueAdapter;
import rt.sngschool.bean.SendValueBean;
import rt.sngschool.bean.user.ZuoYeManageBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.wode.MessageJieShouRenActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * description:作业明细
 */
public class HomeWorkInfoActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.btn_zuoye)
    Button btnZuoye;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.to_messagelist)
    TextView toMessagelist;
    @BindView(R.id.rl_tomesslist)
    RelativeLayout rl_tomesslist;
    /**
     * Set once in Data and read by ListuInit, so it is null until Data has run.
     */
    private ZuoYeManageBean zuoYeManageBean;
    private RecycleView_ZuoYeInfoValueAdapter recycleView_zuoYeInfoValueAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_homeworkinfo);
        ButterKnife.bind(this);
        // Data must come first. ListuInit, reached through init, calls
        // zuoYeManageBean.getSendValueBeen() and would throw a NullPointerException on a null
        // bean.
        Data();
        init();
    }

    private void Data() {
        List<SendValueBean> sendValueBeenList = new ArrayList<>();
        // Builds six entries in a fixed order, mixing the text, image and voice types, each with
        // an empty second value.
        sendValueBeenList.add(new SendValueBean("text", ""));
        sendValueBeenList.add(new SendValueBean("image", ""));
        sendValueBeenList.add(new SendValueBean("text", ""));
        sendValueBeenList.add(new SendValueBean("voice", ""));
        sendValueBeenList.add(new SendValueBean("text", ""));
        sendValueBeenList.add(new SendValueBean("image", ""));
        zuoYeManageBean = new ZuoYeManageBean();
        zuoYeManageBean.setSendValueBeen(sendValueBeenList);
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.detail);
        ListuInit();
    }


    private void ListuInit() {

        // The adapter receives the list stored in the bean and the row layout for each content
        // item. RecycleViewUtil then attaches it to rcvList with a default item animator.
        recycleView_zuoYeInfoValueAdapter = new RecycleView_ZuoYeInfoValueAdapter(instance,
                R.layout.rt_list_zuoyeinfo_value, zuoYeManageBean.getSendValueBeen());
        RecycleViewUtil.setRecyclView(instance, rcvList, "linearlayout", "v",
                new DefaultItemAnimator(), true, recycleView_zuoYeInfoValueAdapter);

        recycleView_zuoYeInfoValueAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {

            }
        });
    }

    @OnClick({R.id.back, R.id.rl_tomesslist})
    public void onClick(View view) {
        // Both bound views share this handler, so the id decides the action: back closes through
        // baseFinish, and rl_tomesslist starts MessageJieShouRenActivity with no extras.
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.rl_tomesslist:
                baseStartActivity(this, MessageJieShouRenActivity.class);
                break;

        }
    }
}
