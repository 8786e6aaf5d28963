/*
 * Lets the user tick parents of one class as recipients of a share and records the choice in the
 * application-wide maps. onCreate reads the parent list from the "Data" intent extra, then init
 * sets the toolbar texts and data() binds the list to a RecyclerView adapter. Each tick updates
 * the adapter's checked count and MyApplication's Classmap and Grademap. The more button returns
 * RESULT_OK only when some recipient is already recorded in one of three shared maps.
 */
package rt.sngschool.ui.xiaoyuan;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_ShareParentTreeAdapter;
import rt.sngschool.bean.ClassParentBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * 班级家长
 */
public class Share_Class_ParentActivity extends BaseActivity {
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
     * Parents shown in the list, in adapter order; a position reported by the adapter indexes this
     * list.
     */
    private List<ClassParentBean.ChildTreeListBean> data;
    /**
     * Number of ticked rows, read from the adapter on each tick and written back after adjusting,
     * so the adapter keeps the running value between ticks.
     */
    private int allChecknum;
    private RecycleView_ShareParentTreeAdapter recycleView_shareParentTreeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share__class__parent);
        ButterKnife.bind(this);
        // Unchecked cast of the serialized extra; init and data() come after ButterKnife.bind
        // because both use bound views.
        data = (List<ClassParentBean.ChildTreeListBean>) getIntent().getSerializableExtra("Data");
        init();
        data();
    }

    private void data() {
        recycleView_shareParentTreeAdapter = new RecycleView_ShareParentTreeAdapter(this,R.layout.rt_item_notice_tree, data);
        RecycleViewUtil.setRecyclView(this, rcv, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_shareParentTreeAdapter);
        recycleView_shareParentTreeAdapter.setonCheckClickListener(new RecycleView_ShareParentTreeAdapter.OnCheckListener() {
            @Override
            public void OnCheckClick(int position, boolean ischeck, String loginname) {
                String loginName = data.get(position).getLoginName();
                String parentId = data.get(position).getParentId();
                allChecknum = recycleView_shareParentTreeAdapter.getAllChecknum();
                if(ischeck){
                    allChecknum++;
                    MyApplication.getInstance().Classmap.put(loginName, parentId);
                    // The parentId stored here is the one of the row just ticked.
                    if (data.size() == allChecknum) {
                        MyApplication.getInstance().Grademap.put(parentId, true);
                    }
                    recycleView_shareParentTreeAdapter.setAllCheckNum(allChecknum);
                }else{
                    allChecknum--;
                    MyApplication.getInstance().Classmap.remove(loginName);
                    MyApplication.getInstance().Grademap.put(parentId, false);
                    recycleView_shareParentTreeAdapter.setAllCheckNum(allChecknum);
                }
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.send_patriarch);
        tvMore.setText(R.string.finish_ok);
        tvMore.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back leaves without calling setResult.
                baseFinish();
                break;
            case R.id.more:
                // Choices made on other screens count too, since PEOPLEmap and ShareGroupmap are
                // checked with Classmap; when all three are empty the user only sees a toast and
                // stays here.
                if(MyApplication.getInstance().Classmap.size()==0&&MyApplication.getInstance().PEOPLEmap.size()==0
                        &&MyApplication.getInstance().ShareGroupmap.size()==0){
                    ToastUtil.show(Share_Class_ParentActivity.this,getString(R.string.please_chose_sendpeople));
                }else{
                    setResult(RESULT_OK);
                    baseFinish();
                }
                break;
        }
    }
}
