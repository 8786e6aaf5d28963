/*
 * Shows a title and a six-column grid of head-picture items backed by headList, with a Toast that
 * names the position of any tapped item. onCreate binds the views, then init builds the adapter
 * over headList and sets up the grid, then data appends thirty default LookHeadPicBean entries to
 * that same list. The back bar closes the screen through baseFinish.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_HeadPicAdapter;
import rt.sngschool.bean.wode.LookHeadPicBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class LookPermissionActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.rcv_permission)
    RecyclerView rcvPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_look_permission);
        ButterKnife.bind(this);
        init();
        data();
    }

    /**
     * Runs after init and appends 30 default beans to the list object that init already gave to
     * the adapter.
     */
    private void data() {
        for (int i=0;i<30;i++){
            headList.add(new LookHeadPicBean());
        }
    }

    /**
     * Initialised along with the instance, so it is non-null when onCreate calls init.
     */
    ArrayList<LookHeadPicBean>headList=new ArrayList<>();
    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.not_look_class_circle);
        RecycleView_HeadPicAdapter recycleView_headPicAdapter=new RecycleView_HeadPicAdapter(this, R.layout.rt_item_headpic, headList);
        // 6 is the column count passed to the grid helper.
        RecycleViewUtil.setGridView(this,rcvPermission,6,recycleView_headPicAdapter);
        recycleView_headPicAdapter.setOnItemClickListner( new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // position is the tapped item's index as reported by the adapter.
                Toast.makeText(LookPermissionActivity.this, "ppos"+position, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
        }
    }
}
