/*
 * Lets the user walk a department/teacher tree one level per screen and pick one approver. Rows
 * with an empty userId are departments: they start this activity again with request 0, passing the
 * children, the department name as title, and the same "hadApproval" list. A teacher row already
 * in "hadApproval" is refused with a toast. Any other teacher row becomes an approver bean with
 * id, name and avatar. Only result 51 is passed up, so backing out of a deeper level leaves this
 * one open for another choice.
 */
package rt.sngschool.ui.fabu.shenpi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_ApprovalTreeAdapter;
import rt.sngschool.bean.fabu.NoticeTeacherTreeBean;
import rt.sngschool.bean.fabu.shenpi.ApprovalCopyBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * One level of the department/teacher tree for choosing an approver. A department opens the next
 * level (this screen again); a teacher is returned with result 51 and "ApprovalId"
 * (ApprovalCopyBean.ApprovalUserListBean), which every level passes up to the composer.
 * Extras: "Data" (List of NoticeTeacherTreeBean), "title", "hadApproval" (approvers already in
 * the composer's grid).
 */
public class ApprovalListActivity extends BaseActivity {

    private List<NoticeTeacherTreeBean> data;
    /**
     * Compared with picked teachers by userId only.
     */
    private List<ApprovalCopyBean.ApprovalUserListBean> hadApproval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_who__fir);
        Intent intent = getIntent();
        data = (List<NoticeTeacherTreeBean>) intent.getSerializableExtra("Data");
        hadApproval = (List<ApprovalCopyBean.ApprovalUserListBean>) intent.getSerializableExtra("hadApproval");
        if (data == null) {
            data = new ArrayList<>();
        }
        if (hadApproval == null) {
            hadApproval = new ArrayList<>();
        }
        init();
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // No confirm button: a single tap on a teacher ends the choice.
        findViewById(R.id.more).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so the parent sees a cancel and stays open.
                baseFinish();
            }
        });
        RecyclerView rcv = (RecyclerView) findViewById(R.id.rcv);
        RecycleView_ApprovalTreeAdapter adapter = new RecycleView_ApprovalTreeAdapter(this, R.layout.rt_item_notice_tree, data);
        RecycleViewUtil.setRecyclView(this, rcv, "linearlayout", "v", new DefaultItemAnimator(), true, adapter);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                onNodeClicked(data.get(position));
            }
        });
    }

    private void onNodeClicked(NoticeTeacherTreeBean node) {
        // An empty userId marks a department row.
        if (TextUtils.isEmpty(node.getUserId())) {
            Intent intent = new Intent(this, ApprovalListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Data", (Serializable) node.getChildTreeList());
            bundle.putString("title", node.getDepartmentName());
            // Passed down unchanged, so the duplicate check works at any depth.
            bundle.putSerializable("hadApproval", (Serializable) hadApproval);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
            return;
        }
        for (ApprovalCopyBean.ApprovalUserListBean had : hadApproval) {
            // node's userId is non-empty here, so calling equals on it is safe even when a stored
            // approver's id is null.
            if (node.getUserId().equals(had.getUserId())) {
                ToastUtil.show(this, getString(R.string.fabu_approver_chosen));
                return;
            }
        }
        ApprovalCopyBean.ApprovalUserListBean approver = new ApprovalCopyBean.ApprovalUserListBean();
        approver.setUserId(node.getUserId());
        approver.setTeacherName(node.getTeacherName());
        approver.setAvatarImg(node.getAvatarImg());
        Intent result = new Intent();
        result.putExtra("ApprovalId", approver);
        setResult(51, result);
        baseFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the child's intent unchanged. Example: department A, then B, then teacher T:
        // T's level builds the bean and returns 51, B forwards it, A forwards it, and the composer
        // receives T's bean.
        if (resultCode == 51) {
            setResult(51, data);
            baseFinish();
        }
    }
}
