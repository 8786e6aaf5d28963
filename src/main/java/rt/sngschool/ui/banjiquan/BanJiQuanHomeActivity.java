/*
 * Loads one community's posts from HttpsService, 20 at a time, into banjiList and shows them
 * through RecycleView_BanJiQuanHomeAdapter wrapped in a LoadMoreWrapper, with handlers for likes,
 * comments, deletions, sharing and image preview. data() replaces the list with one page and
 * rebuilds the adapter, loadMoreData() appends the page at pageNO, and replayUpta() re-fetches
 * only the page that holds a post after a comment is sent. pageNO is the shared paging cursor, and
 * each successful load sets it to the returned page number plus one. EventBus events update the
 * unread-message banner or force a reload, and onDestroy posts a DiscussEvent if a comment was
 * sent here or a change event arrived. Every request routes errors to a toast and a login-out
 * response to logout().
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
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.banjiquan.entity.MessageEntity;
import rt.sngschool.ui.banjiquan.event.DetailDiscussEvent;
import rt.sngschool.ui.banjiquan.event.DiscussEvent;
import rt.sngschool.ui.user.PersonDetailActivity;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.StringUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.popupwindow.PopupWindow_deletecopy;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.CommentListView;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.praise.PraiseListView;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

//班集圈首页  (classid  0 为拍老师 其他都是拍班级)
public class BanJiQuanHomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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
    @BindView(R.id.iv_txl)
    ImageView ivTxl;
    @BindView(R.id.iv_ql)
    ImageView ivQl;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.rl_tongxunlu)
    RelativeLayout rlTongxunlu;
    @BindView(R.id.rl_quanliao)
    RelativeLayout rlQuanliao;
    @BindView(R.id.rl_classphoto)
    RelativeLayout rlClassphoto;
    @BindView(R.id.rl_new_message)
    View rl_new_message;
    @BindView(R.id.tv_new_message)
    TextView test;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_null_content)
    LinearLayout ll_null_content;

    /**
     * Identifies the community whose posts are requested; onEvent also compares it numerically
     * against incoming MessageEntity actions.
     */
    private String communityId;
    /**
     * Single backing list shared with the adapter: data() clears and refills it, loadMoreData()
     * appends to it, replayUpta() overwrites one page in place, and every click handler indexes
     * into it by adapter position.
     */
    private List<BanJiQuanHomeBean.DataBean> banjiList = new ArrayList<>();
    private rt.sngschool.adapter.RecycleView_BanJiQuanHomeAdapter recycleView_banJiQuanAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Reused for each preview: it is cleared and refilled with full image URLs before being passed
     * to PhotoPickerUtil.
     */
    ArrayList<String> mImgData = new ArrayList<>();
    private PopupWindow mCurPopupWindow;
    /**
     * Set once a comment is sent or a DetailDiscussEvent reports a change; onDestroy then posts a
     * DiscussEvent.
     */
    private boolean isDiscuss;
    /**
     * Next page that loadMoreData() requests; it starts at 1 and is set to the server's page
     * number plus one after each successful load.
     */
    private int pageNO = 1;
    private String loginName;
    /**
     * Page size reported by the last full load; it is used only to decide whether the load-more
     * footer is attached.
     */
    private int pageSize;
    private String classId;
    /**
     * The server's total post count; loadMoreData() lowers it to the current list size when a page
     * comes back empty, which stops further paging.
     */
    private int totalCount;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    private String gradeclass;
    /**
     * Runs the delayed pull-to-refresh; onDestroy removes its callbacks so that a pending refresh
     * does not run after the activity is gone.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_ban_ji_quan_home);
        // Registered before the first page is requested, so unread-message events posted during
        // that load still reach onEvent.
        EventBus.getDefault().register(this);
        // Views must be bound before init() and the first load touch them.
        ButterKnife.bind(this);
        // Preference strings default to empty; an empty community id is still sent in the request,
        // and an empty BANJIQUAN_ID makes init() show the class-photo label.
        communityId = PreferenceUtil.getPreference_String("community_id", "");
        gradeclass = PreferenceUtil.getPreference_String("GRADECLASS", "");
        loginName = PreferenceUtil.getPreference_String("LOGINNAME", "");
        classId = PreferenceUtil.getPreference_String("BANJIQUAN_ID", "");
        ApLogUtil.e("communityId",communityId);
        // The dialog is dismissed by data()'s success or error callbacks, not here.
        showLoadingDialog();
        init();
        data();
    }

    //初始化网络请求数据
    private void data() {
        // Full reload: requests page pageNO with size 20 and replaces banjiList. The other callers
        // reset pageNO to 1 first, and onCreate relies on its initial value of 1.
        String page = String.valueOf(pageNO);
        HttpsService.getBanjiDongtai(communityId, page, "20", new HttpResultObserver<BanJiQuanHomeBean>() {
            @Override
            public void onSuccess(BanJiQuanHomeBean banJiQuanHomeBean, String message) {
                try {
                    // The list is cleared only on success, so a failed reload keeps the posts
                    // already shown.
                    banjiList.clear();
                    pageSize = banJiQuanHomeBean.getPageSize();
                    totalCount = banJiQuanHomeBean.getTotalCount();
                    List<BanJiQuanHomeBean.DataBean> data = banJiQuanHomeBean.getData();
                    // The unread count is carried on the first post of the page; the banner shows
                    // only when at least one post exists and that count is positive, e.g. a count
                    // of 3 shows "3" followed by the new_message string.
                    if (data != null && data.size() > 0 && data.get(0).getNoReadCount() > 0) {
                        test.setText(data.get(0).getNoReadCount() + getString(R.string.new_message));
                        rl_new_message.setVisibility(View.VISIBLE);
                    } else {
                        rl_new_message.setVisibility(View.GONE);
                    }
                    // A null data list leaves banjiList empty, which shows the empty-state layout.
                    if (data != null)
                        banjiList.addAll(data);
                    if (banjiList.size() == 0)
                        ll_null_content.setVisibility(View.VISIBLE);
                    else ll_null_content.setVisibility(View.GONE);
                    // A new adapter and wrapper are built around banjiList on every successful
                    // reload and handed to rcv through loadMore().
                    initList();
                    dismissDialog();
                    // Set only after a successful load, so a failed first load retries page 1.
                    pageNO = banJiQuanHomeBean.getPageNo() + 1;
                } catch (Exception e) {
                    // An exception before dismissDialog() is only printed, so the dialog stays up
                    // and pageNO is not advanced.
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(BanJiQuanHomeActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(BanJiQuanHomeActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(BanJiQuanHomeActivity.this);
            }

        });
    }

    /**
     * Creates the adapter over banjiList, wraps it for paging via loadMore(), then attaches every
     * per-item listener. Each listener reads banjiList at the position the adapter passes, so
     * adapter positions must match the list indices.
     */
    private void initList() {
        recycleView_banJiQuanAdapter = new rt.sngschool.adapter.RecycleView_BanJiQuanHomeAdapter(this, R.layout.rt_item_banjiquan_home, banjiList);
        loadMore();
        //点击头像跳转到个人详情
        recycleView_banJiQuanAdapter.setOnHeadPicClickListener(new rt.sngschool.adapter.RecycleView_BanJiQuanHomeAdapter.OnHeadPicListener() {
            @Override
            public void OnHeadPicClick(View view, int position) {
                // The poster's login name and display name go to PersonDetailActivity as the
                // extras toChatUsername and nickName.
                String loginName = banjiList.get(position).getLoginName();
                String createUserName = banjiList.get(position).getCreateUserName();
                Intent intent = new Intent(BanJiQuanHomeActivity.this, PersonDetailActivity.class);
                intent.putExtra("toChatUsername", loginName);
                intent.putExtra("nickName", createUserName);
                startActivity(intent);
            }
        });
        //点击图片 预览
        recycleView_banJiQuanAdapter.setImageOnItemClick(new OnItemOnClickListener_delete() {
            @Override
            public void onItemClick(View view, int position, Object mDatas) {
                // Each attachment path of the tapped post is prefixed with Constant.IMG_BASE_URL,
                // and position is passed unchanged to PreviewPhoto.
                mImgData.clear();
                // The cast assumes the adapter passes an ArrayList of AttachsBean; any other type
                // throws ClassCastException here.
                ArrayList<BanJiQuanHomeBean.DataBean.AttachsBean> mDatas1 = (ArrayList<BanJiQuanHomeBean.DataBean.AttachsBean>) mDatas;
                for (int i = 0; i < mDatas1.size(); i++) {
                    mImgData.add(Constant.IMG_BASE_URL + mDatas1.get(i).getPathName());
                }
                PhotoPickerUtil.PreviewPhoto(mImgData, position, false, BanJiQuanHomeActivity.this);
            }

            @Override
            public void onDeleteClick(int position, Object mDatas) {

            }
        });
        //点击人物发消息
        recycleView_banJiQuanAdapter.setOnReplyClickListener(new rt.sngschool.adapter.RecycleView_BanJiQuanHomeAdapter.OnReplyListener() {
            @Override
            public void OnReplyClick(PopupWindow popupWindow, EditText view, int position, LinearLayout bg, RecyclerView comrcv, int pos) {
                // Replying to comment pos of post position: that comment's id becomes the parentId
                // of the new comment.
                String id = banjiList.get(position).getComments().get(pos).getId();
                String CreateUser = banjiList.get(position).getComments().get(pos).getCreateUser();
                showLoadingDialog();
                sendComment(popupWindow, view, position, bg, comrcv, id, CreateUser);

            }
        });
        //点击发送发消息
        recycleView_banJiQuanAdapter.setOnSendClickListener(new rt.sngschool.adapter.RecycleView_BanJiQuanHomeAdapter.OnSendPicListener() {
            @Override
            public void OnSendPicClick(PopupWindow popupWindow, EditText view, int position, LinearLayout bg, RecyclerView comrcv) {
                showLoadingDialog();
                // A top-level comment is sent with an empty parentId.
                sendComment(popupWindow, view, position, bg, comrcv, "", "");
            }
        });
        //点击取消点赞
        recycleView_banJiQuanAdapter.setOnCancelZanClickListener(new rt.sngschool.adapter.RecycleView_BanJiQuanHomeAdapter.OnCancelZanListener() {
            @Override
            public void OnCancelZanClick(View view, int position, PraiseListView mPraiseListView, LinearLayout bg) {
                cancelDianzan(position, mPraiseListView, bg);
            }
        });
        //点赞
        recycleView_banJiQuanAdapter.setZanClickListener(new rt.sngschool.adapter.RecycleView_BanJiQuanHomeAdapter.OnZanListener() {
            @Override
            public void OnZanClick(View view, int position, PraiseListView mPraiseListView, LinearLayout bg) {
                Dianzan(position, mPraiseListView, bg);
            }
        });
        //点击分享
        recycleView_banJiQuanAdapter.setOnShareListener(new rt.sngschool.adapter.RecycleView_BanJiQuanHomeAdapter.OnShareListener() {
            @Override
            public void OnShareClick(View view, int position) {
                Intent intent = new Intent(BanJiQuanHomeActivity.this, NewsInfoActivity.class);
                String shareLink = banjiList.get(position).getShareLink();
                intent.putExtra("detailUrl", shareLink);
                startActivity(intent);
            }
        });
        //点击删除自己发的贴
        recycleView_banJiQuanAdapter.setOnDeleteListener(new rt.sngschool.adapter.RecycleView_BanJiQuanHomeAdapter.OnDeleteListener() {
            @Override
            public void OnDeleteClick(View view, final int position) {
                // The adapter is refreshed from banjiList before confirmation is asked; the post
                // is removed only from the dialog's click listener, via deleteMyPost.
                recycleView_banJiQuanAdapter.updaterall(banjiList);
                recycleView_banJiQuanAdapter.notifyDataSetChanged();
                showDialog(getString(R.string.prompt), getString(R.string.sure_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is read when the dialog is answered, so position must still refer
                        // to the same post at that moment.
                        String id = banjiList.get(position).getId();
                        deleteMyPost(id, position);
                    }
                });
            }
        });
        //点击删除自己发的评论
        recycleView_banJiQuanAdapter.setOnCommentDeleteListener(new rt.sngschool.adapter.RecycleView_BanJiQuanHomeAdapter.OnDeleteCommentListener() {
            @Override
            public void OnDeleteClick(View v, final int position, final int commentPos, final CommentListView commentList) {
                // The popup offers delete and copy; the returned window is kept in
                // mCurPopupWindow.
                mCurPopupWindow = PopupWindow_deletecopy.showTipPopupWindow(BanJiQuanHomeActivity.this, v, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any click other than tv_delete is handled as copy, which puts the
                        // comment text on the clipboard.
                        if (v.getId() == R.id.tv_delete) {
                            String communityPostId = banjiList.get(position).getId();
                            String commentId = banjiList.get(position).getComments().get(commentPos).getId();
                            showLoadingDialog();
                            DeleteMyComment(communityPostId, commentId, position, commentPos, commentList);
                        } else {
                            String commentText = banjiList.get(position).getComments().get(commentPos).getCommentText();
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(commentText);
                            ToastUtil.show(BanJiQuanHomeActivity.this, getString(R.string.had_copy));
                        }
                    }
                });
            }
        });
    }

    //删除自己的评论
    private void DeleteMyComment(String communityPostId, String commentId, final int position, final int commentPos, final CommentListView commentList) {
        // On success the comment is removed from the local list instead of reloading the page, so
        // commentPos must still point at that comment.
        HttpsService.getdeleteComment(communityPostId, commentId, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                dismissDialog();
                List<BanJiQuanHomeBean.DataBean.CommentsBean> comments = banjiList.get(position).getComments();
                // commentPos is an int, so this removes by index; the same list is then handed
                // back to the CommentListView so it redraws.
                comments.remove(commentPos);
                commentList.setDatas(comments);
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(BanJiQuanHomeActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(BanJiQuanHomeActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(BanJiQuanHomeActivity.this);
            }
        });
    }

    //删除自己的帖子
    private void deleteMyPost(String communityPostId, final int position) {
        // No loading dialog is shown for a deletion; on success only the local list and the
        // wrapper are updated.
        HttpsService.getDeletePost(communityPostId, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                // position is the index captured when delete was tapped; the wrapper is notified
                // so the items and the footer redraw together.
                banjiList.remove(position);
                mLoadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(BanJiQuanHomeActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(BanJiQuanHomeActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(BanJiQuanHomeActivity.this);
            }
        });
    }

    //点赞
    private void Dianzan(final int position, final PraiseListView mPraiseListView, final LinearLayout bg) {
        // Sends the post id with type "4"; on success it marks the post as liked and appends the
        // current user to its praise list locally, without a reload.
        String id = banjiList.get(position).getId();
        HttpsService.getDianZan(id, "4", new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                String nickName = PreferenceUtil.getPreference_String("NICKNAME", "");
                mPraiseListView.setVisibility(View.VISIBLE);
                banjiList.get(position).setBoMarkGood(true);
                BanJiQuanHomeBean.DataBean dataBean = banjiList.get(position);
                List<BanJiQuanHomeBean.DataBean.MarkgoodsBean> markgoods = dataBean.getMarkgoods();
                // The new entry stores the NICKNAME preference together with loginName, the field
                // cancelDianzan matches on.
                markgoods.add(new BanJiQuanHomeBean.DataBean.MarkgoodsBean(nickName, loginName));
                dataBean.setMarkgoods(markgoods);
                mPraiseListView.setDatas(markgoods);
                List<BanJiQuanHomeBean.DataBean.CommentsBean> comments = dataBean.getComments();
                // After the add, markgoods has at least one entry, so this check keeps bg visible.
                if (markgoods.size() == 0 && comments.size() == 0) {
                    bg.setVisibility(View.GONE);
                } else {
                    bg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(BanJiQuanHomeActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(BanJiQuanHomeActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(BanJiQuanHomeActivity.this);
            }
        });
    }

    //取消点赞
    private void cancelDianzan(final int position, final PraiseListView mPraiseListView, final LinearLayout bg) {
        // Undoes Dianzan: marks the post as not liked and removes one matching entry from its
        // praise list.
        String id = banjiList.get(position).getId();
        HttpsService.getCancelDianZan(id, "4", new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                // The current user's like is found by its login name, as Dianzan adds it.
                banjiList.get(position).setBoMarkGood(false);
                BanJiQuanHomeBean.DataBean dataBean = banjiList.get(position);
                List<BanJiQuanHomeBean.DataBean.MarkgoodsBean> markgoods = dataBean.getMarkgoods();
                // Only the first entry whose login name matches is removed; if none matches, the
                // list is left unchanged, but the post is still marked unliked.
                for (int i = 0; i < markgoods.size(); i++) {
                    String userName = markgoods.get(i).getLoginName();
                    if (loginName.equals(userName)) {
                        markgoods.remove(i);
                        break;
                    }
                }
                dataBean.setMarkgoods(markgoods);
                mPraiseListView.setDatas(markgoods);
                // The praise row hides when no likes remain, while the whole bg block hides only
                // if there are also no comments; e.g. removing the last like from a post with 2
                // comments keeps bg visible.
                if (markgoods.size() == 0) {
                    mPraiseListView.setVisibility(View.GONE);
                } else {
                    mPraiseListView.setVisibility(View.VISIBLE);
                }
                List<BanJiQuanHomeBean.DataBean.CommentsBean> comments = dataBean.getComments();
                if (markgoods.size() == 0 && comments.size() == 0) {
                    bg.setVisibility(View.GONE);
                } else {
                    bg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(BanJiQuanHomeActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(BanJiQuanHomeActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(BanJiQuanHomeActivity.this);
            }
        });
    }

    //发评论
    private void sendComment(final PopupWindow popupWindow, EditText view, final int position, final LinearLayout bg, RecyclerView comrcv, String parentId, String CreateUser) {
        // The EditText text is trimmed; blank input is rejected locally with a toast, and the
        // dialog opened by the caller is dismissed without any request being sent.
        String id = banjiList.get(position).getId();
        String comment = view.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show(this, getString(R.string.comment_no_null));
            dismissDialog();
        } else {
            HttpsService.SendComment(id, comment, "4", parentId, new HttpResultObserver<BJQCommentBean>() {
                @Override
                public void onSuccess(BJQCommentBean s, String message) {
                    // Records that a comment was made, so onDestroy can post a DiscussEvent.
                    isDiscuss = true;
                    // Works out which 20-item page holds the post so that only that page is
                    // re-fetched, e.g. position 45 gives 45 / 20 = 2, plus one, which is page 3.
                    int yeshu = position / 20;
                    yeshu++;
                    replayUpta(yeshu + "", popupWindow);
                }

                @Override
                public void _onError(Throwable e) {
                    ToastUtil.show(BanJiQuanHomeActivity.this, e.getMessage());
                    dismissDialog();
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int code) {
                    ToastUtil.show(BanJiQuanHomeActivity.this, message);
                    dismissDialog();
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int code) {
                    logout(BanJiQuanHomeActivity.this);
                }
            });
        }
    }

    /**
     * Wraps the current adapter for paging and installs it on rcv; initList() calls it each time
     * it builds a new adapter.
     */
    private void loadMore() {
        mLoadMoreWrapper = new LoadMoreWrapper<>(recycleView_banJiQuanAdapter);
        View loadview = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadview.setLayoutParams(p);
        // The footer holds a spinner and a no-more view, and the no-more view starts hidden. The
        // footer itself is attached only when the first page filled pageSize, e.g. 12 posts with a
        // pageSize of 20 gets no footer.
        final AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        final LinearLayout ll_nomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        ll_nomore.setVisibility(View.GONE);
        //默认显示加载更多
        if (banjiList.size() >= pageSize)
            mLoadMoreWrapper.setLoadMoreView(loadview);
        RecycleViewUtil.setRecyclView(this, rcv, "linearlayout", "v", new DefaultItemAnimator(), true, mLoadMoreWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops requesting once the loaded count reaches totalCount and shows the "no more"
                // view instead of the spinner.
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

    /**
     * Appends the page at pageNO to banjiList; unlike data(), it neither clears the list nor
     * rebuilds the adapter.
     */
    private void loadMoreData() {
        String page = String.valueOf(pageNO);
        HttpsService.getBanjiDongtai(communityId, page, "20", new HttpResultObserver<BanJiQuanHomeBean>() {
            @Override
            public void onSuccess(BanJiQuanHomeBean bean, String message) {
                try {
                    List<BanJiQuanHomeBean.DataBean> data = bean.getData();
                    // A null data list throws here and is caught below, leaving pageNO and
                    // totalCount unchanged.
                    banjiList.addAll(data);
                    // An empty page clamps totalCount to the list size, so the next footer request
                    // shows the no-more view.
                    if (data.isEmpty())
                        totalCount = banjiList.size();
                    // The cursor advances from the page number the server returns, not from the
                    // one requested.
                    pageNO = bean.getPageNo();
                    pageNO++;
                    mLoadMoreWrapper.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(BanJiQuanHomeActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(BanJiQuanHomeActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(BanJiQuanHomeActivity.this);
            }
        });
    }

    /**
     * Re-fetches one page after a comment and copies it over the matching slice of banjiList. The
     * pageNO here is the parameter, not the field, so the load-more cursor is left untouched.
     */
    private void replayUpta(String pageNO, final PopupWindow popupWindow) {
        final Integer pageNumber = Integer.valueOf(pageNO);
        HttpsService.getBanjiDongtai(communityId, pageNO, "20", new HttpResultObserver<BanJiQuanHomeBean>() {
            @Override
            public void onSuccess(BanJiQuanHomeBean bean, String message) {
                dismissDialog();
                try {
                    List<BanJiQuanHomeBean.DataBean> data = bean.getData();
                    // Overwrites indices starting at (pageNumber - 1) * 20, one for each returned
                    // post, and stops at the end of banjiList; e.g. page 3 rewrites indices 40 to
                    // 59 where they exist.
                    for (int i = 0; i < data.size() && (pageNumber - 1) * 20 + i < banjiList.size(); i++) {
                        banjiList.remove((pageNumber - 1) * 20 + i);
                        banjiList.add((pageNumber - 1) * 20 + i, data.get(i));
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                    // The reply popup is closed only after a successful refresh, so an error or an
                    // exception leaves it open.
                    recycleView_banJiQuanAdapter.updaterall(banjiList);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(BanJiQuanHomeActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(BanJiQuanHomeActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(BanJiQuanHomeActivity.this);
            }
        });
    }

    @Override
    public void init() {
        // The toolbar title is the GRADECLASS preference value.
        setToolbar(toolbar);
        tvTitle.setText(gradeclass);
        ivMore.setImageResource(R.mipmap.rt_class_issue);
        // A classId of "0" selects the teacher album label; any other value, including an empty
        // one, selects the class-photo label.
        if (classId.equals("0")) {
            tvAlbum.setText(R.string.teacher_album);
        } else {
            tvAlbum.setText(R.string.banji_photo);
        }

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull-to-refresh is enabled only while the first attached child's top is at or below the
        // list's top edge, so a downward swipe in a scrolled list scrolls instead of refreshing;
        // an empty list keeps it enabled.
        rcv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int i = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(i >= 0);
            }
        });
    }

    /**
     * Clicks are routed by view id; tv_new_message arrives here as the view bound to the field
     * test.
     */
    @OnClick({R.id.back, R.id.rl_tongxunlu, R.id.rl_quanliao, R.id.rl_classphoto, R.id.tv_new_message, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tongxunlu:
                baseStartActivity(this, TongXuLuActivity.class);
                break;
            case R.id.rl_quanliao:
                baseStartActivity(this, GroupChatListActivity.class);
                break;
            case R.id.rl_classphoto:
                baseStartActivity(this, ClassPhotoActivity.class);
                break;
            case R.id.tv_new_message:
                // Opening the messages clears the unread count stored on the first post and hides
                // the banner before BanJiQuanMessageActivity is started with MSY_TYPE 1.
                if (banjiList.size() > 0)
                    banjiList.get(0).setNoReadCount(0);
                rl_new_message.setVisibility(View.GONE);
                Intent intent = new Intent(this, BanJiQuanMessageActivity.class);
                intent.putExtra("MSY_TYPE", 1);
                startActivity(intent);
                break;
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                Intent intent1 = new Intent(this, SendBanJiQuanActivity.class);
                // The request code 2 is passed, but onActivityResult reacts only to result code
                // 49.
                startActivityForResult(intent1, 2);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Counts incoming messages for this community, adds them to the unread count kept on the first
     * post, and shows the banner; e.g. 2 stored plus 3 matching messages shows 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<MessageEntity> event) {
        if (event != null && event.size() > 0) {
            List<MessageEntity> list = new ArrayList<>();
            // A non-numeric communityId matches no message, so the banner is left as it was.
            if (StringUtil.isNumericPattern(communityId)) {
                for (int i = 0; i < event.size(); i++) {
                    // The action's int id is compared with communityId, which is parsed again for
                    // each message.
                    if (event.get(i).getAction().getComnunityId() == Integer.valueOf(communityId).intValue()) {
                        list.add(event.get(i));
                    }
                }
            }

            if (list.size() > 0) {
                int count = 0;
                // With no posts loaded, the count is not stored anywhere and only the banner text
                // reflects the new messages.
                if (banjiList.size() > 0) {
                    count = banjiList.get(0).getNoReadCount();
                    banjiList.get(0).setNoReadCount(list.size() + count);
                }
                test.setText((list.size() + count) + getString(R.string.new_message));
                rl_new_message.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * A change reported by the detail screen reloads from page 1 and sets isDiscuss, so a
     * DiscussEvent is posted later.
     */
    @Subscribe
    public void onEvent(DetailDiscussEvent event) {
        if (event != null && event.isChange()) {
            isDiscuss = true;
            pageNO = 1;
            data();
        }

    }

    @Override
    protected void onDestroy() {
        // Other subscribers are notified before this activity unregisters.
        if (isDiscuss)
            EventBus.getDefault().post(new DiscussEvent(isDiscuss));
        EventBus.getDefault().unregister(this);
        // Drops a pending delayed refresh so that data() is not started on a destroyed activity.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is keyed on resultCode, not requestCode, so any launched screen returning 49
        // triggers a reload from page 1.
        switch (resultCode) {
            case 49:
                pageNO = 1;
                data();
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Waits Constant.RefreshDelay, then calls the adapter's dissmiss() if an adapter exists,
        // and reloads.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recycleView_banJiQuanAdapter != null)
                    recycleView_banJiQuanAdapter.dissmiss();
                // data() copies pageNO into its request synchronously, so page 1 is requested
                // while the paging cursor is restored at once; a successful reload overwrites the
                // cursor again later.
                int lastPageNO = pageNO;
                pageNO = 1;
                data();
                pageNO = lastPageNO;
                // The refresh spinner stops as soon as the request is issued, not when its
                // response arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, Constant.RefreshDelay);
    }
}
