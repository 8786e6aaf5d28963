/*
 * Shows the groups the user can share to and reports on leaving whether every group is selected.
 * onCreate reads the group list from the "Data" extra, init sets the toolbar texts and data()
 * wires a RecyclerView adapter in "share" mode whose taps select rows. Leaving by the toolbar back
 * or the hardware back key counts the true entries in the adapter's position-to-selected map and
 * returns RESULT_CODE_NORICE_GROUP with an "allGroup" extra. The more button returns RESULT_OK
 * when one of MyApplication's three recipient maps holds an entry.
 */
package rt.sngschool.ui.xiaoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;
import java.util.Map;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_GroupListAdapter;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.banjiquan.entity.CircleEntity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * 发送 to 群
 */
public class Share_GroupActivity extends BaseActivity {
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
    @BindView(R.id.class_rcv)
    RecyclerView classRcv;
    /**
     * Groups in adapter order; its size is the total that the selected count is compared against.
     */
    private List<CircleEntity> data;
    private RecycleView_GroupListAdapter recycleView_groupListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_share_group);
        ButterKnife.bind(this);
        data = (List<CircleEntity>) getIntent().getSerializableExtra("Data");
        init();
        data();
    }

    private void data() {
        recycleView_groupListAdapter = new RecycleView_GroupListAdapter(this, R.layout.rt_list_grouplist, data, "share");
        RecycleViewUtil.setRecyclView(this, classRcv, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_groupListAdapter);
        recycleView_groupListAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // Only the adapter's state changes here; its map is what the two leave paths read
                // later.
                recycleView_groupListAdapter.setSelectItem(position);
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(getString(R.string.send_group));
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(getString(R.string.finish_ok));
    }

    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                Intent intent1 = new Intent();
                Map<Integer, Boolean> map1 = recycleView_groupListAdapter.getMap();
                // trueNum is reset before counting so a total from an earlier leave attempt is not
                // added to. The loop reads keys 0 to map.size()-1, so it treats the map as keyed
                // by consecutive positions.
                trueNum = 0;
                for (int i = 0; i < map1.size(); i++) {
                    if (map1.get(i)) {
                        trueNum++;
                    }
                }
                // allGroup is true only when every group is selected: with 4 groups and map
                // {0:true, 1:true, 2:false, 3:true}, trueNum is 3, so allGroup is false.
                if (data.size() != trueNum) {
                    intent1.putExtra("allGroup", false);
                } else {
                    intent1.putExtra("allGroup", true);
                }
                // The custom result code, not RESULT_OK, lets the caller tell this back path,
                // which carries allGroup, apart from the more path.
                setResult(Constant.RESULT_CODE_NORICE_GROUP, intent1);
                baseFinish();
                break;
            case R.id.more:
                // Choices from the other share screens count as well, since all three maps are
                // checked; with every map empty the user gets a toast and stays.
                if (MyApplication.getInstance().Classmap.size() == 0 && MyApplication.getInstance().PEOPLEmap.size() == 0
                        && MyApplication.getInstance().ShareGroupmap.size() == 0) {
                    ToastUtil.show(Share_GroupActivity.this, getString(R.string.please_chose_sendpeople));
                } else {
                    setResult(RESULT_OK);
                    baseFinish();
                }
                break;
        }
    }

    /**
     * Shared by both back paths and meaningful only right after one of their counting loops.
     */
    private int trueNum = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Mirrors the toolbar back branch of onViewClicked, so both exits report allGroup the
            // same way.
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                Map<Integer, Boolean> map = recycleView_groupListAdapter.getMap();
                trueNum = 0;
                for (int i = 0; i < map.size(); i++) {
                    if (map.get(i)) {
                        trueNum++;
                    }
                }
                if (data.size() != trueNum) {
                    intent.putExtra("allGroup", false);
                } else {
                    intent.putExtra("allGroup", true);
                }
                setResult(Constant.RESULT_CODE_NORICE_GROUP, intent);
                baseFinish();
                break;
        }
        // Every key, back included after baseFinish, is still handed to the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
