/*
 * Shows a fixed set of names as a contact list for recommending to friends, with text search and a
 * multi-select mode. onCreate binds the views, then init sets up the toolbar, search listener and
 * touch listeners, and data builds RecentlyChat items from the data array and attaches the
 * adapter. The search callback and item clicks both use the adapter and characterParser that data
 * creates. The back and more buttons switch selection mode on and off through updateCheckBox. In
 * that mode, tapping an item toggles it in the adapter's selection list. filterDateList holds the
 * current search result, which updateList shows again after each toggle.
 */
package rt.sngschool.ui.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_RecentlyChatAdapter;
import rt.sngschool.bean.CheckBoxSelectBean;
import rt.sngschool.bean.user.RecentlyChat;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.CharacterParser;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.widget.SearchBar;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * 推荐给朋友
 *
 */
public class PersonDetail_FriendTuiJianActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.noResult)
    TextView tvNoResult;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.etSearchAddressbook)
    SearchBar etSearchAddressbook;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.rl_creater_newchat)
    RelativeLayout rlCreaterNewchat;

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.more)
    RelativeLayout more;
    /**
     * Set in data(). filterData relies on it, so search only works after onCreate has finished.
     */
    private CharacterParser characterParser;

    private RecycleView_RecentlyChatAdapter recycleView_recentlyChatAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Each entry becomes one item whose id is its index. The entry at index 3 also appears at
     * index 8, so those are two items with the same name and ids 3 and 8.
     */
    String[] data = {"阿毛", "博士", "ss", "~唱唱2", "唱唱","阿毛2", "博士2", "ss2", "~唱唱2", "唱唱3", };
    private List<RecentlyChat> recentlyChatList;

    private List<RecentlyChat> selectlist = new ArrayList<>();
    /**
     * Holds the current search result. It stays empty until the first search, and updateList falls
     * back to the full list whenever it is empty.
     */
    private List<RecentlyChat> filterDateList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView and before init, because init uses the
        // bound fields at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_persondetail_tuijian);
        ButterKnife.bind(this);
        init();
        data();

    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.tuijiangeipengyou);
        ivMore.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(R.string.duoxuan);
        tvNoResult.setVisibility(View.GONE);
        initSearchEditText();
        // Both listeners go to onTouch, which returns false, so scrolling and item clicks still
        // get their touches.
        content.setOnTouchListener(this);
        rcvList.setOnTouchListener(this);

    }

    /**
     * Sets characterParser before building the list, so it is ready before any search text
     * arrives.
     */
    private void data() {
        characterParser = CharacterParser.getInstance();
        recentlyChatList = filledData(data);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recycleView_recentlyChatAdapter = new RecycleView_RecentlyChatAdapter(this, R.layout.rt_list_friendtuijian, recentlyChatList);
        RecycleViewUtil.setRecyclView(this, rcvList, "linearlayout", "v", "simple", true, recycleView_recentlyChatAdapter);
        recycleView_recentlyChatAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {

            // Acts only while checkboxes are shown and matches by id, not position. For example,
            // if the selection holds id 4, tapping item 4 removes it. Tapping item 5 instead adds
            // a new CheckBoxSelectBean(5, true). Either way the list and the counter are
            // refreshed.
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                RecentlyChat recentlyChat = (RecentlyChat) t;
                List<CheckBoxSelectBean> checkBoxSelectBeanList = new ArrayList<>();
                if (recycleView_recentlyChatAdapter.getCheckBoxIsShow()){
                    checkBoxSelectBeanList = recycleView_recentlyChatAdapter.getSelectList();
                    for (int i = 0 ; i < checkBoxSelectBeanList.size(); i ++) {
                        CheckBoxSelectBean checkBoxSelectBean = checkBoxSelectBeanList.get(i);
                        if ( checkBoxSelectBean.getId() == recentlyChat.getId()) {
                            recycleView_recentlyChatAdapter.deleteSelectList(checkBoxSelectBean);
                            updateList();
                            updateTextView();
                            // Returning here stops the add below, so a tap on a selected item
                            // unselects it instead of adding it twice.
                            return;
                        }
                    }
                    recycleView_recentlyChatAdapter.addSelectList(new CheckBoxSelectBean(recentlyChat.getId(), true));
                    updateList();
                    updateTextView();
                }
            }
        });
    }

    /**
     * Shows the selection count in the confirm label. With two items selected it reads 确定(2), and
     * with none it reads plain 确定.
     */
    private void updateTextView() {
        if (recycleView_recentlyChatAdapter.getSelectListSize() == 0) {
            tvMore.setText("确定");
        } else {
            tvMore.setText("确定" + "(" + recycleView_recentlyChatAdapter.getSelectListSize() + ")") ;
        }
    }


    /**
     * Redisplays the filtered list when there is one, so toggling a checkbox during a search keeps
     * the search result on screen.
     */
    private void updateList() {
        if (filterDateList.isEmpty()) {
            recycleView_recentlyChatAdapter.updaterall(recentlyChatList);
        } else {
            recycleView_recentlyChatAdapter.updaterall(filterDateList);
        }
    }

    /**
     * Ids are array indexes from 0 to date.length - 1, which keeps them unique even when names
     * repeat.
     */
    private List<RecentlyChat> filledData(String[] date) {
        List<RecentlyChat> mSortList = new ArrayList<RecentlyChat>();
        for (int i = 0; i < date.length; i++) {
            RecentlyChat sortModel = new RecentlyChat();
            sortModel.setName(date[i]);
            sortModel.setId(i);
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    private void initSearchEditText() {

        etSearchAddressbook.setOnTextChanged(new SearchBar.ETOnTextChanged() {
            @Override
            public void setOnTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }
        });
    }



    /**
     * Empty text restores every item and hides the no-result notice. Otherwise, a name matches if
     * it contains the text or its getSelling form starts with it. For example, "ss" matches both
     * "ss" and "ss2".
     */
    private void filterData(String filterStr) {

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
            filterDateList.addAll(recentlyChatList);
            tvNoResult.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            for (RecentlyChat sortModel : recentlyChatList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
            // The no-result notice is shown only when non-empty text matches nothing.
            tvNoResult.setVisibility(filterDateList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        recycleView_recentlyChatAdapter.updaterall(filterDateList);
    }


    /**
     * Back in selection mode, while tvBack shows the 取消 text, leaves that mode instead of closing
     * the screen. more enters selection mode only when its label is exactly 多选; in selection mode
     * the label is 确定, so a second tap does nothing. rl_creater_newchat has no action.
     */
    @OnClick({R.id.back, R.id.more, R.id.rl_creater_newchat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (tvBack.getVisibility() == View.VISIBLE && "取消".equals(tvBack.getText())){
                    updateCheckBox(false);
                } else {
                    baseFinish();
                }
                break;
            case R.id.more:
                // Compares against a literal, so the R.string.duoxuan text that init sets must
                // equal 多选 or the first tap is ignored.
                if ("多选".equals(tvMore.getText())) {
                    updateCheckBox(true);
                }
                break;
            case R.id.rl_creater_newchat:
                break;
        }

    }

    /**
     * Switches the toolbar between selection mode (confirm label, cancel text in place of the back
     * icon) and normal mode. The onClick checks rely on these labels, so they must stay in step
     * with it.
     */
    public void updateCheckBox(boolean isShow) {
        if (isShow) {
            tvMore.setText("确定");
            ivBack.setVisibility(View.GONE);
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setText("取消");
            recycleView_recentlyChatAdapter.showCheckBox();
        } else {
            tvMore.setText("多选");
            ivBack.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
            recycleView_recentlyChatAdapter.dismissCheckBox();
        }
    }


    /**
     * Moves focus to the content layout on any touch of it or the list. Returning false lets the
     * touch continue to its normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        content.setFocusable(true);
        content.setFocusableInTouchMode(true);
        content.requestFocus();
        return false;
    }

}
