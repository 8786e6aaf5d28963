/*
 * Binds each post record into one row of a RecyclerView list: author name, avatar, relative time,
 * text, an image grid or a shared-link card, a short-video tile, the like list and the comment
 * list. The adapter does not act on user input itself; each tap is forwarded to an optional
 * listener set through a setter, and each call is null-checked, so an unset listener makes that
 * tap do nothing. Comment and reply input opens a full-width PopupWindow at the bottom of the
 * screen and raises the soft keyboard. The listener then gets that popup, the EditText and the row
 * views it may need to refresh. The fields snsPopupWindow and imm are shared and overwritten on
 * every bind or popup open. Rows keep their bound position in click closures, so deletions should
 * go through removeList so that later rows are rebound.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.ClickListenerInterface.OnItemOnClickListener_delete;
import rt.sngschool.bean.banji.BanJiQuanHomeBean;
import rt.sngschool.ui.banjiquan.smallvideo.SmallVideoPlayActivity;
import rt.sngschool.utils.TimeData;
import rt.sngschool.utils.popupwindow.ActionItem;
import rt.sngschool.utils.popupwindow.SnsPopupWindow;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.CommentListView;
import rt.sngschool.widget.praise.PraiseListView;
import rt.sngschool.widget.recycleview.MyRecyclerView;

/**
 * Row adapter over BanJiQuanHomeBean.DataBean; convert runs once per bind and attaches fresh click
 * handlers that capture that bind's position.
 */
public class RecycleView_BanJiQuanHomeAdapter extends BaseRecycleViewAdapter_T<BanJiQuanHomeBean.DataBean> {
    private Context context;
    private OnItemOnClickListener_delete onItemOnClickListener = null;
    /**
     * Like list of the row bound most recently; convert overwrites it on every bind.
     */
    private List<BanJiQuanHomeBean.DataBean.MarkgoodsBean> markgoods;
    /**
     * Popup of the row bound most recently; convert creates a new one per bind, so dissmiss only
     * closes that last one.
     */
    private SnsPopupWindow snsPopupWindow;
    /**
     * Set when the comment popup's keyboard runnable runs; the dismiss and send handlers of that
     * popup read this field.
     */
    private InputMethodManager imm;
    /**
     * The list handed to the constructor; convert reads it by position and removeList removes from
     * it.
     */
    private List<BanJiQuanHomeBean.DataBean> data;
    private OnCommentSecNameListener OnCommentSecNameListener = null;
    private OnHeadPicListener onHeadPicListener = null;
    private OnZanListListener OnZanListListener = null;
    private OnSendPicListener OnSendPicListener = null;
    private OnReplyListener OnReplyListener = null;
    private OnZanListener OnZanListener = null;
    private OnCancelZanListener OnCancelZanListener = null;
    /**
     * Used only by updaterallbanji; no code in this class assigns it.
     */
    public RecycleView_BanJiQuan_CommentAdapter commentAdapter;
    private OnShareListener OnShareListener = null;
    private OnDeleteListener OnDeleteListener = null;
    private OnDeleteCommentListener OnDeleteCommentListener = null;

    public RecycleView_BanJiQuanHomeAdapter(Context context, int layoutId, List<BanJiQuanHomeBean.DataBean> data) {
        super(context, layoutId, data);
        this.context = context;
        this.data = data;
    }

