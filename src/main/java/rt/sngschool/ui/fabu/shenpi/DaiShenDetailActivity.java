/*
 * Shows one approval item and lets the viewer act on it according to their role and the item's
 * state. onCreate reads the item id and mode extras, prepares the reject dialog in init and then
 * loads the detail from the server in data. data decides which parts of the layout are shown: the
 * recall option for a creator while the item is pending, the approve and reject bar for the
 * approver while it is pending, a re-edit button after a recall or rejection, and an edit and
 * delete bar in draft mode. Clicks go through onViewClicked to approve, reject with a reason,
 * delete, recall or open an editor. A DeleteMysendEvent received here finishes the screen, and it
 * is also the event this screen posts after it approves, rejects or deletes.
 */
package rt.sngschool.ui.fabu.shenpi;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_ChaosongPersonAdapter;
import rt.sngschool.adapter.RecycleView_ShenPiPersonAdapter;
import rt.sngschool.bean.fabu.AgreeShenpiBean;
import rt.sngschool.bean.fabu.shenpi.shenpiDetaiBean;
import rt.sngschool.bean.wode.DeleteMysendEvent;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.fabu.news.SendNewsFirActivity;
import rt.sngschool.ui.fabu.notice.SendNoticeFirActivity;
import rt.sngschool.ui.user.PersonDetailActivity;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.H5urlUtil;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.TimeData;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.dialog.AlertView;
import rt.sngschool.widget.dialog.OnDismissListener;
import rt.sngschool.widget.dialog.OnItemClickListener;

/**
 * The two listener interfaces receive the reject dialog's callbacks: onItemClick for a button
 * press and onDismiss when it closes.
 */
