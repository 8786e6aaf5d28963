/*
 * Lets the user tick grades and classes of a recipient tree, writing every pick into maps held by
 * the MyApplication singleton, so each level and the caller share one selection that outlives any
 * single screen. Tapping a grade row starts another instance of this activity for that grade's
 * children with request 10 and remembers the grade id. When the child returns, its "allClass" flag
 * sets or removes that grade in Grademap. Confirm needs at least one class in Classmap. RESULT_OK
 * then closes each open level in turn.
 */
package rt.sngschool.ui.fabu.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_NoticeClassTreeAdapter;
import rt.sngschool.bean.fabu.NoticeClassTreeBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * One level of the grade/class tree of notice recipients. A grade row opens its classes (this
 * screen again). Picks are written like NoticeWhoActivity.setclassmap does: Grademap (gradeId →
 * true), Classmap (classId → gradeId), ClassNamemap (classId → grade name + class name).
 * Back returns 46 with "allClass" (every row of this level ticked); confirm returns RESULT_OK,
 * which every level passes up. Extras: "Data" (List of NoticeClassTreeBean), "title".
 */
public class NoticeWho_ClassActivity extends BaseActivity {

    /**
     * Rows of this level, handed to the adapter as is, so positions from the adapter's callbacks
     * index straight into it.
     */
    private List<NoticeClassTreeBean> data;
    private RecycleView_NoticeClassTreeAdapter adapter;
    /** Grade whose classes were opened, so their "all ticked" answer can tick the grade row. */
    private String openedGradeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_who__fir);
        data = (List<NoticeClassTreeBean>) getIntent().getSerializableExtra("Data");
        // A missing extra becomes an empty list, so the adapter gets a non-null list and
        // allChecked answers false.
        if (data == null) {
            data = new ArrayList<>();
        }
        init();
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        TextView tvMore = (TextView) findViewById(R.id.tv_more);
        tvMore.setText(R.string.sure);
        tvMore.setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Classmap is checked: ticking a grade whose child list is null fills
                // Grademap alone, so confirm is still refused.
                if (MyApplication.getInstance().Classmap.size() == 0) {
                    ToastUtil.show(NoticeWho_ClassActivity.this, getString(R.string.please_chose_sendpeople));
                } else {
                    // The parent level sees RESULT_OK in onActivityResult and does the same, so
                    // the whole chain of levels closes.
                    setResult(RESULT_OK);
                    baseFinish();
                }
            }
        });
        adapter = new RecycleView_NoticeClassTreeAdapter(this, R.layout.rt_item_notice_tree, data);
        RecycleViewUtil.setRecyclView(this, (RecyclerView) findViewById(R.id.rcv), "linearlayout", "v",
                new DefaultItemAnimator(), true, adapter);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                NoticeClassTreeBean node = data.get(position);
                // An empty classId marks a grade row. Class rows do nothing on tap; their ticking
                // goes through the check listener below.
                if (TextUtils.isEmpty(node.getClassId())) {
                    // Kept so onActivityResult knows which grade the child level's "allClass"
                    // answer belongs to.
                    openedGradeId = node.getGradeId();
                    Intent intent = new Intent(NoticeWho_ClassActivity.this, NoticeWho_ClassActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Data", (Serializable) node.getChildTreeList());
                    bundle.putString("title", node.getGradeName());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10);
                }
            }
        });
        adapter.setonCheckClickListener(new RecycleView_NoticeClassTreeAdapter.OnCheckListener() {
            @Override
            public void OnCheckClick(int position, boolean isChecked, String id) {
                NoticeClassTreeBean node = data.get(position);
                // Ticking a class never sets its grade here, even when it completes the grade.
                // That is decided only when this level returns "allClass" to the parent.
                setChecked(node, isChecked);
                if (!isChecked && !TextUtils.isEmpty(node.getClassId())) {
                    // The class's grade is no longer wholly picked.
                    MyApplication.getInstance().Grademap.remove(node.getGradeId());
                }
            }
        });
    }

    /** Ticks or unticks a grade with all its classes, or one class. */
    private void setChecked(NoticeClassTreeBean node, boolean checked) {
        // Recurses through a grade's children. Example: ticking grade G with classes C1 and C2
        // gives Grademap{G→true}, Classmap{C1→G, C2→G} and ClassNamemap{C1→grade name+class name,
        // C2→...}. The names are joined with no separator. Unticking removes the keys rather than
        // storing false.
        MyApplication app = MyApplication.getInstance();
        if (TextUtils.isEmpty(node.getClassId())) {
            if (checked) {
                app.Grademap.put(node.getGradeId(), true);
            } else {
                app.Grademap.remove(node.getGradeId());
            }
            if (node.getChildTreeList() != null) {
                for (NoticeClassTreeBean child : node.getChildTreeList()) {
                    setChecked(child, checked);
                }
            }
        } else if (checked) {
            app.Classmap.put(node.getClassId(), node.getGradeId());
            app.ClassNamemap.put(node.getClassId(), node.getGradeName() + node.getClassName());
        } else {
            app.Classmap.remove(node.getClassId());
            app.ClassNamemap.remove(node.getClassId());
        }
    }

    /**
     * Grade rows count as ticked only when Grademap holds TRUE for them; class rows count when
     * their id is a Classmap key.
     */
    private boolean allChecked() {
        MyApplication app = MyApplication.getInstance();
        for (NoticeClassTreeBean node : data) {
            boolean checked = TextUtils.isEmpty(node.getClassId())
                    ? Boolean.TRUE.equals(app.Grademap.get(node.getGradeId()))
                    : app.Classmap.containsKey(node.getClassId());
            if (!checked) {
                return false;
            }
        }
        // Reached only when no row failed. An empty level answers false, so it can never mark its
        // grade as wholly picked.
        return !data.isEmpty();
    }

    private void leave() {
        Intent intent = new Intent();
        // The parent's onActivityResult uses this flag to set or remove the grade it opened.
        intent.putExtra("allClass", allChecked());
        setResult(Constant.RESULT_CODE_NORICE_CLASS, intent);
        baseFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back takes the same path as the toolbar back, so the parent always gets
        // "allClass". Returning true stops the default finish, which would leave RESULT_CANCELED
        // with no flag.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            baseFinish();
        } else if (resultCode == Constant.RESULT_CODE_NORICE_CLASS && result != null && openedGradeId != null) {
            if (result.getBooleanExtra("allClass", false)) {
                MyApplication.getInstance().Grademap.put(openedGradeId, true);
            } else {
                MyApplication.getInstance().Grademap.remove(openedGradeId);
            }
            // Rebinds every row after the map change.
            adapter.notifyDataSetChanged();
        }
    }
}
