/*
 * Shows a parent's class-circle feed: a paged list of posts fetched by community id, with likes,
 * comments, replies, image previews, sharing and deletion. Data loads one page into banjiList and
 * rebuilds the adapter and its LoadMoreWrapper through initList and loadMore. loadMoreData appends
 * later pages, and replayUpta refetches one page in place after a comment is sent. pageNO4today is
 * the next page to request: Data and loadMoreData read it, and their responses rewrite it.
 * EventBus events and onResume trigger reloads or unread-count updates, and onDestroy unregisters
 * and cancels pending refreshes.
 */
package rt.sngschool.ui.banjiquan;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.ClickListenerInterface.OnItemOnClickListener_delete;
import rt.sngschool.adapter.RecycleView_BanJiQuanHomeAdapter;
import rt.sngschool.bean.banji.BJQCommentBean;
import rt.sngschool.bean.banji.BanJiQuanHomeBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseFragment;
import rt.sngschool.ui.banjiquan.entity.MessageEntity;
import rt.sngschool.ui.banjiquan.event.DetailDiscussEvent;
import rt.sngschool.ui.banjiquan.event.DiscussEvent;
import rt.sngschool.ui.banjiquan.event.SelectChangeEvent;
import rt.sngschool.ui.user.PersonDetailActivity;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.popupwindow.PopupWindow_deletecopy;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.CommentListView;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.dialog.event.RefreshSwitchSchoolEvent;
import rt.sngschool.widget.praise.PraiseListView;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

/**
 * 家长班级圈
 */