public class DaiShenDetailActivity extends BaseActivity implements OnItemClickListener, OnDismissListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.img_rcv)
    RecyclerView imgRcv;
    @BindView(R.id.name_rcv)
    RecyclerView nameRcv;
    @BindView(R.id.chaosong_rcv)
    RecyclerView chaosong_rcv;
    @BindView(R.id.tongyi)
    TextView tongyi;
    @BindView(R.id.jujue)
    TextView jujue;
    @BindView(R.id.top_img)
    ImageView top_img;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shenpitype)
    TextView tvShenpitype;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.news_type)
    TextView newsType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.itemiv_type)
    ImageView itemivType;
    @BindView(R.id.itemciv_head)
    CircleImageView itemcivHead;
    @BindView(R.id.itemtv_name)
    TextView itemtvName;
    @BindView(R.id.itemtv_zhuangtai)
    TextView itemtvZhuangtai;
    @BindView(R.id.itemtime)
    TextView itemtime;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.tv_more2)
    TextView tvMore2;
    @BindView(R.id.more2)
    RelativeLayout more2;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    /**
     * Not bound by ButterKnife; it lives in the form inflated into the reject dialog in init, and
     * it is the source of the reject reason.
     */
    private EditText etName;
    @BindView(R.id.ll_head_faqi)
    LinearLayout llHeadFaqi;
    @BindView(R.id.ll_copy)
    LinearLayout llCopy;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.ll_bottom_drafts)
    LinearLayout llBottomDrafts;
    @BindView(R.id.tv_recall)
    TextView tvRecall;
    private InputMethodManager imm;
    private AlertView mAlertViewExt;//窗口拓展例子
    private String uid;
    /**
     * Holds the last fetched detail, and an editor gets it whole as an extra; it stays null until
     * the first fetch succeeds, so the edit buttons depend on data having finished.
     */
    private shenpiDetaiBean shenpiDetaiBean;
    /**
     * Both lists back the adapters created in initList, and data refills them in place on each
     * successful fetch.
     */
    private List<shenpiDetaiBean.CopyUsersBean> personList = new ArrayList<>();
    private List<shenpiDetaiBean.ApprovalUsersBean> ApprovalList = new ArrayList<>();
    private String shenpiId;
    private String shenpiType;
    private String newsStyleType;
    private String newsStyleTypeStr;
    private String attachUrl;
    private String content;
    private String approver;
    private String approvalUserId;
    private String approverLoginName;
    private String createLoginName;
    private String createUserName;
    private String id;
    private String approverUserType;
    private String mime;
    private String title;
    /**
     * When set, the screen runs in draft mode, and its value also decides which editor the edit
     * button opens.
     */
    private String drafts;//DraftsNews     DraftsNotice
    private String createUserType;
    private String createUserId;
    ArrayList<String> FileUrl = new ArrayList<>();
    /**
     * Set only after a recall succeeds; both the toolbar back button and the hardware back key
     * then set Constant.RESULT_CODE_SHENPI so the caller can tell the item changed.
     */
    private boolean isRecall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_dai_shen_detail);
        // Binding must follow setContentView and come before init, which writes to tvTitle and
        // itemtvZhuangtai.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; until then any DeleteMysendEvent finishes
        // this screen.
        EventBus.getDefault().register(this);
        // The stored UID is compared with the creator and approver ids in data to choose what the
        // viewer may do; it defaults to an empty string when nothing is stored.
        uid = PreferenceUtil.getPreference_String("UID", "");
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        shenpiId = intent.getStringExtra("shenpiId");
        shenpiType = intent.getStringExtra("shenpiType");
        mime = intent.getStringExtra("mime");
        drafts = intent.getStringExtra("drafts");
        ApLogUtil.e("shenpiId", shenpiId);
        // init runs first so the reject dialog exists before any click can reach jujue; the
        // loading dialog shown next is dismissed by data's callbacks, except on logout.
        init();
        showLoadingDialog();
        data();
    }

    /**
     * Fetches the detail for shenpiId and lays out the whole screen from it. Visibility is decided
     * in steps, and a later step can override an earlier one. For example, a creator with status
     * "1" gets the recall option and an orange pending label, while the approver with status "1"
     * gets the approve and reject bar. In draft mode the draft bar replaces that bar, and the
     * recall option and the approver header are hidden. Every success ends in initList, which
     * rebuilds both lists.
     */
    private void data() {
        HttpsService.getshenpindetail(shenpiId, new HttpResultObserver<shenpiDetaiBean>() {
            @Override
            public void onSuccess(shenpiDetaiBean detail, String message) {
                dismissDialog();
                shenpiDetaiBean = detail;
                // Cleared before refilling because data runs again after a recall, and appending
                // to the old entries would show every person twice.
                personList.clear();
                ApprovalList.clear();
                id = detail.getId();
                newsStyleType = detail.getNewsStyleType();
                createUserName = detail.getCreateUserName();
                String createTime = detail.getCreateTime();
                newsStyleTypeStr = detail.getNewsStyleTypeStr();
                String titleImgUrl = detail.getTitleImgUrl();
                approver = detail.getApprover();
                approvalUserId = detail.getApprovalUserId();
                detail.getAuditTime();
                approverLoginName = detail.getApproverLoginName();
                createLoginName = detail.getCreateLoginName();
                approverUserType = detail.getApproverUserType();
                createUserType = detail.getCreateUserType();
                String auditStatus = detail.getAuditStatus();//审批状态  1：未审批  2：同意  3 ：拒绝 4 :撤回
                createUserId = detail.getCreateUserId();
                // The recall option appears only for the creator of a still-pending item; for
                // anyone else, or once the status has left "1", both the container and its text
                // are hidden.
                if (createUserId.equals(uid) && auditStatus.equals("1")) {
                    tvMore.setText(R.string.recall);
                    more.setVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.VISIBLE);
                    tvMore.setTextColor(getResources().getColor(R.color.shenpi_chehui));
                } else {
                    more.setVisibility(View.GONE);
                    tvMore.setVisibility(View.GONE);
                }
                attachUrl = detail.getAttachUrl();

                // Each of the four status codes gets its own label and colour; any other value
                // leaves tvShenpitype as it was.
                if (auditStatus.equals("1")) {
                    tvShenpitype.setText(R.string.checking);
                    tvShenpitype.setTextColor(Color.parseColor("#FF7800"));
                } else if (auditStatus.equals("2")) {
                    tvShenpitype.setText(R.string.checking_ok);
                    tvShenpitype.setTextColor(Color.parseColor("#2AD7BE"));
                } else if (auditStatus.equals("3")) {
                    tvShenpitype.setText(R.string.checking_not_pass);
                    tvShenpitype.setTextColor(Color.parseColor("#FB5332"));
                } else if (auditStatus.equals("4")) {
                    tvShenpitype.setText(R.string.recall_approval);
                    tvShenpitype.setTextColor(getResources().getColor(R.color.shenpi_chehui));
                }
                llRemark.setVisibility(View.GONE);

                // An empty title image URL hides the banner; any other value shows it and loads
                // the image with Glide.
                if (titleImgUrl.equals("")) {
                    top_img.setVisibility(View.GONE);
                } else {
                    top_img.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getGlideImage(DaiShenDetailActivity.this, titleImgUrl, top_img);
                }

                tvName.setText(createUserName);
                final String createUserImg = detail.getCreateUserImg();
                // An empty avatar URL falls back to the bundled teacher icon for the header; the
                // same URL is still passed to Glide for itemcivHead a few lines down.
                if (createUserImg.equals("")) {
                    ivHead.setImageResource(R.mipmap.rt_teacher_icon);
                } else {
                    ImageLoaderUtils.getGlideImage(DaiShenDetailActivity.this, createUserImg, ivHead);
                }
                // The same formatted time fills both the timeline row and the header, with the
                // header prefixed by the creation-time label; an empty or null time clears both.
                if (!TextUtils.isEmpty(createTime)) {
                    String timeYMDHM = TimeData.timeYMDHM(createTime);
                    itemtime.setText(timeYMDHM);
                    tvTime.setText(getString(R.string.creat_time) + timeYMDHM);
                } else {
                    itemtime.setText("");
                    tvTime.setText("");
                }
                newsType.setText(newsStyleTypeStr);

                title = detail.getTitle();
                content = detail.getContent();
                tvContent.setText(title);
                ImageLoaderUtils.getGlideImage(DaiShenDetailActivity.this, createUserImg, itemcivHead);
                itemtvName.setText(createUserName);

                List<shenpiDetaiBean.CopyUsersBean> copyUsers = detail.getCopyUsers();
                personList.addAll(copyUsers);
                List<shenpiDetaiBean.ApprovalUsersBean> approvalUsers = detail.getApprovalUsers();
                // The approval users are reversed before they are copied, so the approver list
                // shows them in the opposite of the server's order.
                Collections.reverse(approvalUsers);
                ApprovalList.addAll(approvalUsers);
                // Each section header is hidden when its list is empty; for example, no copied
                // users hides llCopy entirely.
                if (ApprovalList.size() == 0) {
                    llHeadFaqi.setVisibility(View.GONE);
                } else {
                    llHeadFaqi.setVisibility(View.VISIBLE);
                }
                if (personList.size() == 0) {
                    llCopy.setVisibility(View.GONE);
                } else {
                    llCopy.setVisibility(View.VISIBLE);
                }
                // The approve and reject bar is shown only to the assigned approver while the item
                // is pending; the draft check below can still hide it.
                if (auditStatus.equals("1") && approvalUserId.equals(uid)) {
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
                // The && operators bind before ||, so this reads as creator AND (recalled OR
                // rejected). For example, uid "u1" with createUserId "u1" and status "3" shows
                // tvRecall, and status "2" hides it.
                if (createUserId.equals(uid) && auditStatus.equals("4") || createUserId.equals(uid) && auditStatus.equals("3")) {
                    tvRecall.setVisibility(View.VISIBLE);
                } else {
                    tvRecall.setVisibility(View.GONE);
                }
                // Draft mode wins over the role checks above: the draft bar replaces llBottom even
                // for an approver.
                if (TextUtils.isEmpty(drafts)) {
                    llBottomDrafts.setVisibility(View.GONE);
                } else {
                    llBottomDrafts.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                }
                // Runs after the status label was set, so a draft always reads as a draft in
                // orange whatever its audit status, and the recall option is hidden again.
                if (!TextUtils.isEmpty(drafts)) {
                    more.setVisibility(View.GONE);
                    tvShenpitype.setText(R.string.draft);
                    tvShenpitype.setTextColor(Color.parseColor("#FF7800"));
                    llHeadFaqi.setVisibility(View.GONE);
                }
                // Both adapters are rebuilt on each successful fetch, so a re-fetch after a recall
                // starts the lists from fresh adapters.
                initList();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(DaiShenDetailActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(DaiShenDetailActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(DaiShenDetailActivity.this);
            }
        });
    }

    /**
     * The approver list is a vertical linear list whose adapter also receives drafts; copied users
     * are shown in a four-column grid.
     */
    private void initList() {
        RecycleView_ShenPiPersonAdapter recycleView_yiShenPiAdapter = new RecycleView_ShenPiPersonAdapter(this, R.layout.rt_item_shenpi_people, ApprovalList, drafts);
        RecycleViewUtil.setRecyclView(this, nameRcv, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_yiShenPiAdapter);
        RecycleView_ChaosongPersonAdapter recycleView_chaosongPersonAdapter = new RecycleView_ChaosongPersonAdapter(this, R.layout.rt_item_chaosongren, personList);
        RecycleViewUtil.setGridView(this, chaosong_rcv, 4, recycleView_chaosongPersonAdapter);
        recycleView_chaosongPersonAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // The position indexes personList, the same list the adapter was given; an entry
                // with no id opens nothing.
                shenpiDetaiBean.CopyUsersBean entity = personList.get(position);
                if (entity != null && entity.getId() != null) {
                    Intent personIntent = new Intent(DaiShenDetailActivity.this, PersonDetailActivity.class);
                    String loginName = entity.getLoginName();
                    personIntent.putExtra("toChatUsername", loginName);
                    personIntent.putExtra("nickName", entity.getNickName());
                    startActivity(personIntent);
                }
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(shenpiType);
        itemtvZhuangtai.setText(R.string.launch_application);
//        加载输入窗口的xml
        mAlertViewExt = new AlertView("", getString(R.string.refuse), getString(R.string.please_explain_refuse_reason), getString(R.string.cancel), null, new String[]{getString(R.string.tijiao)}, this, AlertView.Style.Alert, this);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.rt_alertext_form, null);
        etName = (EditText) extView.findViewById(R.id.etName);
        etName.setHint(R.string.reason);
        // When the field gains focus while the input method is active, the dialog is lifted by a
        // bottom margin of 120 so the keyboard does not cover it; losing focus sets the margin
        // back to 0.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                boolean isOpen = imm.isActive();
                mAlertViewExt.setMarginBottom(isOpen && focus ? 120 : 0);
            }
        });
        mAlertViewExt.addExtView(extView);
    }

    /**
     * The caller shows the loading dialog before this runs, and each outcome except logout
     * dismisses it. On success the event is posted before baseFinish, and this screen's own
     * subscriber also receives that event.
     */
    private void deleteNews(String detailid) {
        HttpsService.getDeleteNews(detailid, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String result, String message) {
                dismissDialog();
                ToastUtil.show(DaiShenDetailActivity.this, message);
                EventBus.getDefault().post(new DeleteMysendEvent(true));
                baseFinish();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(DaiShenDetailActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(DaiShenDetailActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(DaiShenDetailActivity.this);
            }
        });
    }


    /**
     * All nine clickable views share this handler and are told apart by view id; ids not listed in
     * the switch do nothing.
     */
    @OnClick({R.id.back, R.id.tv_look_more, R.id.tongyi, R.id.jujue, R.id.iv_head, R.id.delete, R.id.tv_editor, R.id.tv_recall, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Both branches finish; the only difference is whether the recall result code is
                // set for the caller.
                if (isRecall) {
                    setResult(Constant.RESULT_CODE_SHENPI);
                    baseFinish();
                } else {
                    baseFinish();
                }
                break;
            case R.id.iv_head:
                // Only a creator whose user type is "1" opens the profile screen; for other types
                // the avatar tap does nothing.
                if (createUserType.equals("1")) {
                    Intent personIntent = new Intent(this, PersonDetailActivity.class);
                    personIntent.putExtra("toChatUsername", createLoginName);
                    personIntent.putExtra("nickName", createUserName);
                    startActivity(personIntent);
                }
                break;
            case R.id.tv_look_more:
                // The four branches differ only in two things: the URL, which is the attachment
                // when there is one and otherwise an H5 news page built from shenpiId and uid, and
                // whether the "mime" extra is added, which depends on this screen having received
                // one.
                if (TextUtils.isEmpty(mime)) {
                    if (TextUtils.isEmpty(attachUrl)) {
                        String newsUrl = H5urlUtil.getNewsUrl(shenpiId, uid);
                        Intent intent = new Intent(this, NewsInfoActivity.class);
                        intent.putExtra("detailUrl", newsUrl);
                        intent.putExtra("detailid", shenpiId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, NewsInfoActivity.class);
                        intent.putExtra("detailUrl", attachUrl);
                        intent.putExtra("detailid", shenpiId);
                        startActivity(intent);
                    }
                } else {
                    if (TextUtils.isEmpty(attachUrl)) {
                        String newsUrl = H5urlUtil.getNewsUrl(shenpiId, uid);
                        Intent intent = new Intent(this, NewsInfoActivity.class);
                        intent.putExtra("detailUrl", newsUrl);
                        intent.putExtra("detailid", shenpiId);
                        intent.putExtra("mime", "mime");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, NewsInfoActivity.class);
                        intent.putExtra("detailUrl", attachUrl);
                        intent.putExtra("detailid", shenpiId);
                        intent.putExtra("mime", "mime");
                        startActivity(intent);
                    }
                }

                break;
            case R.id.tongyi://同意
                // Approval sends type "2" with an empty remark; there is no confirmation step,
                // unlike delete and recall.
                String remark = "";
                ShenPi("2", remark);
                break;
            case R.id.jujue://拒绝
                // Rejection only opens the dialog; the request is sent from onItemClick once the
                // user submits a reason.
                mAlertViewExt.show();
                break;
            case R.id.delete:
                // The loading dialog is shown here rather than in deleteNews, and the confirmation
                // dialog is closed before the request starts.
                showDialog(getString(R.string.prompt), getString(R.string.sure_delete_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog();
                        dialog.dismiss();
                        deleteNews(shenpiId);
                    }
                });
                break;
            case R.id.tv_editor:   //编辑草稿
                // "DraftsNews" and "DraftsStyle" both open the news editor under the "DraftsNews"
                // extra key; "DraftsNotice" opens the notice editor, and any other value does
                // nothing. Each editor is started for a result, and onActivityResult handles what
                // comes back.
                if (drafts.equals("DraftsNews")) {
                    Intent intent = new Intent(this, SendNewsFirActivity.class);
                    intent.putExtra("DraftsNews", shenpiDetaiBean);
                    intent.putExtra("DraftsId", id);
                    startActivityForResult(intent, 1);
                } else if (drafts.equals("DraftsStyle")) {
                    Intent intent = new Intent(this, SendNewsFirActivity.class);
                    intent.putExtra("DraftsNews", shenpiDetaiBean);
                    intent.putExtra("DraftsId", id);
                    startActivityForResult(intent, 1);
                } else if (drafts.equals("DraftsNotice")) {
                    Intent intent = new Intent(this, SendNoticeFirActivity.class);
                    intent.putExtra("DraftsNotice", shenpiDetaiBean);
                    intent.putExtra("DraftsId", id);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_recall://重新编辑
                // Unlike the draft path, this chooses the editor from the item's style type: "1"
                // or "2" opens the news editor, and every other value opens the notice editor.
                if (newsStyleType.equals("1") || newsStyleType.equals("2")) {//1资讯，  2风格
                    Intent intent = new Intent(this, SendNewsFirActivity.class);
                    intent.putExtra("DraftsNews", shenpiDetaiBean);
                    intent.putExtra("DraftsId", id);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(this, SendNoticeFirActivity.class);
                    intent.putExtra("DraftsNotice", shenpiDetaiBean);
                    intent.putExtra("DraftsId", id);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.more:  //撤回
                // The recall request is sent only after the user confirms; the loading dialog is
                // shown inside recallApproval.
                showDialog(getString(R.string.prompt), getString(R.string.sure_recall_send), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        recallApproval();
                    }
                });
                break;
        }
    }

    /**
     * On success the dialog is not dismissed here; the re-fetch started by data dismisses it and
     * redraws the screen with the new status. The flag is then set, so leaving the screen reports
     * the change.
     */
    private void recallApproval() {
        showLoadingDialog();
        HttpsService.getAnnulStatus(shenpiId, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                ToastUtil.show(DaiShenDetailActivity.this, message);
                data();
                isRecall = true;
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(DaiShenDetailActivity.this, e.getMessage());
                dismissDialog();
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(DaiShenDetailActivity.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(DaiShenDetailActivity.this);
            }
        });
    }

    /**
     * Type "2" approves with an empty remark; "3" rejects with the typed reason, matching the
     * status codes. No loading dialog is shown. On failure only a toast appears and the screen
     * stays. On success result 33 is set before the event is broadcast, as this screen's own
     * handler of that event finishes it at once.
     */
    private void ShenPi(String type, String remark) {
        HttpsService.getshenpi(shenpiId, type, remark, new HttpResultObserver<AgreeShenpiBean>() {
            @Override
            public void onSuccess(AgreeShenpiBean agreeShenpiBean, String message) {
                ToastUtil.show(DaiShenDetailActivity.this, message);
                setResult(Constant.RESULT_CODE_SHENPI);
                EventBus.getDefault().post(new DeleteMysendEvent(true));
                baseFinish();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(DaiShenDetailActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(DaiShenDetailActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(DaiShenDetailActivity.this);
            }
        });
    }

    @Override
    public void onDismiss(Object o) {
        closeKeyboard();
    }

    @Override
    public void onItemClick(Object o, int position) {
        closeKeyboard();
        if (o == mAlertViewExt) {
            if (position != -1) {
                String remark = etName.getText().toString();
                ShenPi("3", remark);
            }
        }

    }

    /**
     * Uses the reason field's window token, so it works only once init has created etName.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean state = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (mAlertViewExt != null && mAlertViewExt.isShowing()) {
                mAlertViewExt.dismiss();
                closeKeyboard();
            } else {
                if (isRecall) {
                    setResult(Constant.RESULT_CODE_SHENPI);
                    baseFinish();
                } else {
                    baseFinish();
                }
            }
        } else {
            state = super.onKeyDown(keyCode, event);
        }
        return state;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteMysendEvent event) {
        if (event != null) {
            baseFinish();
        }
    }

    @Override
    public void onDestroy() {
        // Balances the register call in onCreate so the finished activity no longer receives
        // events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 53) {
            DaiShenDetailActivity.this.finish();
        }
    }
}