    /**
     * Fills every view of the row on each bind, because a recycled holder still carries the
     * previous post's visibility, images and listeners.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final int position, BanJiQuanHomeBean.DataBean bean) {
        String shareLink = bean.getShareLink();
        holder.setText(R.id.tv_name, bean.getCreateUserName());
        TextView tv_content = (TextView) holder.setViewBind(R.id.tv_content);
        if (TextUtils.isEmpty(bean.getContent())) {
            tv_content.setVisibility(View.GONE);
            // The text is still written while hidden, so the view holds this post's empty value
            // and not a recycled one.
            holder.setText(R.id.tv_content, bean.getContent());
        } else {
            tv_content.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_content, bean.getContent());

        }
        String avatarImg = bean.getAvatarImg();
        if (!TextUtils.isEmpty(avatarImg)) {
            // Loads a rewritten path, for example ".../file/a.jpg" becomes ".../file_min/a.jpg";
            // an empty avatar falls back to a mipmap chosen by user type.
            String atachName2 = avatarImg.replace("/file/", "/file_min/");
            holder.setImageLoader(R.id.civ_head, atachName2);
        }else {
            // User type "1" gets the rt_teacher_icon mipmap; any other value gets rt_family_icon.
            if(bean.getUserType().equals("1")){
                holder.setImageResource(R.id.civ_head,R.mipmap.rt_teacher_icon);
            }else {
                holder.setImageResource(R.id.civ_head,R.mipmap.rt_family_icon);
            }
        }
        long creattime = bean.getCreateTime();
        final Date date = new Date(creattime);
        // createTime is taken as epoch milliseconds and turned into display text by TimeData.
        String str = TimeData.getTimeFormatText(this.context, date);
        holder.setText(R.id.tv_time, str);
        final MyRecyclerView recyclerView = holder.getView(R.id.rcv_img);
        final LinearLayout ll_share_link = holder.getView(R.id.ll_share_link);
        // An empty share link shows the image grid and hides the link card; a non-empty one does
        // the reverse, so the two never show together.
        if (shareLink.equals("")) {
            ll_share_link.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.share_content, bean.getLinkTitle());
            recyclerView.setVisibility(View.GONE);
            ll_share_link.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getLinkImg())) {
                holder.setImageLoader(R.id.share_img,bean.getLinkImg());
            }else {
                holder.setImageResource(R.id.share_img,R.mipmap.z_lianjie5);
            }
        }
        //小视频
        final String qiniuImg = bean.getQiniuImg();
        final String qiniuUrl = bean.getQiniuUrl();
        RelativeLayout rl_Small = (RelativeLayout) holder.setViewBind(R.id.rl_small_video);
        // The video tile appears only when a video URL exists; its cover image is taken from
        // qiniuImg.
        if (!TextUtils.isEmpty(qiniuUrl)) {
            rl_Small.setVisibility(View.VISIBLE);
            holder.setImageLoader(R.id.iv_video, qiniuImg);
        }else {
            rl_Small.setVisibility(View.GONE);
        }
        rl_Small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click listener is attached whether or not the tile is visible, so the URL is
                // checked again before starting the player.
                if (!TextUtils.isEmpty(qiniuUrl)){
                    Intent intent=new Intent(context, SmallVideoPlayActivity.class);
                    intent.putExtra("videoUrl",qiniuUrl);
                    context.startActivity(intent);
                }
            }
        });
        //分享链接的点击
        ll_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OnShareListener != null) {
                    OnShareListener.OnShareClick(view, position);
                }
            }
        });
        //头像的点击
        holder.getView(R.id.civ_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onHeadPicListener != null) {
                    onHeadPicListener.OnHeadPicClick(view, position);
                }
            }
        });
        final PraiseListView mPraiseListView = (PraiseListView) holder.getView(R.id.praiseListView);
        // Read from data by position, not from bean; the result is stored in the shared markgoods
        // field.
        markgoods = data.get(position).getMarkgoods();
        final List<BanJiQuanHomeBean.DataBean.CommentsBean> commentDatas = bean.getComments();
        final LinearLayout bg = (LinearLayout) holder.getView(R.id.ll_background);
        //设置背景颜色
        if (markgoods.size() == 0 && commentDatas.size() == 0) {
            bg.setVisibility(View.GONE);
        } else {
            bg.setVisibility(View.VISIBLE);
        }
        //点赞列表
        if (markgoods.size() == 0) {
            mPraiseListView.setVisibility(View.GONE);
        } else {
            mPraiseListView.setVisibility(View.VISIBLE);
        }
        mPraiseListView.setDatas(markgoods);
        mPraiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                if (OnZanListListener != null) {
                    OnZanListListener.OnZanListClick(pos, position);
                }
            }
        });
        //点赞按钮动画
        snsPopupWindow = new SnsPopupWindow(context);
        if (data.get(position).isBoMarkGood() == true) {
            snsPopupWindow.getmActionItems().get(0).mTitle = context.getString(R.string.cancel);
        } else {
            snsPopupWindow.getmActionItems().get(0).mTitle = context.getString(R.string.zan);
        }
        snsPopupWindow.update();
        final RecyclerView comrcv = holder.getView(R.id.rcv_comment);
        View view3 = holder.getView(R.id.rt_class_menu);
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The flag is read again at click time because a like or unlike after binding may
                // have changed it; str_zan keeps the title that was shown.
                String str_zan = null;
                if (data.get(position).isBoMarkGood() == true) {
                    snsPopupWindow.getmActionItems().get(0).mTitle = context.getString(R.string.cancel);
                    str_zan = context.getString(R.string.cancel);
                } else {
                    snsPopupWindow.getmActionItems().get(0).mTitle = context.getString(R.string.zan);
                    str_zan = context.getString(R.string.zan);
                }
                snsPopupWindow.showPopupWindow(v);
                // The item listener is replaced each time the popup opens, so it always targets
                // the row that was tapped.
                snsPopupWindow.setmItemClickListener(new PopupItemClickListener(v, position, mPraiseListView, bg, str_zan, comrcv));
            }
        });
//          图片显示
        final List<BanJiQuanHomeBean.DataBean.AttachsBean> attachs = bean.getAttachs();
        // A new grid adapter is built on every bind from this post's attachments.
        RecycleView_GridView_banjiquanhome_Adapter recycleView_gridView_banjiquanhome_adapter = new RecycleView_GridView_banjiquanhome_Adapter(context, attachs);
        holder.setRecycleView(R.id.rcv_img, recycleView_gridView_banjiquanhome_adapter);

        recycleView_gridView_banjiquanhome_adapter.setOnItemClicklistener(new OnItemOnClickListener_delete() {
            @Override
            public void onItemClick(View view, int position, Object mDatas) {
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onItemClick(view, position, attachs);
                }
            }

            @Override
            public void onDeleteClick(int position, Object mDatas) {

            }
        });
        //评论列表
        final CommentListView commentList = (CommentListView) holder.setViewBind(R.id.commentList);
        // The item click handler and the data are set only when comments exist; otherwise the list
        // is just hidden.
        if (commentDatas.size() > 0) {
            commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, final int commentPosition) {
                    // The comment is looked up again through data at click time. A comment written
                    // by the user stored under "UID" goes to the delete callback; any other
                    // comment opens a reply box.
                    final String userId = data.get(position).getComments().get(commentPosition).getUserId();
                    if (userId.equals(PreferenceUtil.getPreference_String("UID", ""))) {
                        if (OnDeleteCommentListener != null) {
                            OnDeleteCommentListener.OnDeleteClick(v, position, commentPosition, commentList);
                        }
                    } else {
                        final View editView = LayoutInflater.from(context).inflate(R.layout.rt_replay_input, null, false);
                        final PopupWindow editWindow = new PopupWindow(editView,
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        editWindow.setOutsideTouchable(true);
                        editWindow.setFocusable(true);
                        editWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                        final EditText replyEdit = editView.findViewById(R.id.comment_et);
                        final TextView replySend = editView.findViewById(R.id.comment_send);
                        replyEdit.setFocusable(true);
                        replyEdit.requestFocus();
                        // The hint is the reply string, then the comment author, then a full-width
                        // colon.
                        replyEdit.setHint(context.getString(R.string.huifu) + data.get(position).getComments().get(commentPosition).getCreateUser() + "：");
                        //弹起软键盘
                        editWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        //显示评论编辑框
                        editWindow.showAtLocation(holder.getConvertView(), Gravity.BOTTOM, 0, 0);
                        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                        //弹起软键盘
                        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                        /**消失时关闭软键盘**/
                        editWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (imm.isActive()){
                                    imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                                }

                            }
                        });
                        //评论软键盘 的回复按钮
                        replySend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (OnReplyListener != null) {
                                    // The reply callback gets the popup and the EditText, so it
                                    // can read the text and dismiss the box, plus the row views
                                    // and the comment index it is answering.
                                    OnReplyListener.OnReplyClick(editWindow, replyEdit, position, bg, comrcv, commentPosition);
                                }
