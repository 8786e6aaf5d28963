/*
 * Shows one class-circle post, given by the post id in the launching Intent, with its author,
 * text, images or shared link, likes and comments, and lets the user like, comment, reply, copy or
 * delete. data fetches the post and fills the views, then initList wires the image grid, like
 * list, comment list and reply popup to the lists data has just filled. Liking, unliking and
 * sending a comment each end by calling data again, so the screen is rebuilt from the server
 * rather than patched locally. Deleting one's own post sets a flag that onDestroy turns into a
 * DetailDiscussEvent on the EventBus.
 */
package rt.sngschool.ui.banjiquan;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.ClickListenerInterface.OnItemOnClickListener_delete;
import rt.sngschool.adapter.RecycleView_GridView_banjiquanhome_Adapter;
import rt.sngschool.bean.banji.BJQCommentBean;
import rt.sngschool.bean.banji.BanJiQuanHomeBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.service.serviceutil.ImageLoadUtil;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.banjiquan.event.DetailDiscussEvent;
import rt.sngschool.ui.user.PersonDetailActivity;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.KeyboardUtil;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.TimeData;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.popupwindow.PopupWindow_deletecopy;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.CommentListView;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.praise.FavortItem;
import rt.sngschool.widget.praise.PraiseListView;

/**
 * View fields are filled by the binder when onCreate calls ButterKnife.bind, and are usable only
 * after that call.
 */
