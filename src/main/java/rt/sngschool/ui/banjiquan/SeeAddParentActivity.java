/*
 * Lists, edits and changes the parents linked to one student. The parents list is shared with the
 * adapter. data() fetches it for the studentId read once in onCreate, then refills it in place and
 * toggles the empty-state text. A row tap opens AddFriendActivity for a result, and an OK result
 * reloads the list. The long-press actions (set as primary, delete) go through ReloadObserver,
 * which shows the server's message and reloads. Every request first shows the loading dialog.
 * onSuccess dismisses it, and on failure DialogObserver.failed does.
 */
package rt.sngschool.ui.banjiquan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.BaseViewHolder;
import rt.sngschool.bean.wode.ParentListBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * The parents already added to the current student (pref studentId). A row opens
 * AddFriendActivity in edit mode; a long press offers to make that parent the main guardian or to
 * remove them.
 */
public class SeeAddParentActivity extends BaseActivity {
    /**
     * onActivityResult reloads only for this code together with RESULT_OK, so a cancelled edit
     * leaves the list as it was.
     */
    private static final int REQUEST_EDIT = 1;

    /**
     * The adapter holds this same list object, so data() must clear and refill it rather than
     * assign a new list; the long-press handler also looks rows up in it by position.
     */
    private final List<ParentListBean> parents = new ArrayList<>();
    private ParentAdapter adapter;
    private TextView tvNoResult;
    private String studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_see_add_parent);
        // Read only once here; it is "" when no student is saved, and that value is passed to
        // every request unchanged.
        studentId = PreferenceUtil.getPreference_String("studentId", "");
        init();
        // init must run before data, because its success callback uses the adapter and tvNoResult
        // that init sets up.
        data();
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.bjq_added_parents);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        tvNoResult = (TextView) findViewById(R.id.tv_no_result);
        RecyclerView rcvList = (RecyclerView) findViewById(R.id.rcv_list);
        adapter = new ParentAdapter(this, parents);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                // The click listener gets the row's item directly, while the long-click listener
                // below gets only a position, which is looked up in parents.
                edit((ParentListBean) item);
            }
        });
        adapter.setOnItemLongClickListner(new BaseRecycleViewAdapter_T.OnItemLongClickListner() {
            @Override
            public void onItemLongClickListner(View v, int position) {
                showActions(parents.get(position));
            }
        });
    }

    /** AddFriendActivity's edit mode: it needs non-null name, phone and sex. */
    private void edit(ParentListBean parent) {
        Intent intent = new Intent(this, AddFriendActivity.class);
        intent.putExtra("type", "edit");
        intent.putExtra("ParentName", emptyIfNull(parent.getParentName()));
        intent.putExtra("Phone", emptyIfNull(parent.getMobile()));
        // "1" stays "1"; anything else, null included, becomes "0", so the edit screen always
        // receives one of the two values.
        intent.putExtra("Sex", "1".equals(parent.getSex()) ? "1" : "0");
        // The relationship name, kinship id and parent id are passed as they are and may be null.
        intent.putExtra("GuanXi", parent.getKinshipName());
        intent.putExtra("kinshipId", parent.getKinshipId());
        intent.putExtra("ParentId", parent.getId());
        intent.putExtra("userId", emptyIfNull(parent.getUserId()));
        startActivityForResult(intent, REQUEST_EDIT);
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    private void showActions(final ParentListBean parent) {
        // The order of this array sets the value of which in onClick: 0 is set as primary, 1 is
        // delete.
        String[] actions = {getString(R.string.bjq_set_primary), getString(R.string.delete)};
        new AlertDialog.Builder(this)
                .setTitle(parent.getParentName())
                .setItems(actions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set as primary is sent at once; any other choice asks for confirmation
                        // first and sends the delete only from the confirm listener.
                        if (which == 0) {
                            showLoadingDialog();
                            HttpsService.getchangePrimary(studentId, parent.getId(), new ReloadObserver());
                        } else {
                            showDialog(getString(R.string.prompt), getString(R.string.sure_delete), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showLoadingDialog();
                                    HttpsService.getdeleteParent(studentId, parent.getId(), new ReloadObserver());
                                }
                            });
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            data();
        }
    }

    private void data() {
        showLoadingDialog();
        HttpsService.getParentList(studentId, new DialogObserver<List<ParentListBean>>(SeeAddParentActivity.this) {
            @Override
            public void onSuccess(List<ParentListBean> list, String message) {
                // DialogObserver dismisses the dialog only on failure, so success has to dismiss
                // it here.
                dismissDialog();
                parents.clear();
                // A null list is handled like an empty one: the list is cleared and the no-result
                // text shows.
                if (list != null) {
                    parents.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // Set after the refill, so the text reflects the new contents, for example visible
                // when the server returns zero parents.
                tvNoResult.setVisibility(parents.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** After a change: the server's message, then the list again. */
    private class ReloadObserver extends DialogObserver<String> {
        ReloadObserver() {
            super(SeeAddParentActivity.this);
        }

        @Override
        public void onSuccess(String s, String message) {
            // Dismissed before data(), which shows the loading dialog again for the reload.
            dismissDialog();
            ToastUtil.show(SeeAddParentActivity.this, message);
            data();
        }
    }

    /** Row: name with relationship, phone, main-guardian mark. */
    private static class ParentAdapter extends BaseRecycleViewAdapter_T<ParentListBean> {

        ParentAdapter(Context context, List<ParentListBean> datas) {
            super(context, R.layout.rt_item_see_add_parent, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, int position, ParentListBean parent) {
            // Adds the relationship in full-width parentheses, e.g. name "Name" with kinship
            // "Father" gives "Name（Father）"; a null or empty kinship leaves only the name.
            String name = emptyIfNull(parent.getParentName());
            if (!TextUtils.isEmpty(parent.getKinshipName())) {
                name += "（" + parent.getKinshipName() + "）";
            }
            holder.setText(R.id.tv_name, name);
            holder.setText(R.id.tv_phone, emptyIfNull(parent.getMobile()));
            // The main-guardian mark shows only when primaryStatus is exactly "1".
            holder.setViewVisibility(R.id.tv_main_parent, "1".equals(parent.getPrimaryStatus()) ? View.VISIBLE : View.GONE);
        }
    }
}
