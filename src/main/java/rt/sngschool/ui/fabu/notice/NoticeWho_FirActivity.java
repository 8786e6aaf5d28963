/*
 * Shows one level of a department and teacher tree for choosing who receives a notice, and records
 * the choices in shared maps on MyApplication: BMmap for departments, and PEOPLEmap and
 * PEOPLNameEmap for people. The level's list, title, parent id and current department id arrive as
 * intent extras. Tapping a department row opens another instance of this same activity one level
 * down through startActivityForResult. Checking rows updates the maps, recursively through setmap
 * and removeMap, and keeps the adapter's checked count in step. Back reports through an allTeacher
 * extra whether every row is checked. Confirm, or a child level returning -1, closes the whole
 * chain back to the publishing screen.
 */
package rt.sngschool.ui.fabu.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import rt.sngschool.adapter.RecycleView_NoticeTreeAdapter;
import rt.sngschool.bean.fabu.NoticeTeacherTreeBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class NoticeWho_FirActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.more)
    RelativeLayout more;

    private String title;
    private List<NoticeTeacherTreeBean> data;
    private RecycleView_NoticeTreeAdapter recycleView_yuLanAdapter;
    /**
     * Local copy of the adapter's checked-row count. It is refreshed from the adapter at the start
     * of each check event and written back after being moved by one.
     */
    private int allChecknum;
    /**
     * Parent id of the department this screen lists. It becomes the BMmap value when every row
     * here is checked and the current department itself is recorded.
     */
    private String parentId;
    /**
     * Id of the department this screen lists. It is removed from BMmap on back when not every row
     * is checked.
     */
    private String dangqianbmid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_who__fir);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Unchecked cast: the Data extra must be the serialized child list, as the row click
        // handler below puts it.
        data = (List<NoticeTeacherTreeBean>) intent.getSerializableExtra("Data");
        title = intent.getStringExtra("title");
        parentId = intent.getStringExtra("parentId");
        dangqianbmid = intent.getStringExtra("dangqianbmid");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a child level replaces the adapter and its
        // listeners with new ones over the same data list.
        initList();
    }

    /**
     * 适配器
     */
    private void initList() {
        recycleView_yuLanAdapter = new RecycleView_NoticeTreeAdapter(this, R.layout.rt_item_notice_tree, data);
        RecycleViewUtil.setRecyclView(NoticeWho_FirActivity.this, rcv, "linearlayout",
                "v", new DefaultItemAnimator(), true, recycleView_yuLanAdapter);
        recycleView_yuLanAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // An empty userId marks a department row. Only department rows open a deeper
                // level; taps on person rows do nothing here.
                if (data.get(position).getUserId().equals("")) {
                    v.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.selector_bg_white));
                    List<NoticeTeacherTreeBean> childTreeList = data.get(position).getChildTreeList();
                    String parentId = data.get(position).getParentId();
                    String Id = data.get(position).getId();
                    String title = data.get(position).getDepartmentName();
                    // The child screen receives the row's children as its list, the row's parentId
                    // as its parentId, and the row's own id as dangqianbmid. Each level therefore
                    // knows its department and that department's parent.
                    Intent intent = new Intent(NoticeWho_FirActivity.this, NoticeWho_FirActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Data", (Serializable) childTreeList);
                    bundle.putString("title", title);
                    bundle.putString("parentId", parentId);
                    bundle.putString("dangqianbmid", Id);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                }
            }
        });

        recycleView_yuLanAdapter.setonCheckClickListener(new RecycleView_NoticeTreeAdapter.OnCheckListener() {
            @Override
            public void OnCheckClick(int position, boolean ischeck, String userId) {
                // Starts from the adapter's current count; each branch below moves it by one and
                // pushes it back with setAllCheckNum.
                allChecknum = recycleView_yuLanAdapter.getAllChecknum();
                if (userId.equals("")) {//部门
                    String id = data.get(position).getId();
                    String parentId = data.get(position).getParentId();
                    List<NoticeTeacherTreeBean> childTreeList = data.get(position).getChildTreeList();
                    if (ischeck) {//选中
                        allChecknum++;
                        // Checking a department adds its whole subtree through setmap, then the
                        // department itself, keyed by id with its parent id as the value.
                        setmap(childTreeList);
                        MyApplication.getInstance().BMmap.put(id, parentId);
                        // Example: with 3 rows and 2 already checked, checking the third makes
                        // allChecknum 3, equal to data.size(), so the rows' parent (the current
                        // department) is added under this screen's parentId.
                        if (data.size() == allChecknum) {//选中后全选
                            MyApplication.getInstance().BMmap.put(parentId, NoticeWho_FirActivity.this.parentId);
                        }
                        recycleView_yuLanAdapter.setAllCheckNum(allChecknum);
                    } else {
                        allChecknum--;
                        List<NoticeTeacherTreeBean> childTree = data.get(position).getChildTreeList();
                        // Unchecking removes the department, its parent (the current department,
                        // since this level is no longer fully checked) and every descendant
                        // through removeMap.
                        MyApplication.getInstance().BMmap.remove(id);
                        MyApplication.getInstance().BMmap.remove(parentId);
                        removeMap(childTree);
                        recycleView_yuLanAdapter.setAllCheckNum(allChecknum);
                    }
                } else {//人员
                    // In this branch the local parentId holds the row's own id, and that id
                    // becomes the PEOPLEmap value under userId.
                    String parentId = data.get(position).getId();//老师id
                    data.get(position).getTeacherName();
                    String parentId1 = data.get(position).getParentId();//部门id
                    NoticeTeacherTreeBean noticeTeacherTreeBean = data.get(position);
                    if (ischeck) {//选中
                        allChecknum++;
                        MyApplication.getInstance().PEOPLEmap.put(userId, parentId);//userId保存的是人员id
                        MyApplication.getInstance().PEOPLNameEmap.put(userId, noticeTeacherTreeBean);
                        // Same full-level rule as for departments: checking the last unchecked
                        // person adds the current department under this screen's parentId.
                        if (data.size() == allChecknum) {//选中后全选
                            MyApplication.getInstance().BMmap.put(parentId1, NoticeWho_FirActivity.this.parentId);
                        }
                        recycleView_yuLanAdapter.setAllCheckNum(allChecknum);
                    } else {

                        allChecknum--;
                        MyApplication.getInstance().PEOPLEmap.remove(userId);
                        MyApplication.getInstance().PEOPLNameEmap.remove(userId);
                        // Unchecking any person drops the current department from BMmap, since the
                        // level is no longer fully selected. Person rows have no subtree to
                        // remove.
                        MyApplication.getInstance().BMmap.remove(parentId1);
                        recycleView_yuLanAdapter.setAllCheckNum(allChecknum);
                    }
                }
            }
        });
    }

    /**
     * 向部门map和人员map添加所有子部门以及子部门的子部门的数据
     *
     * @param list
     */
    private void setmap(List<NoticeTeacherTreeBean> list) {
        // Walks depth first. Department rows map id to parentId, and person rows map userId to the
        // row id and also store the whole bean. A null or empty child list stops the descent.
        // Re-adding a subtree only overwrites the same keys.
        for (NoticeTeacherTreeBean enty : list) {
            if (TextUtils.isEmpty(enty.getUserId())) {
                String id = enty.getId();
                String parentId = enty.getParentId();
                MyApplication.getInstance().BMmap.put(id, parentId);
                if (enty.getChildTreeList() != null && enty.getChildTreeList().size() > 0) {
                    setmap(enty.getChildTreeList());
                }
            } else {
                String id = enty.getId();
                MyApplication.getInstance().PEOPLEmap.put(enty.getUserId(), id);
                MyApplication.getInstance().PEOPLNameEmap.put(enty.getUserId(), enty);
            }
        }
    }

    /**
     * 从部门map和人员map移除所有子部门以及子部门的子部门的数据
     *
     * @param childTreeList
     */
    private void removeMap(List<NoticeTeacherTreeBean> childTreeList) {
        // Mirrors setmap: departments are removed by id, and people by userId from both person
        // maps. Only descendants are removed, so the caller removes the department itself. The top
        // list must be non-null; only nested lists are checked before recursing.
        for (NoticeTeacherTreeBean enty : childTreeList) {
            if (TextUtils.isEmpty(enty.getUserId())) {
                String id = enty.getId();
                MyApplication.getInstance().BMmap.remove(id);
                if (enty.getChildTreeList() != null && enty.getChildTreeList().size() > 0) {
                    removeMap(enty.getChildTreeList());
                }
            } else {
                enty.getId();
                MyApplication.getInstance().PEOPLEmap.remove(enty.getUserId());
                MyApplication.getInstance().PEOPLNameEmap.remove(enty.getUserId());
            }
        }
    }

    @Override
    public void init() {
        // Shows the confirm button in the toolbar. Its text comes from the sure string, and its
        // click goes to the more case of onViewClicked.
        setToolbar(toolbar);
        tvTitle.setText(title);
        tvMore.setText(getString(R.string.sure));
        tvMore.setVisibility(View.VISIBLE);
        more.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                // Back on a partly checked level drops this level's department from BMmap and
                // reports allTeacher false. A fully checked level reports true; for example, 4
                // rows with 4 checked gives true.
                int allChecknum = recycleView_yuLanAdapter.getAllChecknum();
                if (data.size() != allChecknum) {
                    MyApplication.getInstance().BMmap.remove(dangqianbmid);
                    intent.putExtra("allTeacher", false);
                } else {
                    intent.putExtra("allTeacher", true);
                }
                setResult(Constant.RESULT_CODE_NORICE_TEACHER, intent);
                baseFinish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                Intent intent = new Intent();
                // Same result as the hardware back key, so both exits report the level's state the
                // same way.
                int allChecknum = recycleView_yuLanAdapter.getAllChecknum();
                if (data.size() != allChecknum) {
                    MyApplication.getInstance().BMmap.remove(dangqianbmid);
                    intent.putExtra("allTeacher", false);
                } else {
                    intent.putExtra("allTeacher", true);
                }
                setResult(Constant.RESULT_CODE_NORICE_TEACHER, intent);
                baseFinish();
                break;
            case R.id.more:
                // Confirm needs at least one entry in Classmap, PEOPLEmap or ShareGroupmap. BMmap
                // does not count, so checking only departments with no people beneath them still
                // shows the toast unless another map has entries.
                if (MyApplication.getInstance().Classmap.size() == 0 &&
                        MyApplication.getInstance().PEOPLEmap.size() == 0 &&
                        MyApplication.getInstance().ShareGroupmap.size() == 0) {
                    ToastUtil.show(this, getString(R.string.please_chose_sendpeople));
                } else {
                    // -1 is Activity.RESULT_OK. The parent level's onActivityResult sees it and
                    // finishes too, so every open level closes in turn.
                    setResult(-1);//回到发布页面
                    baseFinish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the RESULT_CODE_NORICE_TEACHER sent on back, leaves this level
        // open. The child's allTeacher extra is not read here.
        if (resultCode == -1) {
            setResult(-1);//回到发布页面
            baseFinish();
        }
    }
}