//        关闭软键盘
                                if (imm.isActive()){
                                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);}
                            }
                        });
                    }
                }
            });
            commentList.setDatas(commentDatas);
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }
        // Name taps inside comments are forwarded even when the list is empty and hidden.
        commentList.setonCommenNameItemClick(new CommentListView.OnCommentNameListener() {
            @Override
            public void onCommenNameItemClick(String textStr, String id) {
                if (OnCommentSecNameListener != null) {
                    OnCommentSecNameListener.onCommenSecNameItemClick(textStr, id);
                }
            }
        });
        //删除动态点击
        String createUserId = bean.getCreateUserId();
        TextView tv_delete = holder.getView(R.id.tv_delete);
        String uid = PreferenceUtil.getPreference_String("UID", "");
        // The delete control is shown only when the post's creator id equals the stored "UID"
        // preference.
        if (createUserId.equals(uid)) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnDeleteListener != null) {
                    OnDeleteListener.OnDeleteClick(v, position);
                }

            }
        });

    }

    /**
     * Holds the views and position of one row, so that choices in the action popup act on the post
     * whose menu was opened.
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        //事件回调处理
        private View v;
        /**
         * Row index in data as it was when the menu opened.
         */
        private int mCirclePosition;
        private PraiseListView PraiseListView;
        private LinearLayout bg;
        /**
         * The title shown when the menu opened; onItemClick compares it with the "zan" string to
         * choose like or cancel.
         */
        private String str_zan;
        private RecyclerView comrcv;

        public PopupItemClickListener(View v, int circlePosition, PraiseListView mPraiseListView, LinearLayout bg, String str_zan, RecyclerView comrcv) {
            this.v = v;
            this.mCirclePosition = circlePosition;
            this.PraiseListView = mPraiseListView;
            this.bg = bg;
            this.str_zan = str_zan;
            this.comrcv = comrcv;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int position) {
            // Item 0 is the like/cancel action and item 1 opens a new comment box; other indexes
            // do nothing.
            switch (position) {
                case 0: //赞
                    String string = context.getString(R.string.zan);
                    // A title equal to "zan" means the post was not liked, so OnZanListener runs;
                    // any other title runs OnCancelZanListener.
                    if (str_zan.equals(string)) {
                        if (OnZanListener != null) {
                            OnZanListener.OnZanClick(v, mCirclePosition, PraiseListView, bg);
                        }
                    } else {
                        if (OnCancelZanListener != null) {
                            OnCancelZanListener.OnCancelZanClick(v, mCirclePosition, PraiseListView, bg);
                        }
                    }
                    break;
                case 1: //评论
                    // Same bottom input popup as the reply box, but with no hint and sent through
                    // OnSendPicListener without a comment index.
                    final View editView = LayoutInflater.from(context).inflate(R.layout.rt_replay_input, null, false);
                    final PopupWindow editWindow = new PopupWindow(editView,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    editWindow.setOutsideTouchable(true);
                    editWindow.setFocusable(true);
                    editWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    final EditText replyEdit = editView.findViewById(R.id.comment_et);
                    final TextView replySend = editView.findViewById(R.id.comment_send);
                    replyEdit.setFocusable(true);
                    replyEdit.requestFocus();
                    editWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    //显示评论编辑框
                    editWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    //弹起软键盘
                    editView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 0);
                    //消失时关闭软键盘
                    editWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Reads the field, which the posted runnable fills in before the user
                            // can dismiss or send.
                            if (imm.isActive()) {
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    });
                    //评论软键盘 的回复按钮
                    replySend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (OnSendPicListener != null) {
                                // The callback gets the popup, the EditText, the row index, the
                                // background panel and the comment RecyclerView, so it can post
                                // the text and refresh the row.
                                OnSendPicListener.OnSendPicClick(editWindow, replyEdit, mCirclePosition, bg, comrcv);
                            }
                            if (imm.isActive()) {
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    });

                    break;
            }
        }
    }

    /**
     * Receives image taps as the tapped view, the image index and the full attachment list of that
     * post.
     */
    public void setImageOnItemClick(OnItemOnClickListener_delete onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public void setonSecCommenNameItemClick(OnCommentSecNameListener OnCommentSecNameListener) {
        this.OnCommentSecNameListener = OnCommentSecNameListener;
    }

    public void setOnDeleteListener(OnDeleteListener OnDeleteListener) {
        this.OnDeleteListener = OnDeleteListener;
    }

    /**
     * The listener gets the row index, the comment index and the CommentListView, so it can remove
     * the comment in place.
     */
    public void setOnCommentDeleteListener(OnDeleteCommentListener OnDeleteListener) {
        this.OnDeleteCommentListener = OnDeleteListener;
    }

    public void setOnHeadPicClickListener(OnHeadPicListener OnHeadPicListener) {
        this.onHeadPicListener = OnHeadPicListener;
    }

    public void setOnZanListListenerClickListener(OnZanListListener OnZanListListener) {
        this.OnZanListListener = OnZanListListener;
    }

    public void setOnReplyClickListener(OnReplyListener OnReplyListener) {
        this.OnReplyListener = OnReplyListener;
    }

    public void setOnSendClickListener(OnSendPicListener OnSendPicListener) {
        this.OnSendPicListener = OnSendPicListener;
    }

    public void setZanClickListener(OnZanListener OnZanListener) {
        this.OnZanListener = OnZanListener;
    }

    public void setOnShareListener(OnShareListener OnShareListener) {
        this.OnShareListener = OnShareListener;
    }

    public void setOnCancelZanClickListener(OnCancelZanListener OnCancelZanListener) {
        this.OnCancelZanListener = OnCancelZanListener;

    }

    /**
     * 刷新全部数据
     */
    public void updaterallbanji(List<BanJiQuanHomeBean.DataBean.CommentsBean> data) {
        commentAdapter.updatecomment(data);
        this.notifyDataSetChanged();
    }

    //关闭点赞按钮动画
    public void dissmiss() {
        if (snsPopupWindow != null) {
            snsPopupWindow.dismiss();
        }
    }

    /**
     * 移除单条数据
     */
    public void removeList(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        // After removing the last row, position equals the new size and no row follows it, so no
        // range update is needed.
        if (position != data.size()) { // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, data.size() - position);
        }
    }

    public interface OnCommentSecNameListener {
        void onCommenSecNameItemClick(String textStr, String id);
    }

    public interface OnHeadPicListener {
        void OnHeadPicClick(View v, int position);
    }

    /**
     * Gets the index tapped inside the like list first, then the row index.
     */
    public interface OnZanListListener {
        void OnZanListClick(int position, int circlePosition);
    }

    /**
     * Replying to an existing comment; commentPosition names the comment being answered.
     */
    public interface OnReplyListener {
        void OnReplyClick(PopupWindow editWindow, EditText replyEdit, int circlePosition, LinearLayout bg, RecyclerView comrcv, int commentPosition);
    }

    /**
     * New top-level comment on a post, sent from the action popup.
     */
    public interface OnSendPicListener {
        void OnSendPicClick(PopupWindow editWindow, EditText replyEdit, int circlePosition, LinearLayout bg, RecyclerView comrcv);
    }

    /**
     * Carries the like list and the background panel so the listener can show the new like at
     * once.
     */
    public interface OnZanListener {
        void OnZanClick(View v, int circlePosition, PraiseListView PraiseListView, LinearLayout bg);
    }

    public interface OnCancelZanListener {
        void OnCancelZanClick(View v, int circlePosition, PraiseListView PraiseListView, LinearLayout bg);
    }

    public interface OnShareListener {
        void OnShareClick(View v, int circlePosition);
    }

    public interface OnDeleteListener {
        void OnDeleteClick(View v, int position);
    }

    /**
     * Its OnDeleteClick name matches OnDeleteListener's, but it adds the comment index and the
     * comment view.
     */
    public interface OnDeleteCommentListener {
        void OnDeleteClick(View v, int position, int commentPositon, CommentListView commentList);
    }
}
