/*
 * Lets the parent tick children in a list loaded from getParentChild for the stored UID. Each tap
 * flips that child's flag in the app-wide addParentMap, records its name in NameList and redraws
 * the row. Rows read their tick state back from the same map, so choices made on an earlier visit
 * show again. The back and OK buttons only close the screen, because every tap is stored the
 * moment it happens.
 */
package rt.sngschool.ui.banjiquan;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.BaseViewHolder;
import rt.sngschool.bean.user.ParentChildBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Picks the children (of the logged-in parent) to whom AddFriendActivity adds a parent. The choice
 * is kept in MyApplication.addParentMap (studentId -> ticked) and NameList (studentId -> name),
 * which AddFriendActivity reads again in onResume.
 */
public class SelectAddStudentActivity extends BaseActivity {

    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter's reference
     * stays valid.
     */
    private final List<ParentChildBean> children = new ArrayList<>();
    private StudentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_select_add_student);
        init();
        data();
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.please_choose_student);
        ((TextView) findViewById(R.id.tv_more)).setText(R.string.ok);
        // Nothing needs committing on OK, so one listener serves both buttons.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        };
        findViewById(R.id.back).setOnClickListener(close);
        findViewById(R.id.more).setOnClickListener(close);
        RecyclerView rcvList = (RecyclerView) findViewById(R.id.rcv_list);
        adapter = new StudentAdapter(this, children);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                ParentChildBean child = (ParentChildBean) item;
                // A child never tapped has no entry, which isSelected reads as false: the first
                // tap stores true, a second stores false, and the key then stays with value false.
                Map<String, Boolean> selected = MyApplication.getInstance().addParentMap;
                selected.put(child.getStudentId(), !isSelected(child));
                // The name is stored on every tap, ticked or not, so NameList can hold children
                // whose flag is false; readers must check addParentMap for the choice.
                MyApplication.getInstance().NameList.put(child.getStudentId(), child.getStudentName());
                // Only the tapped row rebinds, and convert picks up the new flag through
                // isSelected.
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Null-safe read of the shared map: a missing key and a stored false both give false, and a
     * missing key cannot cause an unboxing NullPointerException.
     */
    private static boolean isSelected(ParentChildBean child) {
        Boolean selected = MyApplication.getInstance().addParentMap.get(child.getStudentId());
        return selected != null && selected;
    }

    private void data() {
        showLoadingDialog();
        HttpsService.getParentChild(PreferenceUtil.getPreference_String("UID", ""), new DialogObserver<List<ParentChildBean>>(SelectAddStudentActivity.this) {
            @Override
            public void onSuccess(List<ParentChildBean> list, String message) {
                dismissDialog();
                // Cleared before adding so a reload replaces the rows instead of appending; a null
                // list leaves the screen empty.
                children.clear();
                if (list != null) {
                    children.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Row: tick box, head picture, name and class. */
    private static class StudentAdapter extends BaseRecycleViewAdapter_T<ParentChildBean> {

        StudentAdapter(Context context, List<ParentChildBean> datas) {
            super(context, R.layout.rt_item_select_add_student, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, int position, ParentChildBean child) {
            CheckBox checkBox = holder.getView(R.id.cb_student);
            checkBox.setChecked(isSelected(child));
            holder.setHeadImageLoader(R.id.iv_head, child.getStudentImg());
            holder.setText(R.id.tv_name, child.getStudentName());
            // Grade and class are concatenated with no separator, and a null part becomes empty;
            // e.g. grade "Grade 3" with a null class shows just "Grade 3".
            holder.setText(R.id.tv_class, (child.getGradeName() == null ? "" : child.getGradeName())
                    + (child.getClassName() == null ? "" : child.getClassName()));
        }
    }
}
