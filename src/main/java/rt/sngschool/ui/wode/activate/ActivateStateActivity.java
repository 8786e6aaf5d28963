/*
 * Shows account activation per class in one RecyclerView that swaps between two adapters. Startup
 * loads the class list. Tapping a class fetches that class's non-activated members, records the
 * class in openClassId, shows its name above the list and switches to the member adapter.
 * openClassId is the shared state that both the reminder call and the back handling read: while it
 * is set, back returns to the classes instead of closing. Each member row's notify button sends a
 * reminder for that class.
 */
package rt.sngschool.ui.wode.activate;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.BaseViewHolder;
import rt.sngschool.bean.wode.ActivateListBean;
import rt.sngschool.bean.wode.ActivateParentListBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;

/**
 * Account activation state of the head teacher's classes: each class with its activated count; a
 * class opens the list of its members not activated yet, each of whom can be reminded. Back from
 * that list returns to the classes.
 */
public class ActivateStateActivity extends BaseActivity {

    /**
     * Both lists are final and refilled in place, so each adapter, built once in init, keeps
     * pointing at its own list.
     */
    private final List<ActivateListBean> classList = new ArrayList<>();
    private final List<ActivateParentListBean.UserBean> userList = new ArrayList<>();
    private BaseRecycleViewAdapter_T<ActivateListBean> classAdapter;
    private BaseRecycleViewAdapter_T<ActivateParentListBean.UserBean> userAdapter;
    private RecyclerView rcvActivate;
    private TextView tvClassName;
    private View llNullContent;
    /** The class whose members are shown, null while the classes are shown. */
    private String openClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_activate_state);
        init();
        loadClasses();
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wode_activate_state);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        tvClassName = (TextView) findViewById(R.id.tv_class_name);
        llNullContent = findViewById(R.id.ll_null_content);
        rcvActivate = (RecyclerView) findViewById(R.id.rcv_activate);

        // Both adapters share one row layout; class rows hide the notify button that member rows
        // show.
        classAdapter = new BaseRecycleViewAdapter_T<ActivateListBean>(this, R.layout.rt_item_activate, classList) {
            @Override
            protected void convert(BaseViewHolder holder, int position, ActivateListBean bean) {
                holder.setText(R.id.tv_name, bean.getGradeName() + bean.getFullClassName());
                // Fills the wode_activate_count format with the activated count and then the class
                // total, e.g. 12 and 30 passed in that order.
                holder.setText(R.id.tv_state, getString(R.string.wode_activate_count,
                        bean.getActivateTotal(), bean.getClassTotal()));
                holder.setViewVisibility(R.id.tv_notify, View.GONE);
            }
        };
        classAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                ActivateListBean bean = (ActivateListBean) item;
                loadUsers(bean.getClassId(), bean.getGradeName() + bean.getFullClassName());
            }
        });

        userAdapter = new BaseRecycleViewAdapter_T<ActivateParentListBean.UserBean>(this, R.layout.rt_item_activate, userList) {
            @Override
            protected void convert(BaseViewHolder holder, int position, final ActivateParentListBean.UserBean bean) {
                holder.setText(R.id.tv_name, bean.getUserName());
                holder.setText(R.id.tv_state, getString(R.string.wode_not_activated));
                holder.setViewVisibility(R.id.tv_notify, View.VISIBLE);
                // A new listener is set on every bind because rows are recycled; it captures this
                // row's bean, so a reused row reminds the member it now shows.
                holder.getView(R.id.tv_notify).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remind(bean);
                    }
                });
            }
        };
        // The class adapter is attached first; showClasses and loadUsers later swap adapters with
        // setAdapter and keep the same layout manager.
        RecycleViewUtil.setRecyclView(this, rcvActivate, "linearlayout", "v", "simple", false, classAdapter);
    }

    private void loadClasses() {
        showLoadingDialog();
        HttpsService.getActivateList(new DialogObserver<List<ActivateListBean>>(ActivateStateActivity.this) {
            @Override
            public void onSuccess(List<ActivateListBean> list, String message) {
                dismissDialog();
                classList.clear();
                if (list != null) {
                    classList.addAll(list);
                }
                showClasses();
            }
        });
    }

    private void showClasses() {
        // Clearing openClassId here is what makes the next back press close the screen rather than
        // return to the classes.
        openClassId = null;
        tvClassName.setVisibility(View.GONE);
        rcvActivate.setAdapter(classAdapter);
        // The empty view follows the class list as last loaded; returning from the members does
        // not refetch, so the counts stay as they were when the screen opened.
        llNullContent.setVisibility(classList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadUsers(final String classId, final String className) {
        showLoadingDialog();
        HttpsService.getActivateStudentList(classId, new DialogObserver<ActivateParentListBean>(ActivateStateActivity.this) {
            @Override
            public void onSuccess(ActivateParentListBean bean, String message) {
                dismissDialog();
                userList.clear();
                if (bean != null && bean.getNoActivateList() != null) {
                    userList.addAll(bean.getNoActivateList());
                }
                // openClassId is set only after the members arrive, so a failed fetch leaves the
                // class list showing and back still closes the screen.
                openClassId = classId;
                tvClassName.setText(className);
                tvClassName.setVisibility(View.VISIBLE);
                rcvActivate.setAdapter(userAdapter);
                llNullContent.setVisibility(userList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Sends the member an activation reminder. */
    private void remind(ActivateParentListBean.UserBean user) {
        showLoadingDialog();
        // Uses openClassId, which is set whenever member rows are displayed, since those rows
        // appear only through loadUsers.
        HttpsService.getNotifyActivate(openClassId, user.getUserType(), user.getUserId(), new DialogObserver<String>(ActivateStateActivity.this) {
            @Override
            public void onSuccess(String s, String message) {
                dismissDialog();
                ToastUtil.show(ActivateStateActivity.this, R.string.wode_remind_sent);
            }
        });
    }

    private void goBack() {
        if (openClassId != null) {
            showClasses();
        } else {
            baseFinish();
        }
    }

    /**
     * Hardware back is consumed and routed through goBack, matching the toolbar back button;
     * returning true stops the default finish, and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
