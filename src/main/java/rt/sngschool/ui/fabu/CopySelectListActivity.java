/*
 * Shows one level of a department and teacher tree and lets the user tick copy recipients. The
 * picks are kept in maps on the MyApplication instance, not in this screen, so every level and the
 * composer share one state. Tapping a department row opens another instance of this activity for
 * that department's children and passes the preset users down. Ticking a department ticks
 * everything below it, and leaving a level works out that level's own department tick again from
 * its rows. Confirming closes each open level in turn with RESULT_OK.
 */
package rt.sngschool.ui.fabu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.BaseViewHolder;
import rt.sngschool.bean.fabu.NoticeTeacherTreeBean;
import rt.sngschool.bean.fabu.shenpi.ApprovalCopyBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * One level of the department/teacher tree for choosing extra copy recipients of a publication.
 * The picks go to MyApplication BMmap2 (department id → parent id), PEOPLEmap2 (userId → node id)
 * and PEOPLNameEmap2 (userId → node), which the composer reads in onResume. Teachers in "hadCopy"
 * (preset copy users) are not offered. Extras: "Data", "title", "hadCopy", "parentId",
 * "dangqianbmid" (the department this level shows).
 */
public class CopySelectListActivity extends BaseActivity {

    /**
     * Rows of this level are the incoming list minus preset teachers. The adapter is built over
     * this same list, so a clicked position indexes it directly.
     */
    private List<NoticeTeacherTreeBean> data = new ArrayList<>();
    /**
     * Passed on unchanged to each deeper level so presets stay hidden at every depth. It is never
     * null after onCreate.
     */
    private List<ApprovalCopyBean.CopyUserListBean> hadCopy;
    /**
     * Parent of this level's department. leave() stores it as the BMmap2 value when every row is
     * ticked.
     */
    private String parentId;
    /**
     * Empty or absent at the top level, and then leave() changes no department entry.
     */
    private String dangqianbmid;
    private TreeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_who__fir);
        Intent intent = getIntent();
        hadCopy = (List<ApprovalCopyBean.CopyUserListBean>) intent.getSerializableExtra("hadCopy");
        if (hadCopy == null) {
            hadCopy = new ArrayList<>();
        }
        List<NoticeTeacherTreeBean> all = (List<NoticeTeacherTreeBean>) intent.getSerializableExtra("Data");
        if (all != null) {
            for (NoticeTeacherTreeBean node : all) {
                // Departments have an empty userId and so are never dropped here. Only teachers
                // whose userId matches a preset user are dropped.
                if (!isPreset(node)) {
                    data.add(node);
                }
            }
        }
        parentId = intent.getStringExtra("parentId");
        dangqianbmid = intent.getStringExtra("dangqianbmid");
        init();
    }

    /**
     * A node with an empty userId never counts as preset. Each call scans all of hadCopy.
     */
    private boolean isPreset(NoticeTeacherTreeBean node) {
        for (ApprovalCopyBean.CopyUserListBean user : hadCopy) {
            if (!TextUtils.isEmpty(node.getUserId()) && node.getUserId().equals(user.getUserId())) {
                return true;
            }
        }
        return false;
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
                // Setting OK before leaving lets onActivityResult of the level above close that
                // level too, and so on up to the caller.
                setResult(RESULT_OK);
                leave();
            }
        });
        adapter = new TreeAdapter();
        RecycleViewUtil.setRecyclView(this, (RecyclerView) findViewById(R.id.rcv), "linearlayout", "v",
                new DefaultItemAnimator(), true, adapter);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // Tapping a teacher row does nothing, since teachers are ticked through their
                // checkbox. A department row opens the next level, with its own id as that level's
                // dangqianbmid.
                NoticeTeacherTreeBean node = data.get(position);
                if (TextUtils.isEmpty(node.getUserId())) {
                    Intent intent = new Intent(CopySelectListActivity.this, CopySelectListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Data", (Serializable) node.getChildTreeList());
                    bundle.putString("title", node.getDepartmentName());
                    bundle.putSerializable("hadCopy", (Serializable) hadCopy);
                    bundle.putString("parentId", node.getParentId());
                    bundle.putString("dangqianbmid", node.getId());
                    intent.putExtras(bundle);
                    // onActivityResult reacts to the result code only, not to this request code.
                    startActivityForResult(intent, 9);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A deeper level may have changed the picks of the departments shown here.
        adapter.notifyDataSetChanged();
    }

    /** Keeps this level's department ticked only when every row of it is ticked. */
    private void leave() {
        // Starting from !isEmpty() makes an empty level count as not fully ticked. Example: 3 rows
        // with 2 ticked gives false, so this department is removed from BMmap2 even if it was
        // ticked before.
        boolean all = !data.isEmpty();
        for (NoticeTeacherTreeBean node : data) {
            all &= isChecked(node);
        }
        if (!TextUtils.isEmpty(dangqianbmid)) {
            if (all) {
                MyApplication.getInstance().BMmap2.put(dangqianbmid, parentId);
            } else {
                MyApplication.getInstance().BMmap2.remove(dangqianbmid);
            }
        }
        baseFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back also goes through leave(), so the department tick is worked out however the
            // level closes. No result is set, so the level above stays open.
            leave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed child closes this level as well. A child closed with back returns
        // cancelled, and this level stays open and is refreshed by onResume.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            leave();
        }
    }

    private static boolean isChecked(NoticeTeacherTreeBean node) {
        MyApplication app = MyApplication.getInstance();
        // Departments are looked up by id in BMmap2, teachers by userId in PEOPLEmap2.
        return TextUtils.isEmpty(node.getUserId())
                ? app.BMmap2.containsKey(node.getId()) : app.PEOPLEmap2.containsKey(node.getUserId());
    }

    /** Ticks or unticks a node and, for a department, everything below it. */
    private void setChecked(NoticeTeacherTreeBean node, boolean checked) {
        MyApplication app = MyApplication.getInstance();
        if (TextUtils.isEmpty(node.getUserId())) {
            // A department maps its id to its parent id, and its children change with it
            // recursively. Preset teachers are skipped, so a whole subtree follows one tap.
            putOrRemove(app.BMmap2, node.getId(), node.getParentId(), checked);
            if (node.getChildTreeList() != null) {
                for (NoticeTeacherTreeBean child : node.getChildTreeList()) {
                    if (!isPreset(child)) {
                        setChecked(child, checked);
                    }
                }
            }
        } else {
            // A teacher maps its userId to its node id, and PEOPLNameEmap2 keeps the whole node
            // under the same key. Both entries are written or removed together.
            putOrRemove(app.PEOPLEmap2, node.getUserId(), node.getId(), checked);
            if (checked) {
                app.PEOPLNameEmap2.put(node.getUserId(), node);
            } else {
                app.PEOPLNameEmap2.remove(node.getUserId());
            }
        }
    }

    private static void putOrRemove(Map<String, String> map, String key, String value, boolean put) {
        if (put) {
            map.put(key, value);
        } else {
            map.remove(key);
        }
    }

    private class TreeAdapter extends BaseRecycleViewAdapter_T<NoticeTeacherTreeBean> {
        TreeAdapter() {
            super(CopySelectListActivity.this, R.layout.rt_item_notice_tree, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, int position, final NoticeTeacherTreeBean node) {
            // A node is a department exactly when its userId is empty. Departments show the arrow,
            // teachers their avatar.
            boolean department = TextUtils.isEmpty(node.getUserId());
            holder.getView(R.id.iv_right).setVisibility(department ? View.VISIBLE : View.GONE);
            holder.getView(R.id.iv_head).setVisibility(department ? View.GONE : View.VISIBLE);
            if (!department) {
                holder.setImageLoader(R.id.iv_head, node.getAvatarImg());
            }
            holder.setText(R.id.tv_name, department ? node.getDepartmentName() : node.getTeacherName());
            CheckBox checkBox = holder.getView(R.id.checkBox);
            // Cleared before setting the state. Otherwise the listener a recycled view kept from
            // another row would fire setChecked for that other node.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(isChecked(node));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setChecked(node, isChecked);
                }
            });
        }
    }
}
