/*
 * Lists the contacts returned by getcontactList, lets the user tick some, and sends the ticked
 * ones to getaddUsertoCircle with classId and groupId. onCreate reads the ids and the uid list
 * from the Intent. The contact response then fills two things: a map keyed by loginName, and a
 * pinyin-sorted list that the adapter, side bar and search bar all work from. Contacts whose
 * loginName is in mListUid are marked as already added and ignore taps. The more button maps the
 * adapter's selection back to server records, posts them as JSON, caches them, and finishes with
 * RESULT_OK.
 */
package rt.sngschool.ui.banjiquan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_PY;
import rt.sngschool.adapter.RecycleView_CreateGroup_SelectFriendsAdapter;
import rt.sngschool.bean.CheckBoxSelectBean;
import rt.sngschool.bean.banji.BookFriendInfo;
import rt.sngschool.bean.banji.ContactListBean;
import rt.sngschool.bean.banji.PinyinComparatorForBean;
import rt.sngschool.bean.chat.AddUserBean;
import rt.sngschool.cache.UserCacheManager;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.CharacterParser;
import rt.sngschool.utils.GsonUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.SearchBar;
import rt.sngschool.widget.SideBar;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class SelectNameActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;

    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.noResult)
    TextView tvNoResult;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * The full sorted contact list. The search filter reads it and shows it again when the query
     * is cleared.
     */
    private List<BookFriendInfo> tempExampleList = new ArrayList<>();
    /**
     * Maps loginName to the server record so onViewClicked can turn selection beans back into
     * ContactListBean entries. If two contacts share a loginName, the later one in the response
     * wins.
     */
    private Map<String, ContactListBean> filterDateList = new HashMap<>();

    private CharacterParser characterParser;
    private PinyinComparatorForBean pinyinComparator;
    private RecycleView_CreateGroup_SelectFriendsAdapter recycleView_createGroup_selectFriendsAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced by the adapter's selection list on each tap on a selectable row, so it stays empty
     * until the first such tap.
     */
    private List<CheckBoxSelectBean> checkBoxSelectBeanList = new ArrayList<CheckBoxSelectBean>();

    List<ContactListBean> members = new ArrayList<>();
    List<String> membersStrList = new ArrayList<>();

    private String groupId;
    private String classId;
    private String communityId;
    @BindView(R.id.etSearchAddressbook)
    SearchBar etSearchAddressbook;
    /**
     * loginNames already in the group. filledData calls size on it for every contact, so the
     * Intent has to supply this list.
     */
    private ArrayList<String> mListUid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_select_name);
        // Views must be bound before init and the data callbacks touch them.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        communityId = intent.getStringExtra("communityId");
        groupId = intent.getStringExtra("groupId");
        classId = intent.getStringExtra("classId");
        mListUid = intent.getStringArrayListExtra("mListUid");
        ApLogUtil.e("communityId",communityId);
        ApLogUtil.e("groupId",groupId);
        ApLogUtil.e("classId",classId);

        // init must run first because it shows the loading dialog that the callbacks started by
        // data dismiss.
        init();
        data();

    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.select_contacts);
        setVisibility_GONE(ivMore);
        setVisibility_VISIBLE(tvMore);
        tvMore.setText(R.string.ok);
        tvNoResult.setVisibility(View.GONE);
        // Needed by filledData for section letters and by filterData for pinyin matching.
        characterParser = CharacterParser.getInstance();
        showLoadingDialog();
    }

    //加载通讯录联系人
    private void data() {
        // 按拼音排序的比较器
        pinyinComparator = new PinyinComparatorForBean<BookFriendInfo>();
        // Every response path except login-out dismisses the loading dialog that init opened.
        HttpsService.getcontactList(communityId, new HttpResultObserver<List<ContactListBean>>() {
            @Override
            public void onSuccess(List<ContactListBean> contactListBeen, String message) {
                dismissDialog();
                // An empty or null response stops here, leaving no adapter, side bar or search
                // listener attached.
                if (contactListBeen == null || contactListBeen.size() == 0) {
                    return;
                }
                filterDateList.clear();
                for (int i = 0; i < contactListBeen.size(); i++) {
                    filterDateList.put(contactListBeen.get(i).getLoginName(), contactListBeen.get(i));
                }

                // filledData converts and tags the records, then the list is sorted by section
                // letter before the adapter sees it.
                tempExampleList = filledData(contactListBeen);
                Collections.sort(tempExampleList, pinyinComparator);
                // initRecyclerView creates the adapter, so it must run before updaterall. The side
                // bar and search hookups also use that adapter, so they come after.
                initRecyclerView();
                recycleView_createGroup_selectFriendsAdapter.updaterall(tempExampleList);

                initSideBar();

                initSearchEditText();

            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(SelectNameActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message,int code) {
                dismissDialog();
                ToastUtil.show(SelectNameActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message,int code) {
                logout(SelectNameActivity.this);
            }
        });
    }

    private void initRecyclerView() {
        recycleView_createGroup_selectFriendsAdapter = new RecycleView_CreateGroup_SelectFriendsAdapter(this, R.layout.rt_list_friendtuijian, tempExampleList);
        mLayoutManager = new LinearLayoutManager(this);
        rcvList.setLayoutManager(mLayoutManager);
        // Sticky headers come from the same adapter instance, so the header and row data always
        // match.
        rcvList.addItemDecoration(new StickyRecyclerHeadersDecoration(recycleView_createGroup_selectFriendsAdapter));
        rcvList.setItemAnimator(new DefaultItemAnimator());
        rcvList.setHasFixedSize(true);
        rcvList.setAdapter(recycleView_createGroup_selectFriendsAdapter);
        recycleView_createGroup_selectFriendsAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_PY.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                BookFriendInfo recentlyChat = (BookFriendInfo) t;
                // A non-null isAdd marks a contact already in the group; such taps change nothing.
                if (recentlyChat.getIsAdd() == null) {

                    checkBoxSelectBeanList = recycleView_createGroup_selectFriendsAdapter.getSelectList();
                    for (int i = 0; i < checkBoxSelectBeanList.size(); i++) {
                        CheckBoxSelectBean checkBoxSelectBean = checkBoxSelectBeanList.get(i);
                        // Tapping an already selected contact deselects it. The label shows the
                        // remaining count, for example two selected and one tapped gives the ok
                        // text followed by "(1)".
                        if (checkBoxSelectBean.getLoginName().equals(recentlyChat.getLoginName())) {
                            recycleView_createGroup_selectFriendsAdapter.deleteSelectList(checkBoxSelectBean, position);
                            if (recycleView_createGroup_selectFriendsAdapter.getSelectListSize()==0){
                                tvMore.setText(R.string.ok);
                            } else {
                                tvMore.setText(getString(R.string.ok)+"(" + recycleView_createGroup_selectFriendsAdapter.getSelectListSize()+")");
                            }
                            return;
                        }
                    }
                    // Reached only when no selection bean matched, so this tap adds the contact.
                    CheckBoxSelectBean checkBoxSelectBean = new CheckBoxSelectBean(recentlyChat.getId(), true);
                    checkBoxSelectBean.loginName = recentlyChat.loginName;
                    recycleView_createGroup_selectFriendsAdapter.addSelectList(checkBoxSelectBean, position);
                    tvMore.setText(getString(R.string.ok)+"(" + recycleView_createGroup_selectFriendsAdapter.getSelectListSize()+")");
                }
            }
        });
    }


    //设置右侧SideBar触摸监听
    private void initSideBar() {
        //设置右侧触摸监听
        sidebar.setTextView(dialog);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = recycleView_createGroup_selectFriendsAdapter.getPositionForSection(s.charAt(0));
                // -1 means no contact sits under that letter, so the list stays where it is.
                if (position != -1) {
                    // Offset 0 puts the first contact of that letter at the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }

            }
        });
    }

    /**
     * 将联系人转换为列表数据
     */
    private List<BookFriendInfo> filledData(List<ContactListBean> date) {
        List<BookFriendInfo> mSortList = new ArrayList<BookFriendInfo>();

        for (int i = 0; i < date.size(); i++) {
            BookFriendInfo sortModel = new BookFriendInfo();
            sortModel.loginName = date.get(i).getLoginName();
            // Integer.valueOf throws NumberFormatException for a non-numeric id, which aborts the
            // whole conversion.
            sortModel.setId(Integer.valueOf(date.get(i).getId()));
            sortModel.setName(date.get(i).getNickName());
            sortModel.setNickName(date.get(i).getNickName());
            sortModel.setHeadPic(date.get(i).getAvatarImg());
            sortModel.setLoginName(date.get(i).getLoginName());
            // Any matching uid sets isAdd to "yes"; the loop does not stop at the first match.
            for (int j = 0; j < mListUid.size(); j++) {
                if (mListUid.get(j).equals(sortModel.getLoginName())){
                    sortModel.setIsAdd("yes");
                }
            }
            //汉字转换成拼音
            if (!TextUtils.isEmpty(sortModel.getNickName())) {
                // Only the first character of the pinyin string is kept, uppercased. If getSelling
                // returned "wang", the section is "W"; a digit or symbol falls to "#".
                String sortString = characterParser.getSelling(sortModel.getNickName()).substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setPinyin(sortString.toUpperCase());
                } else {
                    sortModel.setPinyin("#");
                }
                mSortList.add(sortModel);
            } else {
                // Contacts without a nickname are still listed, under "#".
                sortModel.setPinyin("#");
                mSortList.add(sortModel);
            }
        }
        return mSortList;

    }

    private void initSearchEditText(){
        etSearchAddressbook.setOnTextChanged(new SearchBar.ETOnTextChanged() {
            @Override
            public void setOnTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, so the list is refiltered per keystroke.
                filterData(s.toString());
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     */
    private void filterData(String filterStr) {
        // This local list shadows the loginName map field; the map is not touched while filtering.
        List<BookFriendInfo> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty query reuses the full list itself, so the sort below reorders
            // tempExampleList in place.
            filterDateList = tempExampleList;
            tvNoResult.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            if (tempExampleList.size() != 0) {
                for (BookFriendInfo sortModel : tempExampleList) {
                    String name = sortModel.getNickName();
                    if (name == null) {
                        continue;
                    }
                    // A contact matches if the query appears anywhere in the nickname, or if the
                    // nickname's pinyin string starts with the query. Both tests are
                    // case-sensitive.
                    if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel);
                    }
                }
            }

        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        recycleView_createGroup_selectFriendsAdapter.updaterall(filterDateList);
        // The no-result text shows only when nothing matched.
        if (filterDateList.size() == 0) {
            tvNoResult.setVisibility(View.VISIBLE);
        } else {
            tvNoResult.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                // No row has been tapped yet, or every tap has been undone.
                if (checkBoxSelectBeanList == null || checkBoxSelectBeanList.size() == 0) {
                    ToastUtil.show(this, getString(R.string.please_choose_members));
                    break;
                }
                members.clear();
                membersStrList.clear();
                for (int i = 0; i < checkBoxSelectBeanList.size(); i++) {
                    // Only beans still flagged as selected are sent.
                    if (checkBoxSelectBeanList.get(i).isSelect()) {
                        // Each selection is mapped back to its full server record through
                        // loginName.
                        members.add(filterDateList.get(checkBoxSelectBeanList.get(i).getLoginName()));
                    }
                }
                if (members.size() == 0) {
                    ToastUtil.show(this, getString(R.string.please_choose_members));
                    break;
                }
                // The selected records are serialized to JSON as the request body sent by
                // invitationPeople.
                final String membersStr = GsonUtil.GsonString(members);

                // The success and error callbacks of invitationPeople close this dialog.
                showLoadingDialog();

                for (int i = 0; i < members.size(); i++) {
                    membersStrList.add(members.get(i).getLoginName());
                }
                invitationPeople(membersStr,members);
                break;
        }
    }


    private void invitationPeople(String membersStr ,final List<ContactListBean> members) {
        // Sends the new members to the circle identified by classId and groupId.
        HttpsService.getaddUsertoCircle(classId, groupId, membersStr, new HttpResultObserver<AddUserBean>() {
            @Override
            public void onSuccess(AddUserBean s, String message) {
                for (int i =0 ;i<members.size();i++) {
                    // Saves each new member's name and avatar to the user cache before leaving.
                    UserCacheManager.save(members.get(i).getLoginName(), members.get(i).getNickName(),members.get(i).getAvatarImg());
                }
                ToastUtil.show(SelectNameActivity.this, message);
                dismissDialog();
                // RESULT_OK tells the caller that members were added.
                setResult(RESULT_OK);
                baseFinish();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(SelectNameActivity.this, ""+e.getMessage());
                dismissDialog();
            }

            @Override
            public void _onErrorLocal(Throwable e, String message,int code) {
                ToastUtil.show(SelectNameActivity.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String message,int code) {
                logout(SelectNameActivity.this);
            }
        });
    }

}