public class BanjiQuanDetailActivity extends BaseActivity {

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
    @BindView(R.id.rcv_img)
    RecyclerView rcvImg;
    @BindView(R.id.rt_class_menu)
    ImageView rtClassMenu;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.tv_more2)
    TextView tvMore2;
    @BindView(R.id.more2)
    RelativeLayout more2;
    @BindView(R.id.praiseListView)
    PraiseListView mPraiseListView;
    @BindView(R.id.class_line)
    View classLine;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.comment_send)
    TextView commentSend;
    @BindView(R.id.input_layer)
    LinearLayout inputLayer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.civ_head)
    ImageView civHead;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bg)
    LinearLayout bg;
    @BindView(R.id.commentList)
    CommentListView commentList;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.share_content)
    TextView shareContent;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.ll_share_link)
    LinearLayout llShareLink;
    @BindView(R.id.rl_out)
    RelativeLayout rl_out;

    /**
     * 班级圈id
     */
    private String communityPostId;

    /**
     * 图片
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Comments of the loaded post; positions reported by the comment list index into this list.
     */
    List<BanJiQuanHomeBean.DataBean.CommentsBean> comments = new ArrayList<>();
    /**
     * Attachment records for the image grid; images holds one URL for each entry at the same
     * index.
     */
    List<BanJiQuanHomeBean.DataBean.AttachsBean> imgsData = new ArrayList<>();
    private FavortItem favortItem;

    /**
     * Likes of the loaded post; replaced on each load and read by position when a liker is tapped.
     */
    private List<BanJiQuanHomeBean.DataBean.MarkgoodsBean> markgoods;
    /**
     * Logged-in user id from preferences, compared with the post author to decide whether the
     * delete control shows.
     */
    private String uid;
    /**
     * Post id as returned by the server; likes and new comments are sent against this value, not
     * communityPostId.
     */
    private String id;
    /**
     * Like/comment popup; stays null until the first successful load, and showPop does nothing
     * while it is null.
     */
    private PopupWindow window;
    private View popupView;
    private TextView tv_Zan;
    /**
     * Whether the current user has already liked the post, taken from the last load; it chooses
     * between like and unlike.
     */
    private boolean boMarkGood;
    /**
     * Delete/copy popup for one's own comment; onBackPressed closes it before leaving the screen.
     */
    private PopupWindow mCurPopupWindow;
    /**
     * Set only after the server confirms the post was deleted; read in onDestroy.
     */
    private boolean isDiscuss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_banji_quan_detail);
        ButterKnife.bind(this);
        // The post id must be read before data runs, because data sends it to the server.
        communityPostId = getIntent().getStringExtra(Constant.communityPostId);
        uid = PreferenceUtil.getPreference_String("UID", "");
        ApLogUtil.e("communityPostId", communityPostId);
        data();
        init();
    }

    /**
     * Loads the post and rebuilds the screen; it is called again after each like, unlike or sent
     * comment, so every step must work on a screen already filled.
     */
    private void data() {
        showLoadingDialog();
        HttpsService.getCommunityDetail(communityPostId, new HttpResultObserver<BanJiQuanHomeBean.DataBean>() {
            @Override
            public void onSuccess(final BanJiQuanHomeBean.DataBean BanJiQuanDetailBeans, String message) {
                dismissDialog();
                if (BanJiQuanDetailBeans != null) {
                    // The three lists are cleared before refilling so that a reload does not
                    // duplicate comments or images.
                    comments.clear();
                    images.clear();
                    imgsData.clear();
                    comments.addAll(BanJiQuanDetailBeans.getComments());
                    List<BanJiQuanHomeBean.DataBean.AttachsBean> BanjiQuanDatas = BanJiQuanDetailBeans.getAttachs();
                    imgsData.addAll(BanjiQuanDatas);
                    // Each attachment path gets IMG_BASE_URL prefixed, so images.get(i) is the
                    // full URL for imgsData.get(i) and the grid position can be passed straight to
                    // the preview.
                    for (int i = 0; i < BanjiQuanDatas.size(); i++) {
                        String str = Constant.IMG_BASE_URL + BanjiQuanDatas.get(i).getPathName();
                        images.add(str);
                    }
                    // An empty share link means an image post, which shows the grid; otherwise the
                    // link card replaces the grid and shows the link image, or a built-in icon
                    // when no link image is given.
                    if (BanJiQuanDetailBeans.getShareLink().equals("")) {
                        llShareLink.setVisibility(View.GONE);
                        rcvImg.setVisibility(View.VISIBLE);
                    } else {
                        llShareLink.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(BanJiQuanDetailBeans.getLinkImg())) {
                            ImageLoaderUtils.getGlideImage(BanjiQuanDetailActivity.this, BanJiQuanDetailBeans.getLinkImg(), shareImg);
                        } else {
                            shareImg.setImageResource(R.mipmap.z_lianjie5);
                        }
                        shareContent.setText(BanJiQuanDetailBeans.getLinkTitle());
                        rcvImg.setVisibility(View.GONE);
                    }
                    tvName.setText(BanJiQuanDetailBeans.getCreateUserName());
                    if (TextUtils.isEmpty(BanJiQuanDetailBeans.getContent())) {
                        tvContent.setVisibility(View.GONE);
                        tvContent.setText(BanJiQuanDetailBeans.getContent());
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(BanJiQuanDetailBeans.getContent());
                    }
                    ImageLoadUtil.ImageLoad(BanjiQuanDetailActivity.this, BanJiQuanDetailBeans.getAvatarImg(), civHead);
                    long creattime = BanJiQuanDetailBeans.getCreateTime();
                    Date date = new Date(creattime);
                    String str = TimeData.getTimeFormatText(BanjiQuanDetailActivity.this, date);
                    tvTime.setText(str);
                    markgoods = BanJiQuanDetailBeans.getMarkgoods();
                    // The block behind likes and comments hides only when both are empty; for 0
                    // likes and 2 comments it stays visible while the like list inside it hides.
                    if (markgoods.size() == 0 && comments.size() == 0)
                        bg.setVisibility(View.GONE);
                    else bg.setVisibility(View.VISIBLE);

                    if (markgoods.size() == 0) {
                        mPraiseListView.setVisibility(View.GONE);
                    } else mPraiseListView.setVisibility(View.VISIBLE);

                    // The like state and post id are kept for later server calls from the popup.
                    boMarkGood = BanJiQuanDetailBeans.isBoMarkGood();
                    id = BanJiQuanDetailBeans.getId();
                    // Replaces the listener bound to the link card, so after a load a tap opens
                    // the shared link in NewsInfoActivity as detailUrl.
                    llShareLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(BanjiQuanDetailActivity.this, NewsInfoActivity.class);
                            String shareLink = BanJiQuanDetailBeans.getShareLink();
                            intent.putExtra("detailUrl", shareLink);
                            startActivity(intent);
                        }
                    });
                    // Delete is shown only when the author id equals the stored UID; with no UID
                    // stored the comparison is against an empty string.
                    String createUserId = BanJiQuanDetailBeans.getCreateUserId();
                    if (createUserId.equals(uid)) {
                        tv_delete.setVisibility(View.VISIBLE);
                    } else {
                        tv_delete.setVisibility(View.GONE);
                    }
                    // initList runs after the lists and markgoods are filled, since it reads all
                    // of them.
                    initList();
                }
            }

            // Any general load failure shows a dialog whose button closes the screen, as the post
            // cannot be shown.
            @Override
            public void _onError(Throwable mThrowable) {
                dismissDialog();
                showNoNegativeDialog("", getString(R.string.invitation_already_removed), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        baseFinish();
                    }
                });
            }

            // Local errors only show the message and leave the screen as it is.
            @Override
            public void _onErrorLocal(Throwable mThrowable, String message, int code) {
                ToastUtil.show(BanjiQuanDetailActivity.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable mThrowable, String message, int code) {
                logout(BanjiQuanDetailActivity.this);
            }
        });
    }


    /**
     * Attaches adapters and listeners to the data loaded by data; it runs on each load, so a new
     * adapter and a new like/comment popup replace the previous ones.
     */
    private void initList() {
        // 图片
        RecycleView_GridView_banjiquanhome_Adapter adapter = new RecycleView_GridView_banjiquanhome_Adapter(BanjiQuanDetailActivity.this, imgsData);
        // Images are laid out three per row.
        RecycleViewUtil.setGridView(this, rcvImg, 3, adapter);
        adapter.setOnItemClicklistener(new OnItemOnClickListener_delete() {
            @Override
            public void onItemClick(View view, int position, Object mDatas) {
                // Preview opens at the tapped position in the URL list, which lines up with the
                // grid's attachments.
                PhotoPickerUtil.PreviewPhoto(images, position, false, BanjiQuanDetailActivity.this);
            }

            @Override
            public void onDeleteClick(int position, Object mDatas) {

            }
        });
        // 点赞
        mPraiseListView.setDatas(markgoods);
        // A tapped liker opens their profile using the login name and nickname at that position in
        // markgoods.
        mPraiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                String loginName = markgoods.get(position).getLoginName();
                String nickName = markgoods.get(position).getNickName();
                Intent intent = new Intent(BanjiQuanDetailActivity.this, PersonDetailActivity.class);
                intent.putExtra("toChatUsername", loginName);
                intent.putExtra("nickName", nickName);
                startActivity(intent);
            }
        });

        // 评论
        popupView = LayoutInflater.from(this).inflate(R.layout.rt_popup_reply, null, false);
        // Building the popup here is what makes window non-null, enabling showPop after the first
        // successful load.
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The comment click listener and data are set only when there is at least one comment;
        // with none, the list is hidden.
        if (comments.size() > 0) {
            commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, final int commentPosition) {
                    // A comment by the logged-in user opens a delete/copy popup; a comment by
                    // anyone else starts a reply to it.
                    String createUserId = comments.get(commentPosition).getUserId();
                    String loginId = PreferenceUtil.getPreference_String("UID", "");
                    if (createUserId.equals(loginId)) {
                        mCurPopupWindow = PopupWindow_deletecopy.showTipPopupWindow(BanjiQuanDetailActivity.this, v, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The popup reports which item was tapped; the delete id shows the
                                // loading dialog and asks the server, and any other item copies
                                // the comment text.
                                if (view.getId() == R.id.tv_delete) {
                                    String commentId = comments.get(commentPosition).getId();
                                    showLoadingDialog();
                                    DeleteMyComment(communityPostId, commentId, commentPosition);
                                } else {
                                    String commentText = comments.get(commentPosition).getCommentText();
                                    ClipboardManager cm = (ClipboardManager)
                                            getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(commentText);
                                    ToastUtil.show(BanjiQuanDetailActivity.this, getString(R.string.already_copy));
                                }
                            }
                        });
                    } else {
                        // 回复
                        rl_out.setVisibility(View.VISIBLE);
                        // Focus goes to the input so the reply can be typed at once, and the
                        // like/comment popup is closed.
                        commentEt.requestFocus();
                        KeyboardUtil.updateKeyboardType(BanjiQuanDetailActivity.this);
                        if (window != null) {
                            window.dismiss();
                        }
                        // The reply target is kept in parentId and sent with the next comment; the
                        // hint names the user being answered.
                        parentId = comments.get(commentPosition).getId();
                        commentEt.setHint(getString(R.string.copy) + comments.get(commentPosition).getCreateUser() + "：");
                    }
                }
            });
            // setDatas takes the same list object that DeleteMyComment later removes from.
            commentList.setDatas(comments);
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }
        // Tapping a name inside a comment opens that user's profile by user id, with an empty chat
        // user name.
        commentList.setonCommenNameItemClick(new CommentListView.OnCommentNameListener() {
            @Override
            public void onCommenNameItemClick(String nickNameStr, String createUserId) {
                Intent intent = new Intent(BanjiQuanDetailActivity.this, PersonDetailActivity.class);
                intent.putExtra("createUserId", createUserId);
                intent.putExtra("toChatUsername", "");
                intent.putExtra("nickName", nickNameStr);
                startActivity(intent);
            }
        });

        // Deleting the post asks for confirmation first; deleteMyPost runs only when the dialog's
        // button is pressed.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除我的班级圈
                showDialog(getString(R.string.prompt), getString(R.string.sure_delete_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteMyPost(communityPostId);
                    }
                });
            }
        });
    }

    /**
     * Deletes one comment on the server, then removes it locally at commentPosition instead of
     * reloading the post.
     */
    private void DeleteMyComment(String communityPostId, String commentId, final int commentPosition) {
        HttpsService.getdeleteComment(communityPostId, commentId, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                dismissDialog();
                // The position is the one captured when the popup opened; the list is reset
                // afterwards so the shown rows match comments.
                comments.remove(commentPosition);
                commentList.setDatas(comments);
            }

            @Override
            public void _onError(Throwable mThrowable) {
                dismissDialog();
                ToastUtil.show(BanjiQuanDetailActivity.this, mThrowable.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable mThrowable, String message, int code) {
                dismissDialog();
                ToastUtil.show(BanjiQuanDetailActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable mThrowable, String message, int code) {
                logout(BanjiQuanDetailActivity.this);
            }
        });
    }

    /**
     * Sets the toolbar and title, hides the more button and keeps the comment input hidden until a
     * comment or reply starts.
     */
    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.detail);
        ivMore.setImageResource(R.mipmap.rt_nav_more);
        ivMore.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
        rl_out.setVisibility(View.GONE);
    }

    /**
     * Clicks from the binder arrive here and are told apart by view id.
     */
    @OnClick({R.id.back, R.id.more, R.id.rt_class_menu, R.id.comment_send, R.id.ll_share_link, R.id.rl_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.rt_class_menu:
                showPop();
                break;
            case R.id.rl_out:
                // Tapping the overlay hides the input only if it is showing and calls
                // KeyboardUtil.updateKeyboardType again.
                if (rl_out.getVisibility() == View.VISIBLE) {
                    rl_out.setVisibility(View.GONE);
                    KeyboardUtil.updateKeyboardType(this);
                }
                break;
            // 评论
            case R.id.comment_send:
                // parentId is empty for a new comment and holds a comment id when replying.
                sendComment(parentId);
                break;
        }
    }

    /**
     * Empty by default, so a send with no reply started posts a top-level comment.
     */
    private String parentId = "";

    /**
     * Sends the input text as a comment on the post, or as a reply when parentId holds a comment
     * id.
     */
    private void sendComment(String parentId) {
        ApLogUtil.e("parentId", parentId);
        showLoadingDialog();
        String s = commentEt.getText().toString().trim();
        // A blank input (spaces only, after trimming) is not sent: the loading dialog is dismissed
        // and a notice is shown.
        if (TextUtils.isEmpty(s)) {
            dismissDialog();
            ToastUtil.show(BanjiQuanDetailActivity.this, getString(R.string.comment_no_null));
        } else
            HttpsService.SendComment(id, s, "4", parentId, new HttpResultObserver<BJQCommentBean>() {
                @Override
                public void onSuccess(BJQCommentBean bjqCommentBean, String message) {
                    // On success the post is reloaded so the new comment appears, then the input
                    // is hidden and cleared.
                    dismissDialog();
                    ToastUtil.show(BanjiQuanDetailActivity.this, message);
                    data();
                    KeyboardUtil.updateKeyboardType(BanjiQuanDetailActivity.this);
                    rl_out.setVisibility(View.GONE);
                    commentEt.setText("");
                }

                @Override
                public void _onError(Throwable mThrowable) {
                    dismissDialog();
                    ToastUtil.show(BanjiQuanDetailActivity.this, mThrowable.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable mThrowable, String message, int code) {
                    dismissDialog();
                    ToastUtil.show(BanjiQuanDetailActivity.this, message);
                }

                @Override
                public void _onLoginOut(Throwable mThrowable, String message, int code) {
                    logout(BanjiQuanDetailActivity.this);
                }
            });
    }

    /**
     * 删除我的班级圈
     *
     * @param communityPostId
     */
    private void deleteMyPost(String communityPostId) {
        // Deletes the whole post; only success closes the screen, errors show a message and keep
        // it open.
        HttpsService.getDeletePost(communityPostId, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                // The flag is set before baseFinish so onDestroy posts the event.
                isDiscuss = true;
                ToastUtil.show(BanjiQuanDetailActivity.this, message);
                baseFinish();
            }

            @Override
            public void _onError(Throwable mThrowable) {
                ToastUtil.show(BanjiQuanDetailActivity.this, mThrowable.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable mThrowable, String message, int code) {
                ToastUtil.show(BanjiQuanDetailActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable mThrowable, String message, int code) {
                logout(BanjiQuanDetailActivity.this);
            }
        });
    }


    /**
     * Shows the like/comment popup beside the menu icon; does nothing until the first load has
     * created window.
     */
    private void showPop() {
        if (window == null) {
            return;
        }
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.popup_more_anim);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_border_radius_hei));
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A negative x offset equal to the popup width puts the popup's right edge at the icon's
        // left edge.
        int xoff = -popupView.getMeasuredWidth();
        // The y offset centres the popup on the icon: with a popup 100 high and an icon 60 high,
        // yoff is -(160)/2 = -80, so the popup's middle falls on the icon's middle.
        int yoff = -(popupView.getMeasuredHeight() + rtClassMenu.getHeight()) / 2;
        window.showAsDropDown(rtClassMenu, xoff, yoff);
        tv_Zan = (TextView) popupView.findViewById(R.id.favour);
        // The label follows boMarkGood from the last load: unlike when already liked, like
        // otherwise.
        if (boMarkGood) {
            tv_Zan.setText(R.string.dl_cancel);
        } else {
            tv_Zan.setText(R.string.zan);
        }
        // The listener reads boMarkGood when tapped, so it acts on the latest loaded state.
        tv_Zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApLogUtil.e("boMarkGood", boMarkGood + "s");
                if (!boMarkGood) {
                    dianZan();
                } else {
                    cancelZan();
                }
                if (window != null) {
                    window.dismiss();
                }
            }
        });
        // Starting a comment from the popup opens the input as a top-level comment.
        popupView.findViewById(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_out.setVisibility(View.VISIBLE);
                // Clearing parentId drops any reply target left by an earlier tap on another
                // user's comment.
                parentId = "";
                commentEt.setHint(R.string.comment_ok);
                commentEt.requestFocus();
                KeyboardUtil.updateKeyboardType(BanjiQuanDetailActivity.this);
                if (window != null) {
                    window.dismiss();
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void dianZan() {
        // Likes the post; success reloads it so the like list and boMarkGood are refreshed from
        // the server.
        HttpsService.getDianZan(id, "4", new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                data();
            }

            @Override
            public void _onError(Throwable mThrowable) {
                ToastUtil.show(BanjiQuanDetailActivity.this, mThrowable.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable mThrowable, String message, int code) {
                ToastUtil.show(BanjiQuanDetailActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable mThrowable, String message, int code) {
                logout(BanjiQuanDetailActivity.this);
            }
        });
    }

    /**
     * Removes the user's like; success reloads the post in the same way as dianZan.
     */
    private void cancelZan() {
        HttpsService.getCancelDianZan(id, "4", new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                data();
            }

            @Override
            public void _onError(Throwable mThrowable) {
                ToastUtil.show(BanjiQuanDetailActivity.this, mThrowable.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable mThrowable, String message, int code) {
                ToastUtil.show(BanjiQuanDetailActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable mThrowable, String message, int code) {
                logout(BanjiQuanDetailActivity.this);
            }
        });
    }

    /**
     * An open delete/copy popup is closed first; only when none is showing does Back leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (mCurPopupWindow != null && mCurPopupWindow.isShowing()) {
            mCurPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The event is posted only after a successful delete, before the activity finishes tearing
        // down.
        if (isDiscuss) {
            EventBus.getDefault().post(new DetailDiscussEvent(isDiscuss));
        }
        super.onDestroy();
    }
}
