/*
 * Shows a searchable list of classes that the user can follow or unfollow. onCreate binds the
 * views and calls Data, which loads the list. On success Data copies it into banJiQuanBeanList,
 * builds the adapter in lastInit, then applies the current search text through filterData. Each
 * edit of the search box filters again by name substring or by the prefix of the string
 * CharacterParser.getSelling returns. A successful add or remove flips the two views in that row
 * and sets isAdd, which makes leaving the screen return RESULT_OK. Pull-to-refresh runs Data again
 * after a delay.
 */
package rt.sngschool.ui.banjiquan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_AddBanJiQuanAdapter;
import rt.sngschool.bean.banji.AddBanjiquanBean;
import rt.sngschool.bean.banji.BanJiQuanBean;
import rt.sngschool.bean.banji.RemoveClassBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.CharacterParser;
import rt.sngschool.utils.NoDoubleClickUtils;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.MySwipeRefreshLayout;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * 搜索班级
 *
 */
public class AddBanJiQuanActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the full, unfiltered result of the last successful load. filterData reads from it, and
     * lastInit builds the adapter on it.
     */
    private List<BanJiQuanBean> banJiQuanBeanList = new ArrayList<>();

    private CharacterParser characterParser;

    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.swipe_RefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.etSearchbanji)
    EditText searchbar;
    @BindView(R.id.tv_no_result)
    TextView tv_no_result;

    private RecycleView_AddBanJiQuanAdapter recycleView_addBanJiQuanAdapter;
    /**
     * Becomes true after any successful add and also after a successful removal. Both exit paths
     * check it to decide whether to set RESULT_OK.
     */
    private boolean isAdd = false;
    /**
     * Posts the delayed refresh. onDestroy clears its pending callbacks.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_addbanjiquan);
        ButterKnife.bind(this);
        // The loading dialog opened here is closed by Data's success or error callbacks, but not
        // by the login-out callback.
        showLoadingDialog();
        Data();
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.tianjiabanjiquan);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // filterData uses this parser only after the adapter exists, so a text change before the
        // first load never reaches it.
        characterParser = CharacterParser.getInstance();
        searchbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each change to the search text runs the filter again on the full list.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * An empty filter shows the whole list. Otherwise an item is kept when gradeName+className
     * contains the text, or when getSelling of that name starts with it. For example, with "Grade
     * 3" and "Class 2" the name is "Grade 3Class 2", and the text "3Cl" matches by substring.
     * Matching is case-sensitive.
     */
    private void filterData(String filterStr) {
        // the list has not been loaded yet
        if (recycleView_addBanJiQuanAdapter == null) {
            return;
        }
        List<BanJiQuanBean> filterDateList = new ArrayList<BanJiQuanBean>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.addAll(banJiQuanBeanList);
            tv_no_result.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            if (banJiQuanBeanList.size() != 0) {
                for (BanJiQuanBean sortModel : banJiQuanBeanList) {
                    String name = sortModel.getGradeName() + sortModel.getClassName();
                    if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }
        // The adapter shows the filtered copy, and the empty-result label appears whenever nothing
        // matches, including when the loaded list itself is empty.
        recycleView_addBanJiQuanAdapter.updaterall(filterDateList);
        if (filterDateList.size() == 0) {
            tv_no_result.setVisibility(View.VISIBLE);
        } else {
            tv_no_result.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every successful load, so each refresh builds a new adapter over banJiQuanBeanList
     * and attaches it to the RecyclerView.
     */
    private void lastInit() {
        recycleView_addBanJiQuanAdapter = new RecycleView_AddBanJiQuanAdapter
                (this, R.layout.rt_list_addbanjiquan, banJiQuanBeanList);
        RecycleViewUtil.setRecyclView(this, rcvList, "linearlayout", "v", new DefaultItemAnimator(), true
                , recycleView_addBanJiQuanAdapter);
        recycleView_addBanJiQuanAdapter.setOnItemOnClickListener(new RecycleView_AddBanJiQuanAdapter.OnItemOnClickListener_delete() {
            @Override
            public void onItemClick(View add, View yitianjia, int position, Object mDatas) {
                // Ignores taps that NoDoubleClickUtils treats as a double click, so a fast second
                // tap sends no second add request.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    BanJiQuanBean banJiQuanBean = (BanJiQuanBean) mDatas;
                    String classId = banJiQuanBean.getClassId();
                    AddClass(classId, add, yitianjia);
                }
            }
        });
        recycleView_addBanJiQuanAdapter.setOnCancelClickListener(new RecycleView_AddBanJiQuanAdapter.OnCancelClickListener() {
            @Override
            public void onItemClick(final View add, final View yitianjia, int position, Object mDatas) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    final BanJiQuanBean banJiQuanBean = (BanJiQuanBean) mDatas;
                    String gradeName = banJiQuanBean.getGradeName();
                    String className = banJiQuanBean.getClassName();
                    // RemoveClass runs only from the dialog's listener, so unfollowing always
                    // needs a confirmation showing the grade and class name.
                    showDialog(getString(R.string.cancel_attention),
                            getString(R.string.sure_cancel_class) + gradeName + className + "?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String classId = banJiQuanBean.getClassId();
                                    RemoveClass(classId, add, yitianjia);
                                }
                            });
                }
            }
        });
    }

    /**
     * On success the row's add view is hidden and its already-added view is shown in place, so the
     * list is not reloaded. Errors show either the throwable or the server message.
     */
    private void AddClass(String classId, final View add, final View yitianjia) {
        showLoadingDialog();
        HttpsService.AddBanji(classId, new HttpResultObserver<AddBanjiquanBean>() {
            @Override
            public void onSuccess(AddBanjiquanBean addBanjiquanBean, String message) {
                dismissDialog();
                add.setVisibility(View.GONE);
                yitianjia.setVisibility(View.VISIBLE);
                ToastUtil.show(AddBanJiQuanActivity.this, message);
                isAdd = true;
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(AddBanJiQuanActivity.this, e + "");
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int statue) {
                dismissDialog();
                ToastUtil.show(AddBanJiQuanActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(AddBanJiQuanActivity.this);
            }
        });
    }

    /**
     * Mirrors AddClass: on success the row's add view is shown again and its already-added view is
     * hidden.
     */
    private void RemoveClass(String classId, final View add, final View yitianjia) {
        showLoadingDialog();
        HttpsService.removeCommunity(classId, new HttpResultObserver<RemoveClassBean>() {
            @Override
            public void onSuccess(RemoveClassBean removeClassBean, String message) {
                dismissDialog();
                add.setVisibility(View.VISIBLE);
                yitianjia.setVisibility(View.GONE);
                ToastUtil.show(AddBanJiQuanActivity.this, message);
                // Set on removal too, so leaving after only unfollowing still reports RESULT_OK.
                isAdd = true;
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(AddBanJiQuanActivity.this, e.getMessage());
                dismissDialog();
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int statue) {
                ToastUtil.show(AddBanJiQuanActivity.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(AddBanJiQuanActivity.this);
            }
        });
    }

    /**
     * Replaces the list contents in place and then reapplies the text already in the search box,
     * so the active filter survives a refresh.
     */
    private void Data() {
        HttpsService.getAddBanjiList(new HttpResultObserver<List<BanJiQuanBean>>() {
            @Override
            public void onSuccess(List<BanJiQuanBean> banJiQuanBeen, String message) {
                banJiQuanBeanList.clear();
                banJiQuanBeanList.addAll(banJiQuanBeen);
                lastInit();
                filterData(searchbar.getText().toString());
                dismissDialog();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(AddBanJiQuanActivity.this, e.getMessage());
                dismissDialog();
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int statue) {
                ToastUtil.show(AddBanJiQuanActivity.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(AddBanJiQuanActivity.this);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Data starts after Constant.RefreshDelay, and the spinner is stopped right after Data is
        // called, before its result arrives.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Data();
                //停止刷新
                swipeRefreshLayout.setRefreshing(false);
            }
        }, Constant.RefreshDelay);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending refresh so Data is not started after the activity is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Both branches finish the activity; the only difference is whether RESULT_OK is
                // set first.
                if (isAdd) {
                    setResult(RESULT_OK);
                    baseFinish();
                } else {
                    baseFinish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the toolbar back button. It returns false
        // after finishing, so super.onKeyDown never handles back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAdd) {
                setResult(RESULT_OK);
                baseFinish();
                return false;
            } else {
                baseFinish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
