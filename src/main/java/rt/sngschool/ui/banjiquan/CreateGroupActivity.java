/*
 * Shows the community's contacts, without the current user, as a searchable list split into letter
 * sections, where the user ticks members for a new group. It then asks the server to create that
 * group and opens its chat. onCreate reads the class, community and nickname preferences, and then
 * data fetches the contact list. Only a successful, non-empty reply builds the adapter and then
 * wires the search bar and letter side bar, which both call into that adapter. Item clicks toggle
 * entries in the adapter's selection list. The confirm view turns those selections into members by
 * looking up login names in the map filled by the fetch.
 */
package rt.sngschool.ui.banjiquan;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_PY;
import rt.sngschool.adapter.RecycleView_CreateGroup_SelectFriendsAdapter;
import rt.sngschool.bean.CheckBoxSelectBean;
import rt.sngschool.bean.banji.BookFriendInfo;
import rt.sngschool.bean.banji.ContactListBean;
import rt.sngschool.bean.banji.PinyinComparatorForBean;
import rt.sngschool.hyphenate.ui.ChatActivity;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.banjiquan.entity.CircleEntity;
import rt.sngschool.ui.banjiquan.event.CreatGroupEvent;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.CharacterParser;
import rt.sngschool.utils.GsonUtil;
import rt.sngschool.utils.MessageUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.SearchBar;
import rt.sngschool.widget.SideBar;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class CreateGroupActivity extends BaseActivity {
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
    @BindView(R.id.etSearchAddressbook)
    SearchBar etSearchAddressbook;

    /**
     * All contacts, converted for display and kept sorted by their section letter. Every search
     * filters from this full list.
     */
    private List<BookFriendInfo> tempExampleList = new ArrayList<BookFriendInfo>();

    /**
     * Contacts other than the current user, keyed by login name, so the confirm step can turn a
     * selected login name back into the full bean. If a login name repeats, the last entry seen is
     * kept.
     */
    private Map<String, ContactListBean> filterDateList = new HashMap<String, ContactListBean>();

    private CharacterParser characterParser;

    private PinyinComparatorForBean pinyinComparator;
    private RecycleView_CreateGroup_SelectFriendsAdapter recycleView_createGroup_selectFriendsAdapter;
    private LinearLayoutManager mLayoutManager;
    private String classId;
    private String communityId;
    private String userName;
    /**
     * The selection list as fetched from the adapter on the most recent item click. The confirm
     * step reads it.
     */
    private List<CheckBoxSelectBean> checkBoxSelectBeanList = new ArrayList<>();
    /**
     * Members resolved for the group being created. It is cleared and rebuilt on each confirm
     * click.
     */
    List<ContactListBean> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_creategroup_selectfriends);
        ButterKnife.bind(this);
        // These three values are read before data runs, because the fetch uses communityId and the
        // confirm step uses classId and userName.
        classId = PreferenceUtil.getPreference_String("BANJIQUAN_ID", "");
        communityId = PreferenceUtil.getPreference_String("community_id", "");
        userName = PreferenceUtil.getPreference_String("NICKNAME", "");
        // 初始化界面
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
        characterParser = CharacterParser.getInstance();
        // The loading dialog shown here is dismissed by every fetch callback in data except the
        // logout one.
        showLoadingDialog();

    }

    private void data() {
        pinyinComparator = new PinyinComparatorForBean();
        HttpsService.getcontactList(communityId, new HttpResultObserver<List<ContactListBean>>() {
            @Override
            public void onSuccess(List<ContactListBean> contactListBeen, String message) {
                dismissDialog();
                // A null or empty reply returns with the dialog gone but no adapter created.
                // Nothing is listed, and the search bar and side bar stay unwired.
                if (contactListBeen == null || contactListBeen.size() == 0)
                    return;
                filterDateList.clear();
                ContactListBean been = null;
                // The current user, matched against the LOGINNAME preference, is set aside instead
                // of being put in the map. If several entries match, only the last one is
                // remembered.
                for (int i = 0; i < contactListBeen.size(); i++) {
                    //当前用户不能显示自己
                    if (contactListBeen.get(i).getLoginName().equals(PreferenceUtil.getPreference_String("LOGINNAME", ""))) {
                        been = contactListBeen.get(i);
                    } else {
                        filterDateList.put(contactListBeen.get(i).getLoginName(), contactListBeen.get(i));
                    }

                }
                if (been != null) {
                    // Removing it from the reply keeps the user out of the displayed list as well
                    // as out of the map.
                    contactListBeen.remove(been);
                }

                tempExampleList = filledData(contactListBeen);
                Collections.sort(tempExampleList, pinyinComparator);
                // The adapter is created here and must exist before updaterall. The search and
                // side bar listeners also call into it, so they are wired only after this.
                initRecyclerView();
                recycleView_createGroup_selectFriendsAdapter.updaterall(tempExampleList);
                initSearchEditText();
                initSideBar();

            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(CreateGroupActivity.this, e.getMessage());

            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(CreateGroupActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(CreateGroupActivity.this);
            }
        });
    }

    /**
     * Creates the adapter over tempExampleList and attaches it with sticky letter headers. Its
     * item click listener toggles a contact in the adapter's selection list and refreshes the
     * confirm label with the current count.
     */
    private void initRecyclerView() {
        recycleView_createGroup_selectFriendsAdapter = new RecycleView_CreateGroup_SelectFriendsAdapter(this, R.layout.rt_list_friendtuijian, tempExampleList);
        mLayoutManager = new LinearLayoutManager(this);
        rcvList.setLayoutManager(mLayoutManager);
        rcvList.addItemDecoration(new StickyRecyclerHeadersDecoration(recycleView_createGroup_selectFriendsAdapter));

        rcvList.setItemAnimator(new DefaultItemAnimator());
        rcvList.setHasFixedSize(true);
        rcvList.setAdapter(recycleView_createGroup_selectFriendsAdapter);
        recycleView_createGroup_selectFriendsAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_PY.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                BookFriendInfo recentlyChat = (BookFriendInfo) t;
                // Fetched again on every click, so the activity's list matches the adapter before
                // the toggle.
                checkBoxSelectBeanList = recycleView_createGroup_selectFriendsAdapter.getSelectList();
                for (int i = 0; i < checkBoxSelectBeanList.size(); i++) {
                    CheckBoxSelectBean checkBoxSelectBean = checkBoxSelectBeanList.get(i);
                    // A contact that is already selected gets deselected. With 3 picks left, the
                    // label becomes the ok string followed by "(3)"; with none left, it is the
                    // plain ok string.
                    if (checkBoxSelectBean.getLoginName().equals(recentlyChat.getLoginName())) {
                        recycleView_createGroup_selectFriendsAdapter.deleteSelectList(checkBoxSelectBean, position);
                        if (recycleView_createGroup_selectFriendsAdapter.getSelectListSize() == 0) {
                            tvMore.setText(R.string.ok);
                        } else {
                            tvMore.setText(getString(R.string.ok) + "(" + recycleView_createGroup_selectFriendsAdapter.getSelectListSize() + ")");
                        }

                        return;
                    }
                }
                // Otherwise a new selected entry is added. It carries the contact's ID and login
                // name, so later clicks and the confirm step can match it by login name.
                CheckBoxSelectBean checkBoxSelectBean = new CheckBoxSelectBean(recentlyChat.getId(), true);
                checkBoxSelectBean.loginName = recentlyChat.loginName;

                recycleView_createGroup_selectFriendsAdapter.addSelectList(checkBoxSelectBean, position);
                tvMore.setText(getString(R.string.ok) + "(" + recycleView_createGroup_selectFriendsAdapter.getSelectListSize() + ")");
            }
        });
    }

    /**
     * 初始化侧边栏
     */
    private void initSideBar() {
        sidebar.setTextView(dialog);

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. The adapter returns -1
                // when no section starts with it, and then the list does not scroll.
                int position = recycleView_createGroup_selectFriendsAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }

            }
        });
    }

    /**
     * Turns each contact bean into a display item, parsing its ID as an integer and using its
     * nickname as both name and nickname. It assigns a section letter: the first character of the
     * nickname's converted spelling, uppercased, if that is A to Z, and "#" otherwise. A spelling
     * starting with "l" gives "L", one starting with a digit gives "#", and an empty nickname goes
     * straight to "#". Every contact is kept, so the output matches the input in size and order.
     */
    private List<BookFriendInfo> filledData(List<ContactListBean> date) {
        List<BookFriendInfo> mSortList = new ArrayList<BookFriendInfo>();

        for (int i = 0; i < date.size(); i++) {
            BookFriendInfo sortModel = new BookFriendInfo();
            sortModel.loginName = date.get(i).getLoginName();
            sortModel.setId(Integer.valueOf(date.get(i).getId()));
            sortModel.setName(date.get(i).getNickName());
            sortModel.setNickName(date.get(i).getNickName());
            sortModel.setHeadPic(date.get(i).getAvatarImg());
            sortModel.setLoginName(date.get(i).getLoginName());
            //汉字转换成拼音
            if (!TextUtils.isEmpty(sortModel.getNickName())) {
                String pinyin = characterParser.getSelling(sortModel.getNickName());
                String sortString = pinyin.substring(0, 1).toUpperCase();

                if (sortString.matches("[A-Z]")) {
                    sortModel.setPinyin(sortString.toUpperCase());
                } else {
                    sortModel.setPinyin("#");
                }
                mSortList.add(sortModel);
            } else {
                sortModel.setPinyin("#");
                mSortList.add(sortModel);
            }

        }
        return mSortList;

    }

    /**
     * 输入框内容变化时过滤数据
     */
    private void initSearchEditText() {
        etSearchAddressbook.setOnTextChanged(new SearchBar.ETOnTextChanged() {
            @Override
            public void setOnTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }
        });
    }


    /**
     * An empty query shows the full list again. Otherwise a contact matches when its nickname
     * contains the query or its converted spelling starts with it, and a contact with no nickname
     * never matches. The local list here is a separate list from the map field of the same name.
     * The matches are sorted by section letter and pushed to the adapter, and the no-result text
     * appears when none match.
     */
    private void filterData(String filterStr) {
        List<BookFriendInfo> filterDateList = new ArrayList<BookFriendInfo>();

        if (TextUtils.isEmpty(filterStr)) {
            // This reuses the full list itself rather than a copy, so the sort below reorders
            // tempExampleList.
            filterDateList = tempExampleList;
            tvNoResult.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            if (tempExampleList.size() != 0) {
                for (BookFriendInfo sortModel : tempExampleList) {
                    String name = sortModel.getNickName();
                    if (name != null && (name.indexOf(filterStr.toString()) != -1 ||
                            characterParser.getSelling(name).startsWith(filterStr.toString()))) {
                        filterDateList.add(sortModel);
                    }
                }
            }

        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        recycleView_createGroup_selectFriendsAdapter.updaterall(filterDateList);
        if (filterDateList.size() == 0) {
            tvNoResult.setVisibility(View.VISIBLE);
        } else {
            tvNoResult.setVisibility(View.GONE);
        }
    }

    /**
     * Back finishes the screen. Confirm needs at least one stored selection. It resolves each
     * selected login name to its contact bean, builds a group name, and posts the class ID, that
     * name and the members as JSON to the server.
     */
    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                if (checkBoxSelectBeanList == null || checkBoxSelectBeanList.size() == 0) {
                    ToastUtil.show(this, getString(R.string.please_select_group_member));
                    return;
                }
                members.clear();
                for (int i = 0; i < checkBoxSelectBeanList.size(); i++) {
                    // Only entries still flagged as selected become members, and each one is
                    // looked up in the map by login name.
                    if (checkBoxSelectBeanList.get(i).isSelect()) {
                        members.add(filterDateList.get(checkBoxSelectBeanList.get(i).getLoginName()));
                    }
                }
                if (members.size() == 0) {
                    ToastUtil.show(this, getString(R.string.group_member_not_null));
                    return;
                }
                // Joins the user's nickname and every member's nickname, each followed by a 、
                // separator.
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer append = stringBuffer.append(userName + "、");
                for (int i = 0; i < members.size(); i++) {
                    String Name = members.get(i).getNickName();
                    append.append(Name + "、");
                }
                String groupName = append.toString();
                // For example, "Ann、Bo、Cy、" has 11 characters, so only the trailing separator is
                // cut, giving "Ann、Bo、Cy". "Alice、Bobby、Carl、" has 17, so its first 12 characters
                // "Alice、Bobby、" are kept and "..." is appended, which leaves that separator in
                // place.
                if (groupName.length() >= 12) {
                    String substring = groupName.substring(0, 12);
                    groupName = substring + "...";
                } else {
                    String substring = groupName.substring(0, groupName.length() - 1);
                    groupName = substring;
                }


                String membersStr = GsonUtil.GsonString(members);

                showLoadingDialog();

                ApLogUtil.e("membersStr", membersStr);
                ApLogUtil.e("classId", classId);
                ApLogUtil.e("groupName", groupName);

                List<String> member = new ArrayList<>();
                for(int i=0 ; i < members.size() ; i++){
                    member.add(members.get(i).getLoginName());
                }
                // groupName is reassigned above, so the anonymous callback cannot capture it. This
                // copy is assigned once, so it can be captured.
                String name = groupName;
                HttpsService.createCircle(classId, groupName, membersStr, new HttpResultObserver<CircleEntity>() {
                    @Override
                    public void onSuccess(CircleEntity circleEntities, String message) {
                        dismissDialog();
                        // The chat opens with the group ID from the server and the local name
                        // before this screen finishes. The event then tells subscribers that a
                        // group was created.
                        MessageUtil.startChat(true, CreateGroupActivity.this, ChatActivity.class, circleEntities.getHxId(), name);
                        ToastUtil.show(CreateGroupActivity.this, getString(R.string.create_group_success));
                        finish();
                        EventBus.getDefault().post(new CreatGroupEvent(true));
                    }

                    @Override
                    public void _onError(Throwable e) {
                        dismissDialog();
                        Toast.makeText(CreateGroupActivity.this, getString(R.string.create_group_fail) + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void _onErrorLocal(Throwable e, String message, int code) {
                        dismissDialog();
                        Toast.makeText(CreateGroupActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void _onLoginOut(Throwable e, String message, int code) {
                        // A logout reply leaves the loading dialog up and hands control to logout.
                        logout(CreateGroupActivity.this);
                    }
                });

                break;
        }
    }

    /**
     * Creates the group directly through the Hyphenate client on a new thread, because createGroup
     * blocks and can throw HyphenateException. The group allows at most 200 users, invitees must
     * confirm, and only the owner may invite. Its name is the current user followed by each given
     * login name, joined by 、 with the final separator dropped, for example "me、a、b". Results are
     * reported through runOnUiThread, because toasts and finish must run on the main thread.
     */
    private void creatGroup(final List<String> member) {
        new Thread(new Runnable() {
            public void run() {
                String st1 = getString(R.string.group_profile);
                try {
                    //创建群组
                    EMGroupOptions option = new EMGroupOptions();
                    option.maxUsers = 200;
                    //是否需要被邀请者同意
                    option.inviteNeedConfirm = true;
                    String reason = getString(R.string.invite_join_group);
                    reason = EMClient.getInstance().getCurrentUser() + reason;
                    option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;      //私有群，只有群主可以邀请人
                    String st[] = new String[member.size()];
                    String[] strings = member.toArray(st);
                    StringBuffer sb = new StringBuffer();
                    String currentUser = EMClient.getInstance().getCurrentUser();
                    for (int i = 0; i < strings.length; i++) {
                        sb.append(strings[i] + "、");
                    }
                    String s = currentUser + "、" + sb.toString();
                    String groupName = s.substring(0, s.length() - 1);
                    EMClient.getInstance().groupManager().createGroup(groupName, st1, strings, reason, option);

                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(CreateGroupActivity.this, getString(R.string.create_group_success));
                            finish();
                        }
                    });
                } catch (final HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(CreateGroupActivity.this, getString(R.string.create_group_fail) + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }
}
