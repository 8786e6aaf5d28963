/*
 * Lets the user choose chat recipients by class, teacher and group, then forwards a message, sends
 * an image, or sends a share card to each recipient through the Hyphenate chat client. onCreate
 * reads the login role and the share payload, then data() chains three requests: the teacher tree
 * (only when userloginType is "1"), the class list, and the group list. The selection lives in
 * maps and flags on the MyApplication singleton, which are filled by the check-box listeners, the
 * set*map helpers and the picker screens. Sending reads those maps, and onDestroy clears them.
 */
package rt.sngschool.ui.xiaoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.ClassParentBean;
import rt.sngschool.bean.fabu.NoticeTeacherTreeBean;
import rt.sngschool.cache.UserCacheInfo;
import rt.sngschool.cache.UserCacheManager;
import rt.sngschool.hyphenate.ui.ChatActivity;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.banjiquan.entity.CircleEntity;
import rt.sngschool.ui.fabu.notice.NoticeWho_FirActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class ShareSelectActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.checkBoxTeacher)
    CheckBox checkBoxTeacher;
    @BindView(R.id.tv_laoshi)
    TextView tvLaoshi;
    @BindView(R.id.checkBoxStudent)
    CheckBox checkBoxStudent;
    @BindView(R.id.tvxuesheng)
    TextView tvxuesheng;
    @BindView(R.id.checkBoxGroup)
    CheckBox checkBoxGroup;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.select_all)
    LinearLayout select_all;
    @BindView(R.id.ll_allteacher)
    LinearLayout ll_allteacher;
    /**
     * These three lists are filled by the request chain in data(). They start empty, so ticking a
     * box before a response arrives adds nothing to the shared maps, because every listener skips
     * an empty list.
     */
    private List<NoticeTeacherTreeBean> mData = new ArrayList<>();
    private List<ClassParentBean> mClassData = new ArrayList<>();
    private List<CircleEntity> mGroupData = new ArrayList<>();
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.checkBoxAll)
    CheckBox checkBoxAll;
    @BindView(R.id.tv_quanxuan)
    TextView tvQuanxuan;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.tv_more2)
    TextView tvMore2;
    @BindView(R.id.more2)
    RelativeLayout more2;
    /**
     * Share payload taken from the intent. For a text share, title, content, detailUrl and
     * shareImgUrl become message attributes, with null replaced by an empty string.
     */
    private String title;
    private String content;
    private String detailUrl;
    private String shareImgUrl;
    private String detailId;
    private String studentId;
    private String classId;
    /**
     * These two choose the send mode: a non-empty forward_msg_id wins, then a non-empty
     * forward_pic, and otherwise a text share card is built.
     */
    private String forward_msg_id;
    private String forward_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_share_select);
        ButterKnife.bind(this);
        // Non-teachers are limited to their stored class and student ids. For a teacher login both
        // ids are blanked before the class and group requests use them, and only teachers see the
        // all-teacher row.
        classId = PreferenceUtil.getPreference_String("BANJIQUAN_ID", "");
        studentId = PreferenceUtil.getPreference_String("studentId", "");
        if (PreferenceUtil.getPreference_String("LOGIN_TYPE", "").equals(Constant.teacher)) {
            classId = "";
            studentId = "";
            ll_allteacher.setVisibility(View.VISIBLE);
        } else {
            ll_allteacher.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("textContent");
        detailUrl = intent.getStringExtra("htmlUrl");
        shareImgUrl = intent.getStringExtra("imageUrl");
        detailId = intent.getStringExtra("detailId");
        forward_msg_id = intent.getStringExtra("forward_msg_id");
        forward_pic = intent.getStringExtra("forward_pic");
        ApLogUtil.e("forward_pic", forward_pic + "S");
        // init runs before the requests start, so the boxes and listeners are ready while the
        // lists are still loading.
        init();
        data();
    }


    /**
     * Starts the chain teacher tree, then class list, then group list. Each success starts the
     * next request, so the dialog shown here stays up until getGroup succeeds or a step fails. A
     * failure at any step stops the chain, so the later lists are never requested.
     */
    private void data() {
        showLoadingDialog();
        // Only userloginType "1" loads the teacher tree. For any other value mData stays empty,
        // the chain starts at the class list, and the teacher box has nothing to select.
        if (PreferenceUtil.getPreference_String("userloginType", "").equals("1"))
        {
            HttpsService.NoticeTeacherList(new HttpResultObserver<List<NoticeTeacherTreeBean>>() {
                @Override
                public void onSuccess(List<NoticeTeacherTreeBean> noticeTeacherTreeBeen, String msg) {
                    // Clearing before addAll makes the list hold only this response.
                    mData.clear();
                    mData.addAll(noticeTeacherTreeBeen);
                    // The dialog is left open here; only the end of the chain closes it.
                    getClassName();
                }

                @Override
                public void _onError(Throwable e) {
                    dismissDialog();
                    ToastUtil.show(ShareSelectActivity.this, e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String msg, int flag) {
                    dismissDialog();
                    ToastUtil.show(ShareSelectActivity.this, msg);
                }

                // A login-out response closes the dialog and calls logout instead of showing a
                // toast.
                @Override
                public void _onLoginOut(Throwable e, String msg, int flag) {
                    dismissDialog();
                    logout(ShareSelectActivity.this);
                }
            });
        } else {
            getClassName();
        }
    }

    /**
     * Second step: loads the classes with their child lists for the classId and studentId set in
     * onCreate (both empty for a teacher), stores them in mClassData, and moves on to getGroup.
     */
    private void getClassName() {
        HttpsService.getClassParentList(classId, studentId, new HttpResultObserver<List<ClassParentBean>>() {
            @Override
            public void onSuccess(List<ClassParentBean> classParentBean, String msg) {
                mClassData.clear();
                mClassData.addAll(classParentBean);
                getGroup();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(ShareSelectActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int flag) {
                dismissDialog();
                ToastUtil.show(ShareSelectActivity.this, msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int flag) {
                dismissDialog();
                logout(ShareSelectActivity.this);
            }
        });
    }

    /**
     * Last step: loads the groups for the same two ids into mGroupData. Only this success closes
     * the loading dialog.
     */
    private void getGroup() {
        HttpsService.getGroupList(classId, studentId, new HttpResultObserver<List<CircleEntity>>() {
            @Override
            public void onSuccess(List<CircleEntity> circleEntities, String msg) {
                mGroupData.clear();
                mGroupData.addAll(circleEntities);
                dismissDialog();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(ShareSelectActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int flag) {
                dismissDialog();
                ToastUtil.show(ShareSelectActivity.this, msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int flag) {
                dismissDialog();
                logout(ShareSelectActivity.this);
            }
        });
    }

    /**
     * Sets the toolbar and labels, hides the select_all row, restores the three category boxes
     * from the application flags, and then attaches the four check-box listeners. Because the
     * restore happens before the listeners are attached, it adds nothing to the maps. checkBoxAll
     * is not restored here; onActivityResult sets it before calling this method again, and that
     * call also re-attaches the listeners it removed.
     */
    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(getString(R.string.send_to_good_friend));
        tvMore.setText(getString(R.string.finish_ok));
        tvMore.setVisibility(View.VISIBLE);
        select_all.setVisibility(View.GONE);
        checkBoxTeacher.setChecked(MyApplication.getInstance().isAllTeacher);
        checkBoxStudent.setChecked(MyApplication.getInstance().isAllStudent);
        checkBoxGroup.setChecked(MyApplication.getInstance().isAllGroup);
        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking all also checks the three category boxes. Each of those that changes
                // fires its own listener, so the same keys may be put twice; put just overwrites
                // them. Unchecking all also unchecks the three boxes and clears the maps and flags
                // directly.
                if (isChecked) {
                    checkBoxStudent.setChecked(true);
                    checkBoxTeacher.setChecked(true);
                    checkBoxGroup.setChecked(true);
                    if (mClassData.size() != 0 && mClassData != null) {
                        setclassmap(mClassData);
                    }
                    if (mData.size() != 0 && mData != null) {
                        setmap(mData);
                    }
                    if (mGroupData.size() != 0 && mGroupData != null) {
                        setGroupmap(mGroupData);
                    }
                    // While everything is checked the label shows the unselect-all text; the else
                    // branch switches it back.
                    tvQuanxuan.setText(getString(R.string.select_all_no));
                    MyApplication.getInstance().isAllTeacher = true;
                    MyApplication.getInstance().isAllStudent = true;
                    MyApplication.getInstance().isAllGroup = true;
                } else {
                    checkBoxStudent.setChecked(false);
                    checkBoxTeacher.setChecked(false);
                    checkBoxGroup.setChecked(false);
                    tvQuanxuan.setText(getString(R.string.select_all_ok));
                    MyApplication.getInstance().Classmap.clear();
                    MyApplication.getInstance().Grademap.clear();
                    MyApplication.getInstance().ShareGroupmap.clear();
                    MyApplication.getInstance().BMmap.clear();
                    MyApplication.getInstance().PEOPLEmap.clear();
                    MyApplication.getInstance().PEOPLNameEmap.clear();
                    MyApplication.getInstance().isAllTeacher = false;
                    MyApplication.getInstance().isAllStudent = false;
                    MyApplication.getInstance().isAllGroup = false;
                }
            }
        });
        // Ticking students selects every class member through setclassmap. Unticking empties
        // Grademap and Classmap, which drops every class selection held in those maps, not only
        // the ones this box added.
        checkBoxStudent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mClassData.size() != 0 && mClassData != null) {
                        setclassmap(mClassData);
                    }
                    MyApplication.getInstance().isAllStudent = true;
                } else {
                    MyApplication.getInstance().Grademap.clear();
                    MyApplication.getInstance().Classmap.clear();
                    MyApplication.getInstance().isAllStudent = false;
                }
            }
        });
        // Ticking teachers walks the whole teacher tree through setmap. Unticking clears the
        // department, people and name maps and also ClassNamemap.
        checkBoxTeacher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mData.size() != 0 && mData != null) {
                        setmap(mData);
                    }
                    MyApplication.getInstance().isAllTeacher = true;
                } else {
                    MyApplication.getInstance().BMmap.clear();
                    MyApplication.getInstance().PEOPLEmap.clear();
                    MyApplication.getInstance().PEOPLNameEmap.clear();
                    MyApplication.getInstance().ClassNamemap.clear();
                    MyApplication.getInstance().isAllTeacher = false;
                }
            }
        });
        // Ticking groups selects every loaded group. Unticking empties ShareGroupmap, which
        // removes all group recipients.
        checkBoxGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mGroupData.size() != 0 && mGroupData != null) {
                        setGroupmap(mGroupData);
                    }
                    MyApplication.getInstance().isAllGroup = true;
                } else {
                    MyApplication.getInstance().ShareGroupmap.clear();
                    MyApplication.getInstance().isAllGroup = false;
                }
            }
        });

    }

    /**
     * Puts each grade id in Grademap as true, and maps each child's loginName to that child's
     * parentId in Classmap. Example: a grade g1 with children a and b gives Grademap {g1: true}
     * and Classmap {a: a's parentId, b: b's parentId}. The loginName keys are used as chat user
     * ids when sending. A loginName found under two grades keeps the parentId from the last one
     * visited.
     */
    private void setclassmap(List<ClassParentBean> list) {//班级数据和年级数据
        for (int i = 0; i < list.size(); i++) {
            MyApplication.getInstance().Grademap.put(list.get(i).getId(), true);
            for (int j = 0; j < list.get(i).getChildTreeList().size(); j++) {
                MyApplication.getInstance().Classmap.put(list.get(i).getChildTreeList().get(j).getLoginName(), list.get(i).getChildTreeList().get(j).getParentId());
            }
        }
    }

    /**
     * Example: a department D holding teachers u1 and u2 gives BMmap {D: D's parentId}, PEOPLEmap
     * {u1: its id, u2: its id}, and PEOPLNameEmap {u1: bean, u2: bean}. Entries are keyed by
     * userId, so a teacher listed in two departments becomes one recipient. Of these maps, only
     * PEOPLNameEmap is read when sending.
     */
    private void setmap(List<NoticeTeacherTreeBean> list) {//部门数据和老师数据
        for (NoticeTeacherTreeBean enty : list) {
            if (TextUtils.isEmpty(enty.getUserId())) {//如果是部门的数据
                String id = enty.getId();
                String parentId = enty.getParentId();
                MyApplication.getInstance().BMmap.put(id, parentId);
                if (enty.getChildTreeList() != null && enty.getChildTreeList().size() > 0)//如果子集不为空，则递归加载子数据
                    setmap(enty.getChildTreeList());
            } else {
                String id = enty.getId();
                MyApplication.getInstance().PEOPLEmap.put(enty.getUserId(), id);
                MyApplication.getInstance().PEOPLNameEmap.put(enty.getUserId(), enty);
            }
        }
    }

    /**
     * Keys ShareGroupmap by each group's chat id. Those keys become the group-chat recipients when
     * sending, and duplicate ids collapse into one.
     */
    private void setGroupmap(List<CircleEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            MyApplication.getInstance().ShareGroupmap.put(list.get(i).getHxId(), true);
        }
    }

    /**
     * One handler for the five bound click targets, chosen by view id. The three category labels
     * open pickers with request codes 11, 12 and 13, back finishes the screen, and more sends to
     * everything currently held in the shared maps.
     */
    @OnClick({R.id.back, R.id.more, R.id.tv_laoshi, R.id.tvxuesheng, R.id.tvGroup})
    public void onViewClicked(View view) {
        String ChatUserNick;
        switch (view.getId()) {
            case R.id.tv_laoshi:
                // With exactly one top-level entry, the teacher picker opens on that entry's
                // children under its departmentName. Otherwise it gets the whole list with a fixed
                // title, plus the first entry's parentId and id when the list is not empty.
                // Example: a tree with a single root department opens directly inside that
                // department.
                if (mData.size() == 1) {
                    List<NoticeTeacherTreeBean> childTreeList = mData.get(0).getChildTreeList();
                    String parentId = mData.get(0).getParentId();
                    String Id = mData.get(0).getId();
                    String title = mData.get(0).getDepartmentName();
                    Intent intent = new Intent(this, NoticeWho_FirActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Data", (Serializable) childTreeList);
                    bundle.putString("title", title);
                    bundle.putString("parentId", parentId);
                    bundle.putString("dangqianbmid", Id);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 13);
                } else {
                    Intent intent1 = new Intent(this, NoticeWho_FirActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("Data", (Serializable) mData);
                    bundle1.putSerializable("title", getString(R.string.inform_the_teacher));
                    if (mData.size() != 0) {
                        String parentId1 = mData.get(0).getParentId();
                        String id = mData.get(0).getId();
                        bundle1.putString("parentId", parentId1);
                        bundle1.putString("dangqianbmid", id);
                    }
                    intent1.putExtras(bundle1);
                    startActivityForResult(intent1, 13);
                }
                break;
            case R.id.tvxuesheng:
                Intent intent2 = new Intent(this, Share_ClassActivity.class);
                Bundle bundle2 = new Bundle();
                // The picker gets the loaded class list; its choices come back through the shared
                // application maps and the result code handled in onActivityResult.
                bundle2.putSerializable("Data", (Serializable) mClassData);
                intent2.putExtras(bundle2);
                startActivityForResult(intent2, 11);
                break;
            case R.id.tvGroup:
                Intent intent3 = new Intent(this, Share_GroupActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("Data", (Serializable) mGroupData);
                intent3.putExtras(bundle3);
                startActivityForResult(intent3, 12);
                break;
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                // Nothing is sent unless at least one of the three recipient maps has an entry.
                // Grademap and BMmap are not checked because the send loops do not read them.
                if (MyApplication.getInstance().Classmap.size() == 0 && MyApplication.getInstance().PEOPLEmap.size() == 0 && MyApplication.getInstance().ShareGroupmap.size() == 0) {
                    ToastUtil.show(ShareSelectActivity.this, getString(R.string.please_chose_sendpeople));
                    return;
                }
                // The sender's nickname comes from the user cache for the current chat user, or is
                // an empty string if there is no entry. It prefixes the share text and is also
                // sent as an attribute.
                String userId = EMClient.getInstance().getCurrentUser();
                UserCacheInfo info = UserCacheManager.get(userId);
                if (info != null)
                    ChatUserNick = info.getNickName();
                else
                    ChatUserNick = "";
                for (String str : MyApplication.getInstance().Classmap.keySet()) {
                    // Class members are reached by their loginName keys as one-to-one chats. A
                    // forward opens ChatActivity with the message id and finishes, an image is
                    // sent straight from the forward_pic path, and otherwise a text message is
                    // sent with the share fields as attributes.
                    if (!TextUtils.isEmpty(forward_msg_id)) {
                        UserCacheManager.get(str);
                        Intent intent = new Intent(ShareSelectActivity.this, ChatActivity.class);
                        intent.putExtra("userId", str);
                        intent.putExtra("forward_msg_id", forward_msg_id);
                        startActivity(intent);
                        finish();
                        ToastUtil.show(getApplicationContext(), getString(R.string.forward_success));
                    } else if (!TextUtils.isEmpty(forward_pic)) {
                        UserCacheManager.get(str);
                        EMMessage message = EMMessage.createImageSendMessage(forward_pic, true, str);
                        message.setChatType(EMMessage.ChatType.Chat);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        finish();
                        ToastUtil.show(getApplicationContext(), getString(R.string.forward_success));
                    } else {
                        UserCacheManager.get(str);
                        // The visible text is the nickname followed by the of_share string. The
                        // shared item travels in the attributes, with ShareExtType set to
                        // shareType.
                        EMMessage message = EMMessage.createTxtSendMessage(ChatUserNick + getString(R.string.of_share), str);
                        message.setChatType(EMMessage.ChatType.Chat);
                        message.setAttribute("ChatUserNick", ChatUserNick);
                        message.setAttribute("ChatUserPic", info != null ? info.getAvatarUrl() : "");
                        message.setAttribute("ShareExtType", "shareType");
                        message.setAttribute("title", title != null ? title : "");
                        message.setAttribute("textContent", content != null ? content : "");
                        message.setAttribute("htmlUrl", detailUrl != null ? detailUrl : "");
                        message.setAttribute("imageUrl", shareImgUrl != null ? shareImgUrl : "");
                        message.setAttribute("detailId", detailId);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        ToastUtil.show(getApplicationContext(), getString(R.string.share_success_ok));
                    }

                }
                // Teachers are reached through the beans stored in PEOPLNameEmap, using each
                // bean's loginName as the chat id rather than the userId key.
                for (NoticeTeacherTreeBean str : MyApplication.getInstance().PEOPLNameEmap.values()) {
                    if (!TextUtils.isEmpty(forward_msg_id)) {
                        UserCacheManager.get(str.getLoginName());
                        Intent intent = new Intent(ShareSelectActivity.this, ChatActivity.class);
                        intent.putExtra("userId", str.getLoginName());
                        intent.putExtra("forward_msg_id", forward_msg_id);
                        startActivity(intent);
                        finish();
                        ToastUtil.show(getApplicationContext(), getString(R.string.forward_success));
                    } else if (!TextUtils.isEmpty(forward_pic)) {
                        UserCacheManager.get(str.getLoginName());
                        EMMessage message = EMMessage.createImageSendMessage(forward_pic, true, str.getLoginName());
                        message.setChatType(EMMessage.ChatType.Chat);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        finish();
                        ToastUtil.show(getApplicationContext(), getString(R.string.forward_success));
                    } else {
                        UserCacheManager.get(str.getLoginName());
                        EMMessage message = EMMessage.createTxtSendMessage(ChatUserNick + getString(R.string.of_share), str.getLoginName());
                        message.setChatType(EMMessage.ChatType.Chat);
                        message.setAttribute("ChatUserNick", ChatUserNick);
                        message.setAttribute("ChatUserPic", info != null ? info.getAvatarUrl() : "");
                        message.setAttribute("ShareExtType", "shareType");
                        message.setAttribute("title", title != null ? title : "");
                        message.setAttribute("textContent", content != null ? content : "");
                        message.setAttribute("htmlUrl", detailUrl != null ? detailUrl : "");
                        message.setAttribute("imageUrl", shareImgUrl != null ? shareImgUrl : "");
                        message.setAttribute("detailId", detailId);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        ToastUtil.show(getApplicationContext(), getString(R.string.share_success_ok));
                    }

                }
                // Groups use the ShareGroupmap keys with the GroupChat type, and a forward also
                // passes chatType 2 to ChatActivity.
                for (String str : MyApplication.getInstance().ShareGroupmap.keySet()) {
                    if (!TextUtils.isEmpty(forward_msg_id)) {
                        Intent intent = new Intent(ShareSelectActivity.this, ChatActivity.class);
                        intent.putExtra("userId", str);
                        intent.putExtra("forward_msg_id", forward_msg_id);
                        intent.putExtra("chatType", 2);
                        startActivity(intent);
                        finish();
                        ToastUtil.show(getApplicationContext(), getString(R.string.forward_success));
                    } else if (!TextUtils.isEmpty(forward_pic)) {
                        EMMessage message = EMMessage.createImageSendMessage(forward_pic, true, str);
                        message.setChatType(EMMessage.ChatType.GroupChat);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        finish();
                        ToastUtil.show(getApplicationContext(), getString(R.string.forward_success));
                    } else {
                        EMMessage message = EMMessage.createTxtSendMessage(ChatUserNick + getString(R.string.of_share), str);
                        message.setChatType(EMMessage.ChatType.GroupChat);
                        message.setAttribute("ChatUserNick", ChatUserNick);
                        message.setAttribute("ChatUserPic", info != null ? info.getAvatarUrl() : "");
                        message.setAttribute("ShareExtType", "shareType");
                        message.setAttribute("title", title != null ? title : "");
                        message.setAttribute("textContent", content != null ? content : "");
                        message.setAttribute("htmlUrl", detailUrl != null ? detailUrl : "");
                        message.setAttribute("imageUrl", shareImgUrl != null ? shareImgUrl : "");
                        message.setAttribute("detailId", detailId);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        ToastUtil.show(getApplicationContext(), getString(R.string.share_success_ok));

                    }
                }
                // After the three loops the screen closes through baseFinish. The maps stay filled
                // until onDestroy clears them.
                baseFinish();

                break;
        }

    }

    /**
     * Result codes 45, 46 and 47 report whether the teacher, class or group picker ended with
     * everything selected. The requestCode is never checked. The picker has written the maps
     * already, so the boxes are set here with their listeners detached; init() attaches them again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkBoxAll.setOnCheckedChangeListener(null);
        checkBoxTeacher.setOnCheckedChangeListener(null);
        checkBoxStudent.setOnCheckedChangeListener(null);
        checkBoxGroup.setOnCheckedChangeListener(null);
        if (resultCode == Constant.RESULT_CODE_NORICE_TEACHER && data != null) {
            boolean allTeacher = data.getBooleanExtra("allTeacher", false);
            checkBoxTeacher.setChecked(allTeacher);
            MyApplication.getInstance().isAllTeacher = allTeacher;
        }
        if (resultCode == Constant.RESULT_CODE_NORICE_CLASS && data != null) {
            boolean allClass = data.getBooleanExtra("allClass", false);
            checkBoxStudent.setChecked(allClass);
            MyApplication.getInstance().isAllStudent = allClass;
        }
        if (resultCode == Constant.RESULT_CODE_NORICE_GROUP && data != null) {

            boolean allGroup = data.getBooleanExtra("allGroup", false);
            checkBoxGroup.setChecked(allGroup);
            MyApplication.getInstance().isAllGroup = allGroup;
        }
        // checkBoxAll follows the three category boxes and is checked only when all three are,
        // with its label switched to match. Example: the teacher and class pickers ended fully
        // selected but the group picker did not, so checkBoxAll ends unchecked.
        if (checkBoxTeacher.isChecked() && checkBoxStudent.isChecked() && checkBoxGroup.isChecked()) {
            checkBoxAll.setChecked(true);
            tvQuanxuan.setText(getString(R.string.select_all_no));
        } else {
            checkBoxAll.setChecked(false);
            tvQuanxuan.setText(getString(R.string.select_all_ok));
        }
        // init also re-applies the labels and restores the boxes from the flags written just
        // above, so the boxes keep the state set here.
        init();


        String ChatUserNick;
        // A RESULT_OK result sends at once with the same three loops as the more button, but
        // without that button's check for an empty selection, and then finishes.
        if (resultCode == RESULT_OK) {
            String userId = EMClient.getInstance().getCurrentUser();
            UserCacheInfo info = UserCacheManager.get(userId);
            if (info != null)
                ChatUserNick = info.getNickName();
            else
                ChatUserNick = "";
            for (String str : MyApplication.getInstance().Classmap.keySet()) {
                if (!TextUtils.isEmpty(forward_msg_id)) {
                    UserCacheManager.get(str);
                    Intent intent = new Intent(ShareSelectActivity.this, ChatActivity.class);
                    intent.putExtra("userId", str);
                    intent.putExtra("forward_msg_id", forward_msg_id);
                    startActivity(intent);
                    finish();
                    ToastUtil.show(getApplicationContext(), getString(R.string.forward_success));
                } else if (!TextUtils.isEmpty(forward_pic)) {
                    UserCacheManager.get(str);
                    EMMessage message = EMMessage.createImageSendMessage(forward_pic, true, str);
                    message.setChatType(EMMessage.ChatType.Chat);
                    EMClient.getInstance().chatManager().sendMessage(message);
                    finish();
                    ToastUtil.show(getApplicationContext(), getString(R.string.forward_success));
                } else {
                    UserCacheManager.get(str);
                    EMMessage message = EMMessage.createTxtSendMessage(ChatUserNick + getString(R.string.of_share), str);
                    message.setChatType(EMMessage.ChatType.Chat);
                    message.setAttribute("ChatUserNick", ChatUserNick);
                    message.setAttribute("ChatUserPic", info != null ? info.getAvatarUrl() : "");
                    message.setAttribute("ShareExtType", "shareType");
                    message.setAttribute("title", title != null ? title : "");
                    message.setAttribute("textContent", content != null ? content : "");
                    message.setAttribute("htmlUrl", detailUrl != null ? detailUrl : "");
                    message.setAttribute("imageUrl", shareImgUrl != null ? shareImgUrl : "");
                    message.setAttribute("detailId", detailId);
                    EMClient.getInstance().chatManager().sendMessage(message);
                    ToastUtil.show(getApplicationContext(), getString(R.string.share_success_ok));
                }
            }
            // Same mode choice as for class members, with each teacher bean's loginName as the
            // one-to-one chat id.
            for (NoticeTeacherTreeBean str : MyApplication.getInstance().PEOPLNameEmap.values()) {
                if (!TextUtils.isEmpty(forward_msg_id)) {
                    UserCacheManager.get(str.getLoginName());
                    Intent intent = new Intent(ShareSelectActivity.this, ChatActivity.class);
                    intent.putExtra("userId", str.getLoginName());
                    intent.putExtra("forward_msg_id", forward_msg_id);
                    startActivity(intent);
                    finish();
                    ToastUtil.show(getApplicationContext(), getString(R.string.forward_success));
                } else if (!TextUtils.isEmpty(forward_pic)) {
                    UserCacheManager.get(str.getLoginName());
                    EMMessage message = EMMessage.createImageSendMessage(forward_pic, true, str.getLoginName());
                    message.setChatType(EMMessage.ChatType.Chat);
                    EMClient.getInstance().chatManager().sendMessage(message);
                    finish();
                    ToastUtil.show(getApplicationContext(), getString(R.string.forward_success));
                } else {
                    UserCacheManager.get(str.getLoginName());
                    EMMessage message = EMMessage.createTxtSendMessage(ChatUserNick + getString(R.string.of_share), str.getLoginName());
                    message.setChatType(EMMessage.ChatType.Chat);
                    message.setAttribute("ChatUserNick", ChatUserNick);
                    message.setAttribute("ChatUserPic", info != null ? info.getAvatarUrl() : "");
                    message.setAttribute("ShareExtType", "shareType");
                    message.setAttribute("title", title != null ? title : "");
                    message.setAttribute("textContent", content != null ? content : "");
                    message.setAttribute("htmlUrl", detailUrl != null ? detailUrl : "");
                    message.setAttribute("imageUrl", shareImgUrl != null ? shareImgUrl : "");
                    message.setAttribute("detailId", detailId);
                    EMClient.getInstance().chatManager().sendMessage(message);
                    ToastUtil.show(getApplicationContext(), getString(R.string.share_success_ok));
                }
            }
            // Group recipients again use GroupChat, and chatType 2 when forwarding.
            for (String str : MyApplication.getInstance().ShareGroupmap.keySet()) {
                if (!TextUtils.isEmpty(forward_msg_id)) {
                    Intent intent = new Intent(ShareSelectActivity.this, ChatActivity.class);
                    intent.putExtra("userId", str);
                    intent.putExtra("forward_msg_id", forward_msg_id);
                    intent.putExtra("chatType", 2);
                    startActivity(intent);
                    finish();
                    ToastUtil.show(getApplicationContext(), getString(R.string.forward_success));
                } else if (!TextUtils.isEmpty(forward_pic)) {
                    EMMessage message = EMMessage.createImageSendMessage(forward_pic, true, str);
                    message.setChatType(EMMessage.ChatType.GroupChat);
                    EMClient.getInstance().chatManager().sendMessage(message);
                    finish();
                    ToastUtil.show(getApplicationContext(), getString(R.string.forward_success));
                } else {
                    EMMessage message = EMMessage.createTxtSendMessage(ChatUserNick + getString(R.string.of_share), str);
                    message.setChatType(EMMessage.ChatType.GroupChat);
                    message.setAttribute("ChatUserNick", ChatUserNick);
                    message.setAttribute("ChatUserPic", info != null ? info.getAvatarUrl() : "");
                    message.setAttribute("ShareExtType", "shareType");
                    message.setAttribute("title", title != null ? title : "");
                    message.setAttribute("textContent", content != null ? content : "");
                    message.setAttribute("htmlUrl", detailUrl != null ? detailUrl : "");
                    message.setAttribute("imageUrl", shareImgUrl != null ? shareImgUrl : "");
                    message.setAttribute("detailId", detailId);
                    EMClient.getInstance().chatManager().sendMessage(message);
                    ToastUtil.show(getApplicationContext(), getString(R.string.share_success_ok));
                }
            }
            // Finishing here closes the screen after sending, just as the more button does.
            baseFinish();

        }


    }

    /**
     * Resets the six selection maps and the three flags held on the application object. Without
     * this, the selection would outlive this screen and be preselected on the next share.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().Classmap.clear();
        MyApplication.getInstance().Grademap.clear();
        MyApplication.getInstance().ShareGroupmap.clear();
        MyApplication.getInstance().BMmap.clear();
        MyApplication.getInstance().PEOPLEmap.clear();
        MyApplication.getInstance().PEOPLNameEmap.clear();
        MyApplication.getInstance().isAllTeacher = false;
        MyApplication.getInstance().isAllStudent = false;
        MyApplication.getInstance().isAllGroup = false;


    }
}