public class ParentBanjiQuanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_txl)
    ImageView ivTxl;
    @BindView(R.id.rl_tongxunlu)
    RelativeLayout rlTongxunlu;
    @BindView(R.id.iv_ql)
    ImageView ivQl;
    @BindView(R.id.rl_quanliao)
    RelativeLayout rlQuanliao;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.rl_classphoto)
    RelativeLayout rlClassphoto;
    @BindView(R.id.ll_tool)
    LinearLayout llTool;
    @BindView(R.id.tv_new_message)
    TextView tvNewMessage;
    @BindView(R.id.rl_new_message)
    RelativeLayout message;
    @BindView(R.id.ll_null_content)
    LinearLayout ll_null_content;
    /**
     * Root view cached across onCreateView calls, so inflation, binding, EventBus registration and
     * the first load happen only once per fragment instance.
     */
    private View view;
    private String communityId;
    private String loginName;
    private String gradeclass;
    /**
     * Model behind the adapter. Listener positions index straight into it, and replayUpta assumes
     * that page n occupies indices (n - 1) * 20 to n * 20 - 1.
     */
    private List<BanJiQuanHomeBean.DataBean> banjiList = new ArrayList<>();
    private RecycleView_BanJiQuanHomeAdapter recycleView_banJiQuanAdapter;
    /**
     * Server-reported number of posts. loadMore stops requesting once banjiList reaches it, and
     * loadMoreData lowers it to the current size when a page comes back empty.
     */
    private int totalCount;
    /**
     * Page size from the last Data response; loadMore reads it to decide whether the list is long
     * enough to get the load-more footer.
     */
    private int pageSize;
    /**
     * Next page to request, counted from 1; it becomes the server's page number plus one after
     * Data or loadMoreData succeeds.
     */
    private int pageNO4today = 1;
    private LoadMoreWrapper mLoadMoreWrapper;
    private PopupWindow mCurPopupWindow;
    /**
     * Set when a DetailDiscussEvent or RefreshSwitchSchoolEvent caused a reload; onDestroy then
     * posts a DiscussEvent.
     */
    private boolean isDiscuss;
    /**
     * Set from a SelectChangeEvent and consumed in onResume, which reloads and clears it.
     */
    boolean isChange = false;
    /**
     * Runs the delayed pull-to-refresh work; onDestroy removes its pending callbacks.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            isChange = false;
            view = inflater.inflate(R.layout.fragment_parent_banji_quan, container, false);
            // Registration happens only on the first inflation, which pairs with the single
            // unregister in onDestroy; EventBus throws if an already registered subscriber
            // registers again.
            EventBus.getDefault().register(this);
            ButterKnife.bind(this, view);
            // The community id, class name and login name come from preferences; onResume reads
            // them again after a class change.
            communityId = PreferenceUtil.getPreference_String("community_id", "");
            gradeclass = PreferenceUtil.getPreference_String("GRADECLASS", "");
            loginName = PreferenceUtil.getPreference_String("LOGINNAME", "");
            showLoadingDialog();
            int status_bar_height = ScreenUtils.getStatusBarHeight(getActivity());
            rt.sngschool.utils.ScreenUtils.setMargins(fake_status_bar, 0, status_bar_height, 0, 0);
            init();
            Data();
        }
        return view;
    }


    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(gradeclass);
        // The back button is hidden and the more button gets a new icon; clicking more opens
        // SendBanJiQuanActivity through onViewClicked.
        back.setVisibility(View.GONE);
        ivMore.setImageResource(R.mipmap.rt_class_issue);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        rcv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the top of the first attached child is at
                // or below the list's top edge. For example, top 0 enables it and top -35 after
                // scrolling disables it, so dragging down mid-list scrolls instead of refreshing.
                // An empty list counts as top 0.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0
                        : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

    }

    @Override
    protected void Data() {
        // Requests page pageNO4today with 20 items per page. The list is cleared on success
        // whatever the page, so reloading callers reset the counter to 1 first.
        String pageNO = String.valueOf(pageNO4today);
        HttpsService.getBanjiDongtai(communityId,pageNO,"20",new HttpResultObserver<BanJiQuanHomeBean>(){

            @Override
            public void onSuccess(BanJiQuanHomeBean banJiQuanHomeBean, String message) {
                try {
                    dismissDialog();
                    // banjiList is replaced, not appended to, and initList below builds a new
                    // adapter around it.
                    banjiList.clear();
                    pageSize = banJiQuanHomeBean.getPageSize();
                    totalCount = banJiQuanHomeBean.getTotalCount();
                    List<BanJiQuanHomeBean.DataBean> data= banJiQuanHomeBean.getData();
                    if (data != null && data.size() > 0) {
                        // The unread count travels on the first post only; a count of 3 gives the
                        // banner text 3 followed by the new_message string.
                        if (data.get(0).getNoReadCount() > 0) {
                            tvNewMessage.setText(data.get(0).getNoReadCount() + getString(R.string.new_message));
                            ParentBanjiQuanFragment.this.message.setVisibility(View.VISIBLE);
                        } else {
                            ParentBanjiQuanFragment.this.message.setVisibility(View.GONE);
                        }
                    } else {
                        ParentBanjiQuanFragment.this.message.setVisibility(View.GONE);
                    }
                    if (data != null) {
                        banjiList.addAll(data);
                    }
                    // The empty placeholder shows when the page returned no posts, including when
                    // data is null.
                    if (banjiList.size() == 0) {
                        ll_null_content.setVisibility(View.VISIBLE);
                    } else {
                        ll_null_content.setVisibility(View.GONE);
                    }
                    // loadMore, called from initList, reads pageSize, so pageSize must be set
                    // before this call.
                    initList();
                    // The page counter is set only after the list and views were updated. A
                    // failed request leaves it unchanged.
                    pageNO4today = banJiQuanHomeBean.getPageNo() + 1;
                } catch (Exception e) {
                    // An exception in this block is only logged; if it comes before the last line,
                    // the page counter keeps its previous value.
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                // Each failure path closes the loading dialog shown in onCreateView or by a caller
                // and toasts the reason; the logout path does not dismiss it here.
                dismissDialog();
                ToastUtil.show(getActivity(),e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(getActivity(), message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(getActivity());
            }
        });

    }


    private void initList() {
        // A new adapter is built around banjiList on every Data success, and loadMore then wraps
        // it and attaches the wrapper to rcv, so every listener below is set on this new instance.
        recycleView_banJiQuanAdapter = new RecycleView_BanJiQuanHomeAdapter(getActivity(), R.layout.rt_item_banjiquan_home, banjiList);
        loadMore();
        recycleView_banJiQuanAdapter.setOnHeadPicClickListener(new RecycleView_BanJiQuanHomeAdapter.OnHeadPicListener() {
            @Override
            public void OnHeadPicClick(View view, int position) {
                // Opens the author's profile, with the post's login name as toChatUsername and the
                // display name as nickName.
                String nickName = banjiList.get(position).getCreateUserName();
                String CreateUser = banjiList.get(position).getLoginName();
                Intent intent = new Intent(getActivity(), PersonDetailActivity.class);
                intent.putExtra("toChatUsername", CreateUser);
                intent.putExtra("nickName", nickName);
                startActivity(intent);
            }
        });
        recycleView_banJiQuanAdapter.setOnReplyClickListener(new RecycleView_BanJiQuanHomeAdapter.OnReplyListener() {
            @Override
            public void OnReplyClick(PopupWindow popupWindow, EditText view, int position, LinearLayout bg, RecyclerView comrcv, int pos) {
                String parentId = banjiList.get(position).getComments().get(pos).getId();//回复 的哪条评论ID
                // A reply targets comment pos of post position, whose id is sent as the parent id.
                // The loading dialog shown next is closed by sendComment's empty-text branch or by
                // the request callbacks.
                String CreateUser = banjiList.get(position).getComments().get(pos).getCreateUser();
                showLoadingDialog();
                sendComment(popupWindow, view, position, bg, comrcv, parentId, CreateUser);
            }
        });
        recycleView_banJiQuanAdapter.setImageOnItemClick(new OnItemOnClickListener_delete() {
            @Override
            public void onItemClick(View view, int position, Object mDatas) {
                // The shared image buffer is cleared first, so images from a previously opened
                // post are not previewed. Each attachment path is prefixed with IMG_BASE_URL, and
                // position is the tapped image within that post.
                mImgData.clear();
                ArrayList<BanJiQuanHomeBean.DataBean.AttachsBean> mDatas1 = (ArrayList<BanJiQuanHomeBean.DataBean.AttachsBean>) mDatas;
                for (int i = 0; i < mDatas1.size(); i++) {
                    mImgData.add(Constant.IMG_BASE_URL + mDatas1.get(i).getPathName());
                }
                PhotoPickerUtil.PreviewPhoto(mImgData, position, false, getActivity());
            }

            @Override
            public void onDeleteClick(int p, Object mDatas) {

            }
        });
        recycleView_banJiQuanAdapter.setOnSendClickListener(new RecycleView_BanJiQuanHomeAdapter.OnSendPicListener() {
            @Override
            public void OnSendPicClick(PopupWindow popupWindow, EditText view, int position, LinearLayout bg, RecyclerView comrcv) {
                showLoadingDialog();
                // Same send path as a reply, except that no parent comment id or creator is
                // passed.
                sendComment(popupWindow, view, position, bg, comrcv, "", "");
            }
        });
        recycleView_banJiQuanAdapter.setOnCancelZanClickListener(new RecycleView_BanJiQuanHomeAdapter.OnCancelZanListener() {
            @Override
            public void OnCancelZanClick(View view, int position, PraiseListView mPraiseListView, LinearLayout bg) {
                // Likes and unlikes change the model and the row's praise view only after the
                // server confirms them.
                cancelDianzan(position, mPraiseListView, bg);
            }
        });
        recycleView_banJiQuanAdapter.setZanClickListener(new RecycleView_BanJiQuanHomeAdapter.OnZanListener() {
            @Override
            public void OnZanClick(View view, int position, PraiseListView mPraiseListView, LinearLayout bg) {
                Dianzan(position, mPraiseListView, bg);
            }
        });
        recycleView_banJiQuanAdapter.setOnShareListener(new RecycleView_BanJiQuanHomeAdapter.OnShareListener() {
            @Override
            public void OnShareClick(View view, int position) {
                Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                String shareLink = banjiList.get(position).getShareLink();
                intent.putExtra("detailUrl", shareLink);
                startActivity(intent);
            }
        });
        recycleView_banJiQuanAdapter.setOnDeleteListener(new RecycleView_BanJiQuanHomeAdapter.OnDeleteListener() {
            @Override
            public void OnDeleteClick(View view, final int position) {
                // The adapter is refreshed before the confirmation dialog. The post is deleted
                // only when the dialog's button is pressed, using the position captured when the
                // row was clicked.
                recycleView_banJiQuanAdapter.updaterall(banjiList);
                recycleView_banJiQuanAdapter.notifyDataSetChanged();
                showDialog("\u63d0\u793a", "\u786e\u5b9a\u5220\u9664\u5417\uff1f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String id = banjiList.get(position).getId();
                        deleteMyPost(id, position);
                    }
                });
            }
        });
        recycleView_banJiQuanAdapter.setOnCommentDeleteListener(new RecycleView_BanJiQuanHomeAdapter.OnDeleteCommentListener() {
            @Override
            public void OnDeleteClick(View v, final int position, final int commentPos, final CommentListView commentList) {

                // The popup offers delete and copy for one comment; mCurPopupWindow keeps a
                // reference to the window that is shown.
                mCurPopupWindow = PopupWindow_deletecopy.showTipPopupWindow(getActivity(), v,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only tv_delete deletes; a click on any other view in the popup
                                // copies the comment text to the clipboard and toasts a
                                // confirmation.
                                if (v.getId() == R.id.tv_delete) {
                                    String communityPostId = banjiList.get(position).getId();
                                    String commentId = banjiList.get(position).getComments().get(commentPos).getId();
                                    showLoadingDialog();
                                    DeleteMyComment(communityPostId, commentId, position, commentPos, commentList);
                                } else {
                                    String commentText = banjiList.get(position).getComments().get(commentPos).getCommentText();
                                    //获取剪贴板管理器：
                                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(commentText);
                                    ToastUtil.show(getActivity(), R.string.had_copy);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 删除社区信息
     *
     * @param communityPostId
     */
    private void deleteMyPost(String communityPostId, final int position) {
        // No loading dialog is shown for post deletion, so none of these callbacks dismisses one;
        // on failure the post stays in the list.
        HttpsService.getDeletePost(communityPostId,new HttpResultObserver<String>(){

            @Override
            public void onSuccess(String s, String message) {
                // The list may have been reloaded or shortened while the request was pending. An
                // out-of-range position leaves the list untouched. The wrapper, the adapter attached
                // to the RecyclerView, binds every row again to its new position.
                if (position >= 0 && position < banjiList.size()) {
                    banjiList.remove(position);
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(getActivity(),e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(getActivity(), message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(getActivity());
            }
        });
    }

    /**
     * 删除社区评论
     *
     * @param communityPostId
     */
    private void DeleteMyComment(String communityPostId, String commentId, final int position, final int commentPos, final CommentListView commentList) {
        HttpsService.getdeleteComment(communityPostId,commentId,new HttpResultObserver<String>(){

            @Override
            public void onSuccess(String s, String message) {
                dismissDialog();
                // Removes the comment from the post's own comment list and hands that same list to
                // the row's comment view, so the row updates without a reload.
                List<BanJiQuanHomeBean.DataBean.CommentsBean> comments = banjiList.get(position).getComments();
                comments.remove(commentPos);
                commentList.setDatas(comments);
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(getActivity(),e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(getActivity(), message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(getActivity());
            }
        });
    }


    /**
     * 社区信息点赞
     */
    private void Dianzan(final int position, final PraiseListView mPraiseListView, final LinearLayout bg) {
        // bizType 4 is sent with likes, unlikes and comments alike.
        String id = banjiList.get(position).getId();
        String bizType = "4";
        HttpsService.getDianZan(id,bizType,new HttpResultObserver<String>(){

            @Override
            public void onSuccess(String s, String message) {
                // The local like entry pairs the stored NICKNAME with loginName, which is the key
                // cancelDianzan later searches for, so the row updates without refetching.
                String nickName = PreferenceUtil.getPreference_String("NICKNAME", "");
                banjiList.get(position).setBoMarkGood(true);
                BanJiQuanHomeBean.DataBean dataBean = banjiList.get(position);
                List<BanJiQuanHomeBean.DataBean.MarkgoodsBean> markgoods = dataBean.getMarkgoods();
                markgoods.add(new BanJiQuanHomeBean.DataBean.MarkgoodsBean(nickName, loginName));
                dataBean.setMarkgoods(markgoods);
                mPraiseListView.setDatas(markgoods);
                if (markgoods.size() == 0) {
                    mPraiseListView.setVisibility(View.GONE);
                } else {
                    mPraiseListView.setVisibility(View.VISIBLE);
                }
                List<BanJiQuanHomeBean.DataBean.CommentsBean> comments = dataBean.getComments();
                // The row's block of likes and comments hides only when both lists are empty;
                // after a like has just been added, it stays visible.
                if (markgoods.size() == 0 && comments.size() == 0) {
                    bg.setVisibility(View.GONE);
                } else {
                    bg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(getActivity(),e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(getActivity(), message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(getActivity());
            }
        });
    }

    /**
     * 社区信息取消点赞
     */
    private void cancelDianzan(final int position, final PraiseListView mPraiseListView, final LinearLayout bg) {
        String id = banjiList.get(position).getId();
        String bizType = "4";
        HttpsService.getCancelDianZan(id,bizType,new HttpResultObserver<String>(){

            @Override
            public void onSuccess(String s, String message) {
                // The liked flag is cleared even if no entry matches loginName, and in that case
                // the list stays as it was.
                banjiList.get(position).setBoMarkGood(false);
                BanJiQuanHomeBean.DataBean dataBean = banjiList.get(position);
                List<BanJiQuanHomeBean.DataBean.MarkgoodsBean> markgoods = dataBean.getMarkgoods();
                // The user's own like is matched by loginName, as Dianzan adds it.
                for (int i = 0; i < markgoods.size(); i++) {
                    String userName = markgoods.get(i).getLoginName();
                    if (loginName.equals(userName)) {
                        markgoods.remove(i);
                        break;
                    }
                }
                dataBean.setMarkgoods(markgoods);
                mPraiseListView.setDatas(markgoods);
                List<BanJiQuanHomeBean.DataBean.CommentsBean> comments = dataBean.getComments();
                if (markgoods.size() == 0) {
                    mPraiseListView.setVisibility(View.GONE);
                } else {
                    mPraiseListView.setVisibility(View.VISIBLE);
                }
                if (markgoods.size() == 0 && comments.size() == 0) {
                    bg.setVisibility(View.GONE);
                } else {
                    bg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(getActivity(),e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(getActivity(), message);


            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(getActivity());
            }
        });
    }

    ArrayList<String> mImgData = new ArrayList<>();

    /**
     * 发送社区评论
     */
    private void sendComment(final PopupWindow popupWindow, EditText view, final int position, final LinearLayout bg, final RecyclerView comrcv, String parentId, String CreateUser) {
        String id = banjiList.get(position).getId();//BizId业务Id
        // The text is trimmed, so whitespace-only input counts as empty. That case shows a toast
        // and closes the caller's loading dialog without sending a request.
        String CommentText = view.getText().toString().trim();
        if (TextUtils.isEmpty(CommentText)) {
            ToastUtil.show(getActivity(), R.string.comment_no_null);
            dismissDialog();
        } else {
            String bizType = "4";
            HttpsService.SendComment(id,CommentText,bizType,parentId,new HttpResultObserver<BJQCommentBean>(){

                @Override
                public void onSuccess(BJQCommentBean s, String message) {
                    // Maps the post index to its page of 20, counted from 1: position 45 gives 45
                    // / 20 + 1 = 3, so page 3 is refetched to pick up the new comment. The loading
                    // dialog stays open until replayUpta's response.
                    int yeshu = position / 20 + 1;
                    ApLogUtil.e("yeshu", yeshu + "");
                    replayUpta(yeshu + "", popupWindow);
                }

                @Override
                public void _onError(Throwable e) {
                    dismissDialog();
                    ToastUtil.show(getActivity(),e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int code) {
                    dismissDialog();
                    ToastUtil.show(getActivity(), message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int code) {
                    logout(getActivity());
                }
            });
        }

    }

    /**
     * 刷新某一页数据
     *
     * @param pageNO
     */
    private void replayUpta(String pageNO, final PopupWindow popupWindow) {
        // Integer.valueOf throws NumberFormatException on non-numeric text; the only caller passes
        // a computed page number.
        final Integer ye = Integer.valueOf(pageNO);

        HttpsService.getBanjiDongtai(communityId,pageNO,"20",new HttpResultObserver<BanJiQuanHomeBean>(){

            @Override
            public void onSuccess(BanJiQuanHomeBean result, String message) {
                dismissDialog();
                try {
                    List<BanJiQuanHomeBean.DataBean> data = result.getData();
                    // Item i of the returned page replaces index (ye - 1) * 20 + i. For ye = 3, i
                    // = 0..19 maps to 40..59. This relies on the server returning the same order
                    // as when the list was loaded. Items that would land past the list end are
                    // skipped.
                    for (int i = 0; i < data.size(); i++) {
                        if ((ye - 1) * 20 + i >= banjiList.size()) {
                            break;
                        }
                        banjiList.remove((ye - 1) * 20 + i);
                        banjiList.add((ye - 1) * 20 + i, data.get(i));
                    }
                    // Notifying the wrapper makes every row bind again. The comment popup is
                    // closed only when this whole block runs, so after an exception it stays open.
                    mLoadMoreWrapper.notifyDataSetChanged();
                    recycleView_banJiQuanAdapter.updaterall(banjiList);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(getActivity(),e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(getActivity(), message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(getActivity());
            }
        });

    }

    private void loadMore() {
        // Wraps the adapter to add a footer row holding a spinner and a no-more label; the label
        // starts hidden.
        mLoadMoreWrapper = new LoadMoreWrapper<>(recycleView_banJiQuanAdapter);
        View loadview = LayoutInflater.from(getActivity()).inflate(R.layout.list_footview, null);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadview.setLayoutParams(p);
        final AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        final LinearLayout ll_nomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        ll_nomore.setVisibility(View.GONE);
        // The footer is attached only when the first page is at least pageSize long. With pageSize
        // 20, a list of 20 posts gets the footer and a list of 12 does not.
        if (banjiList.size() >= pageSize) {
            mLoadMoreWrapper.setLoadMoreView(loadview);
        }
        // rcv is set up with the wrapper rather than the plain adapter, which is why later list
        // changes notify mLoadMoreWrapper.
        RecycleViewUtil.setRecyclView(getActivity(), rcv, "linearlayout", "v", new DefaultItemAnimator(), true, mLoadMoreWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the loaded count reaches the server's totalCount, no request is made and the
                // no-more text is shown instead of the spinner.
                if (banjiList.size() >= totalCount) {
                    ll_nomore.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    ll_nomore.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    loadMoreData();
                }
            }
        });
    }

    private void loadMoreData() {
        // Appends the next page; unlike Data, it neither clears the list nor rebuilds the adapter.
        String page = String.valueOf(pageNO4today);
        HttpsService.getBanjiDongtai(communityId,page,"20",new HttpResultObserver<BanJiQuanHomeBean>(){
            @Override
            public void onSuccess(BanJiQuanHomeBean result, String message) {
                try {
                    List<BanJiQuanHomeBean.DataBean> data = result.getData();
                    banjiList.addAll(data);
                    // An empty page caps totalCount at the current size, so the next load-more
                    // trigger shows the no-more label instead of sending a request. A null data
                    // list throws at addAll, and the exception is only logged.
                    if (data.isEmpty()) {
                        totalCount = banjiList.size();
                    }
                    // The next page is derived from the server's page number: pageNo 2 sets the
                    // counter to 3.
                    pageNO4today = result.getPageNo();
                    pageNO4today = pageNO4today + 1;
                    mLoadMoreWrapper.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(getActivity(),e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(getActivity(), message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(getActivity());
            }
        });
    }

    /**
     * Handles the five views wired in the ViewBinder, choosing each case by the clicked view's id.
     */
    @OnClick({R.id.rl_tongxunlu, R.id.rl_quanliao, R.id.rl_classphoto, R.id.tv_new_message, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tongxunlu:

                baseStartActivity(getActivity(), TongXuLuActivity.class);
                break;
            case R.id.rl_quanliao:
                baseStartActivity(getActivity(), GroupChatListActivity.class);
                break;
            case R.id.rl_classphoto:
                baseStartActivity(getActivity(), ClassPhotoActivity.class);
                break;
            case R.id.tv_new_message:
                // Opening the messages clears the unread count kept on the first post and hides
                // the banner before the message list activity starts.
                if (banjiList.size() > 0) {
                    banjiList.get(0).setNoReadCount(0);
                }
                message.setVisibility(View.GONE);

                Intent intent = new Intent(getActivity(), BanJiQuanMessageActivity.class);
                intent.putExtra("MSY_TYPE", 1);
                startActivity(intent);
                break;
            case R.id.more:
                Intent intent1 = new Intent(getActivity(), SendBanJiQuanActivity.class);
                // The send screen is opened for a result; onActivityResult reloads when the result
                // code is 49.
                startActivityForResult(intent1, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode alone, so a result of 49 from any request reloads the first
        // page.
        switch (resultCode) {
            case 49:
                pageNO4today = 1;
                Data();
                break;
        }

    }

    @Override
    public void onRefresh() {
        // The work waits Constant.RefreshDelay on refreshHandler, whose pending callbacks
        // onDestroy removes.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recycleView_banJiQuanAdapter != null) {
                    // The adapter is null until the first Data success has run initList, hence the
                    // check before dissmiss.
                    recycleView_banJiQuanAdapter.dissmiss();
                }
                // Data only starts the request, so the request is made for page 1 and the old
                // counter is restored at once. When the response arrives, Data's callback sets the
                // counter to the returned page number plus one.
                int lastPageNO = pageNO4today;
                pageNO4today = 1;
                Data();
                pageNO4today = lastPageNO;
                // The spinner stops as soon as the request is started, not when the response
                // returns.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, Constant.RefreshDelay);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a SelectChangeEvent flagged a change. The preferences are read again
        // so the new community id, title and login name are used.
        if (isChange) {
            communityId = PreferenceUtil.getPreference_String("community_id", "");
            gradeclass = PreferenceUtil.getPreference_String("GRADECLASS", "");
            loginName = PreferenceUtil.getPreference_String("LOGINNAME", "");
            tvTitle.setText(gradeclass);
            pageNO4today = 1;
            Data();
            isChange = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<MessageEntity> event) {
        // The number of incoming entities is added to the unread count stored on the first post: a
        // count of 3 and 2 new entities show 5. With no posts, the banner shows the entity count
        // alone and nothing is stored.
        if (event != null && event.size() > 0) {
            if (event.size() > 0) {
                int c = 0;
                if (banjiList.size() > 0) {
                    c = banjiList.get(0).getNoReadCount();
                    banjiList.get(0).setNoReadCount(c + event.size());
                }
                tvNewMessage.setText(c + event.size() + getString(R.string.new_message));
                message.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onEvent(SelectChangeEvent event) {
        if (event != null) {
            isChange = event.isChange();
        }
    }

    @Subscribe
    public void onEvent(DetailDiscussEvent event) {
        // Reloads from page 1 when the event reports a change, and sets isDiscuss so onDestroy
        // forwards a DiscussEvent.
        if (event != null && event.isChange()) {
            isDiscuss = true;
            pageNO4today = 1;
            Data();
        }
    }

    //切换学校事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSwitchSchoolEvent event) {
        // Same reload as for a discussion change, but delivered on the main thread.
        if (event.isChange()) {
            isDiscuss = true;
            pageNO4today = 1;
            Data();
        }
    }

    @Override
    public void onDestroy() {
        // The DiscussEvent is posted before unregistering, and the removed refresh runnables can
        // no longer run against the destroyed views.
        if (isDiscuss) {
            EventBus.getDefault().post(new DiscussEvent(isDiscuss));
        }
        EventBus.getDefault().unregister(this);
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
