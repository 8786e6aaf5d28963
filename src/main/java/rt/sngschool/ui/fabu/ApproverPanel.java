/*
 * Keeps two lists for a publication composer: approvers shown in a grid, and copy users shown as
 * one line of names. load fetches the presets for a type and then the teacher tree, from which two
 * pick lists are derived that leave out the people already preset. Approvers arrive through
 * onActivityResult or straight from onAddClicked. Copy users are picked in another screen that
 * writes to app-wide maps in MyApplication; this panel clears those maps whenever presets are set
 * and reads them back in refreshCopyLine and copyIds. approvalIds and copyIds turn the final state
 * into id strings for sending.
 */
package rt.sngschool.ui.fabu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseExpandGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.fabu.NoticeTeacherTreeBean;
import rt.sngschool.bean.fabu.shenpi.ApprovalCopyBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.ui.fabu.shenpi.ApprovalListActivity;
import rt.sngschool.utils.ImageLoaderUtils;

/**
 * Approver grid and copy line of a composer (layout parts of rt_activity_send_news): the
 * approvers and copy users preset for the publication type, approvers added through
 * ApprovalListActivity (result 51 + "ApprovalId") and copy users added through
 * CopySelectListActivity (MyApplication PEOPLEmap2 / PEOPLNameEmap2).
 */
public class ApproverPanel {

    private final BaseActivity activity;
    private final TextView tvChao;
    private final GridAdapter adapter = new GridAdapter();
    private final List<ApprovalCopyBean.ApprovalUserListBean> approvers = new ArrayList<>();
    private final List<ApprovalCopyBean.CopyUserListBean> copyUsers = new ArrayList<>();
    /** Teacher tree without the preset copy users, and without the preset approvers. */
    private final List<NoticeTeacherTreeBean> copyTree = new ArrayList<>();
    private final List<NoticeTeacherTreeBean> approvalTree = new ArrayList<>();
    /**
     * Set only by setPresets; false until presets arrive.
     */
    private boolean valid;

    public ApproverPanel(BaseActivity activity, EaseExpandGridView grid, TextView tvChao) {
        this.activity = activity;
        this.tvChao = tvChao;
        // Clearing here keeps picks from an earlier composer out of copyIds and the copy line.
        grid.setAdapter(adapter);
        clearPicks();
    }

    /** Drops copy users picked for an earlier publication (the maps are app-wide). */
    public static void clearPicks() {
        MyApplication.getInstance().BMmap2.clear();
        MyApplication.getInstance().PEOPLEmap2.clear();
        MyApplication.getInstance().PEOPLNameEmap2.clear();
    }

    /**
     * Loads the presets of the type (getApprovalCopy) and then the teacher tree; onLoaded runs
     * with isValid() known.
     */
    public void load(String newsStyleType, final Runnable onLoaded) {
        // The dialog stays up across both requests and is dismissed only when the teacher tree
        // arrives.
        activity.showLoadingDialog();
        HttpsService.getApprovalCopy(newsStyleType, new DialogObserver<ApprovalCopyBean>(activity) {
            @Override
            public void onSuccess(ApprovalCopyBean bean, String message) {
                // isValid arrives as a string; only the exact "true" counts, so null or "false"
                // leave approval off.
                setPresets("true".equals(bean.isIsValid()), bean.getApprovalUserList(), bean.getCopyUserList());
                // The tree loads after the presets are stored, because the pick lists are filtered
                // against them.
                loadTree(onLoaded);
            }
        });
    }

    /** Presets already fetched by an earlier step; loads only the teacher tree. */
    public void loadTree(List<ApprovalCopyBean.ApprovalUserListBean> presetApprovers,
                         List<ApprovalCopyBean.CopyUserListBean> presetCopy) {
        // Presets fetched elsewhere are taken as requiring approval, and no callback runs after
        // the tree loads.
        setPresets(true, presetApprovers, presetCopy);
        activity.showLoadingDialog();
        loadTree(null);
    }

