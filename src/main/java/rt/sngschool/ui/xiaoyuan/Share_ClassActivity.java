/*
 * Lets the user pick which grades, and through them which parents, a share goes to, recording the
 * choice in maps held on the MyApplication instance. The grade list arrives in the Data extra and
 * is shown in a RecyclerView. Ticking a grade copies its children into Classmap and marks it in
 * Grademap, and tapping a row opens Share_Class_ParentActivity for that grade's children. Leaving
 * by back reports through RESULT_CODE_NORICE_CLASS whether every grade is ticked, while the
 * confirm button returns RESULT_OK only when some recipient map holds an entry. A RESULT_OK from
 * the child screen also closes this one with RESULT_OK.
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

import java.io.Serializable;
import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_ShareClassTreeAdapter;
import rt.sngschool.bean.ClassParentBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class Share_ClassActivity extends BaseActivity {

    @BindView(R.id.class_rcv)
    RecyclerView classRcv;
    private RecycleView_ShareClassTreeAdapter recycleView_shareClassTreeAdapter;

    /**
     * Grades from the Data extra; a row's position in the adapter indexes this list in both click
     * handlers.
     */
    private List<ClassParentBean> data;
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
    /**
     * Number of ticked grades, kept in step with the adapter's own count through setAllCheckNum.
     */
    private int allChecknum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_share__class);
        ButterKnife.bind(this);
        data = (List<ClassParentBean>) getIntent().getSerializableExtra("Data");
        init();
    }

    /**
     * A fresh adapter and both listeners are built on each resume, including after returning from
     * the child screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        data();
    }


    private void data() {
        recycleView_shareClassTreeAdapter = new RecycleView_ShareClassTreeAdapter(this, R.layout.rt_item_notice_tree, data);
        RecycleViewUtil.setRecyclView(this, classRcv, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_shareClassTreeAdapter);
        recycleView_shareClassTreeAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object o) {
                v.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bg_white));
                // The tapped grade's children go to the child screen under the same Data key;
                // request code 0 is not checked when the result comes back.
                List<ClassParentBean.ChildTreeListBean> childTreeList = data.get(position).getChildTreeList();
                Intent intent = new Intent(Share_ClassActivity.this, Share_Class_ParentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Data", (Serializable) childTreeList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        });
        recycleView_shareClassTreeAdapter.setonCheckClickListener(new RecycleView_ShareClassTreeAdapter.OnCheckListener() {
            @Override
            public void OnCheckClick(int position, boolean ischeck, String id) {
                // The count is read from the adapter, moved by one for this tick or untick, and
                // written back. With 3 grades and 2 already ticked, ticking the third gives 3,
                // which equals data.size(), so leaving by back later reports allClass true.
                allChecknum = recycleView_shareClassTreeAdapter.getAllChecknum();
                String Id = data.get(position).getId();
                List<ClassParentBean.ChildTreeListBean> childTreeList1 = data.get(position).getChildTreeList();
                if (ischeck) {
                    allChecknum++;
                    // Ticking adds every child of the grade to Classmap and records the grade id
                    // as true in Grademap.
                    setmap(childTreeList1);
                    MyApplication.getInstance().Grademap.put(Id, true);
                    if (data.size() == allChecknum)
                        ;
                    recycleView_shareClassTreeAdapter.setAllCheckNum(allChecknum);
                } else {
                    allChecknum--;
                    List<ClassParentBean.ChildTreeListBean> childTreeList = data.get(position).getChildTreeList();
                    // Unticking keeps the grade in Grademap, now set to false, and drops its
                    // children from Classmap.
                    MyApplication.getInstance().Grademap.put(Id, false);
                    removeMap(childTreeList);
                    recycleView_shareClassTreeAdapter.setAllCheckNum(allChecknum);
                }
            }
        });
    }

    /**
     * Classmap is keyed by login name, so each child is removed by that key.
     */
    private void removeMap(List<ClassParentBean.ChildTreeListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            MyApplication.getInstance().Classmap.remove((list.get(i).getLoginName()));
        }
    }

    /**
     * Maps login name to parent id; a login name already present is overwritten with the newer
     * parent id.
     */
    private void setmap(List<ClassParentBean.ChildTreeListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            MyApplication.getInstance().Classmap.put(list.get(i).getLoginName(), list.get(i).getParentId());
        }
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvMore.setText(getString(R.string.finish_ok));
        tvMore.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.send_patriarch));
    }

    /**
     * On the back key the result is set and the activity finished, then the event still goes on to
     * super; other keys go straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                int allChecknum = recycleView_shareClassTreeAdapter.getAllChecknum();
                Intent intent = new Intent();
                // allClass is true only when every grade is ticked; with 4 grades and 3 ticked it
                // is false.
                if (allChecknum == data.size()) {
                    intent.putExtra("allClass", true);
                } else {
                    intent.putExtra("allClass", false);
                }
                setResult(Constant.RESULT_CODE_NORICE_CLASS, intent);

                baseFinish();

                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                // The back button repeats the back-key result so both exits report allClass the
                // same way.
                int allChecknum = recycleView_shareClassTreeAdapter.getAllChecknum();
                Intent intent = new Intent();
                if (allChecknum == data.size()) {
                    intent.putExtra("allClass", true);
                } else {
                    intent.putExtra("allClass", false);
                }
                setResult(Constant.RESULT_CODE_NORICE_CLASS, intent);
                baseFinish();
                break;
            case R.id.more:
                // Confirming needs at least one entry in Classmap, PEOPLEmap or ShareGroupmap;
                // otherwise a toast asks for recipients and the screen stays open.
                if (MyApplication.getInstance().Classmap.size() == 0 && MyApplication.getInstance().PEOPLEmap.size() == 0 && MyApplication.getInstance().ShareGroupmap.size() == 0) {
                    ToastUtil.show(this, getString(R.string.please_chose_sendpeople));
                } else {
                    setResult(RESULT_OK);
                    baseFinish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the child screen closes this one, passing RESULT_OK up; any other
        // code leaves it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            baseFinish();

        }
    }
}