    private void setPresets(boolean valid, List<ApprovalCopyBean.ApprovalUserListBean> presetApprovers,
                            List<ApprovalCopyBean.CopyUserListBean> presetCopy) {
        this.valid = valid;
        // Presets replace the earlier lists, including approvers added by hand.
        approvers.clear();
        copyUsers.clear();
        if (presetApprovers != null) {
            approvers.addAll(presetApprovers);
        }
        if (presetCopy != null) {
            copyUsers.addAll(presetCopy);
        }
        // Picked copy users are dropped as well, since they were chosen against the old presets.
        clearPicks();
        adapter.notifyDataSetChanged();
        refreshCopyLine();
    }

    private void loadTree(final Runnable onLoaded) {
        HttpsService.NoticeTeacherList(new DialogObserver<List<NoticeTeacherTreeBean>>(activity) {
            @Override
            public void onSuccess(List<NoticeTeacherTreeBean> tree, String message) {
                activity.dismissDialog();
                copyTree.clear();
                approvalTree.clear();
                // Only top-level nodes are compared with the presets; a department node is kept or
                // dropped as a whole, with its children unfiltered.
                for (NoticeTeacherTreeBean node : tree) {
                    // Filtering is by userId: with preset copy user 8, the node for teacher 8 is
                    // left out of copyTree but can still be in approvalTree.
                    if (!isCopyUser(node.getUserId())) {
                        copyTree.add(node);
                    }
                    if (!isApprover(node.getUserId())) {
                        approvalTree.add(node);
                    }
                }
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        });
    }

    private boolean isCopyUser(String userId) {
        for (ApprovalCopyBean.CopyUserListBean user : copyUsers) {
            // Each stored user needs a non-null userId; a null argument simply gives false.
            if (user.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private boolean isApprover(String userId) {
        for (ApprovalCopyBean.ApprovalUserListBean user : approvers) {
            if (user.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** True when the publication type needs approval (getApprovalCopy isValid "true"). */
    public boolean isValid() {
        return valid;
    }

    /** Opens the copy picker (request 9); the picks come back in the app-wide maps. */
    public void pickCopyUsers() {
        Intent intent = new Intent(activity, CopySelectListActivity.class);
        Bundle bundle = new Bundle();
        // The live lists are handed over; the cast relies on them being ArrayLists, which are
        // Serializable.
        bundle.putSerializable("hadCopy", (Serializable) copyUsers);
        bundle.putSerializable("Data", (Serializable) copyTree);
        bundle.putString("title", activity.getString(R.string.choose_copy));
        // With an empty tree the picker gets no start department.
        if (copyTree.size() != 0) {
            bundle.putString("parentId", copyTree.get(0).getParentId());
            bundle.putString("dangqianbmid", copyTree.get(0).getId());
        }
        intent.putExtras(bundle);
        // Request code 9; picks come back through the maps, not a result Intent, so the caller
        // refreshes the copy line when the activity resumes.
        activity.startActivityForResult(intent, 9);
    }

    /** Call from onResume: the copy line shows the preset copy users and the picked ones. */
    public void refreshCopyLine() {
        List<String> names = new ArrayList<>();
        for (ApprovalCopyBean.CopyUserListBean user : copyUsers) {
            names.add(user.getTeacherName());
        }
        for (NoticeTeacherTreeBean picked : MyApplication.getInstance().PEOPLNameEmap2.values()) {
            names.add(picked.getTeacherName());
        }
        // Names are joined with the ideographic comma "、": preset A plus picked B gives "A、B", and
        // no names give an empty line.
        tvChao.setText(TextUtils.join("、", names));
    }

    /** Call from onActivityResult: result 51 brings an approver ("ApprovalId"). */
    public void onActivityResult(int resultCode, Intent data) {
        // The request code is not checked, so any result 51 that carries data is treated as an
        // approver.
        if (resultCode == 51 && data != null) {
            add((ApprovalCopyBean.ApprovalUserListBean) data.getSerializableExtra("ApprovalId"));
        }
    }

    private void add(ApprovalCopyBean.ApprovalUserListBean approver) {
        // Duplicates by userId are ignored, so picking someone already in the grid changes
        // nothing.
        if (approver != null && !isApprover(approver.getUserId())) {
            approvers.add(approver);
            adapter.notifyDataSetChanged();
        }
    }

    /** Approver ids in grid order, e.g. "3,8", or "". */
    public String approvalIds() {
        List<String> ids = new ArrayList<>();
        for (ApprovalCopyBean.ApprovalUserListBean user : approvers) {
            ids.add(user.getUserId());
        }
        return FabuContent.join(ids);
    }

    /** Preset copy ids followed by the picked ones, or "". */
    public String copyIds() {
        List<String> ids = new ArrayList<>();
        for (ApprovalCopyBean.CopyUserListBean user : copyUsers) {
            ids.add(user.getUserId());
        }
        // Picked ids follow the presets, in the map's key order.
        ids.addAll(MyApplication.getInstance().PEOPLEmap2.keySet());
        return FabuContent.join(ids);
    }

    /**
     * This is the live list; changes made through it show only after the grid is notified.
     */
    public List<ApprovalCopyBean.ApprovalUserListBean> getApprovers() {
        return approvers;
    }

    public List<ApprovalCopyBean.CopyUserListBean> getCopyUsers() {
        return copyUsers;
    }

    /** "+" opens the approver tree; a tree of one person adds that person at once. */
    private void onAddClicked() {
        List<NoticeTeacherTreeBean> data = approvalTree;
        String title = activity.getString(R.string.choose_shenpi);
        // A tree with one node is either a single person or a single department.
        if (approvalTree.size() == 1) {
            NoticeTeacherTreeBean only = approvalTree.get(0);
            // A node with a userId is a person and is added without opening the picker; otherwise
            // it is a department, and the picker opens on its children under the department name.
            if (!TextUtils.isEmpty(only.getUserId())) {
                ApprovalCopyBean.ApprovalUserListBean approver = new ApprovalCopyBean.ApprovalUserListBean();
                approver.setUserId(only.getUserId());
                approver.setTeacherName(only.getTeacherName());
                approver.setAvatarImg(only.getAvatarImg());
                add(approver);
                return;
            }
            data = only.getChildTreeList();
            title = only.getDepartmentName();
        }
        Intent intent = new Intent(activity, ApprovalListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Data", (Serializable) data);
        bundle.putString("title", title);
        bundle.putSerializable("hadApproval", (Serializable) approvers);
        intent.putExtras(bundle);
        // Request code 0; the chosen approver comes back as result 51 and is handled in
        // onActivityResult.
        activity.startActivityForResult(intent, 0);
    }

    /** Cell 0 is the "+" cell, cell n shows approver n-1; preset (flagged) approvers stay. */
    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell for "+", so an empty approver list still shows the add button.
            return approvers.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_grid_shenpi, parent, false);
            }
            ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            ImageView remove = (ImageView) convertView.findViewById(R.id.iv_remove);
            ImageView arrow = (ImageView) convertView.findViewById(R.id.iv_right);
            TextView name = (TextView) convertView.findViewById(R.id.tv_name);
            View button = convertView.findViewById(R.id.button_avatar);
            arrow.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            if (position == 0) {
                name.setText("");
                avatar.setImageResource(R.drawable.rt_class_issue_add);
                remove.setVisibility(View.GONE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddClicked();
                    }
                });
            } else {
                ApprovalCopyBean.ApprovalUserListBean approver = approvers.get(position - 1);
                name.setText(approver.getTeacherName());
                ImageLoaderUtils.getGlideImage(activity, approver.getAvatarImg(), avatar);
                // Approvers with a non-empty flag are preset and cannot be removed; those built in
                // onAddClicked carry no flag and show the remove icon.
                remove.setVisibility(TextUtils.isEmpty(approver.isFlag()) ? View.VISIBLE : View.GONE);
                // A recycled view may still hold the "+" cell's listener, so approver cells clear
                // it.
                button.setOnClickListener(null);
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured at bind time; notifyDataSetChanged rebinds every
                        // cell, so later removals use fresh positions.
                        approvers.remove(position - 1);
                        notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }
    }
}
