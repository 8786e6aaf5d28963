package rt.sngschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSharedUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.util.DateUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.cache.UserCacheManager;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.badge.MaterialBadgeTextView;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.swipeitem.ItemSlideHelper;

/**
 * 聊天主页Adapter
 */
public class RecycleView_Chat_MessageAdapter extends BaseRecycleViewAdapter_T<EMConversation> implements ItemSlideHelper.Callback {
    /**
     * data is the list passed to the constructor; remove() edits it and the delete and top
     * callbacks hand it out, so callers see the same list the rows are bound from.
     */
    private Context context;
    private List<EMConversation> data;

    public RecycleView_Chat_MessageAdapter(Context context, int layoutId, List<EMConversation> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.data = datas;
    }

    /**
     * Binds one conversation row. Every branch sets colors, texts and visibility because recycled
     * rows keep whatever the previous conversation left on them.
     */
    @Override
    protected void convert(BaseViewHolder holder, final int position, final EMConversation conversation) {
        String myLoginName = PreferenceUtil.getPreference_String("LOGINNAME", "");
        //设置条目背景色
        LinearLayout item_view = holder.getView(R.id.list_itease_layout);
        TextView tv_totop = holder.getView(R.id.tv_totop);
        String extField = conversation.getExtField();
        // A conversation whose ext field is "EXT" is drawn as pinned: bg color and the cancel-top
        // label. Anything else gets white and the top label.
        if (extField.equals("EXT")) {
            item_view.setBackgroundColor(context.getResources().getColor(R.color.bg));
            tv_totop.setText(R.string.cancle_top);
        } else {
            item_view.setBackgroundColor(context.getResources().getColor(R.color.white));
            tv_totop.setText(context.getString(R.string.top));
        }

        ImageView avatar = holder.setViewBind(R.id.avatar);   //头像
        TextView name = holder.setViewBind(R.id.name);  //名字
        // The mention marker is made visible here, and each conversation-type branch below then
        // sets its final visibility.
        TextView motioned = holder.setViewVisibility(R.id.mentioned, View.VISIBLE); //提醒我的环信
        MaterialBadgeTextView unreadLabel = holder.setViewBind(R.id.badview);  //未读条数
        TextView message = holder.setViewBind(R.id.message);   //内容
        TextView time = holder.setViewBind(R.id.time);   //时间
        View msgState = holder.setViewBind(R.id.msg_state);  //信息状态

        // The click listeners capture the position from this bind, so a callback reports the index
        // the row had when it was last bound.
        holder.getView(R.id.tv_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OndeleteClickListener != null) {
                    OndeleteClickListener.onDeleteClick(position, data);
                }

            }
        });


        tv_totop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnTopClickListener != null) {
                    OnTopClickListener.onTopClick(position, data);
                }
            }
        });
        //获取当前用户基本信息
        String username = conversation.conversationId();
        ApLogUtil.e("环信id", username);
        // A group avatar depends on the login type, not on the group: the teacher icon for
        // Constant.teacher, the family icon for any other type.
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            //群聊
            String groupId = conversation.conversationId();
            if (EaseAtMessageHelper.get().hasAtMeMsg(groupId)) {
                motioned.setVisibility(View.VISIBLE);
            } else {
                motioned.setVisibility(View.GONE);
            }
            if (PreferenceUtil.getPreference_String("LOGIN_TYPE", "").equals(Constant.teacher)) {
                avatar.setImageResource(R.mipmap.rt_teacher_icon);
            } else {
                avatar.setImageResource(R.mipmap.rt_family_icon);
            }

            EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
            // When the group is not known locally, the raw conversation id is shown as the name.
            name.setText(group != null ? group.getGroupName() : username);
            name.setTextColor(Color.parseColor("#333333"));
        } else {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                //聊天室
                avatar.setImageResource(R.drawable.ease_group_icon);
                EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(username);
                name.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : username);
                motioned.setVisibility(View.GONE);
            } else if (username.equals("admin")) {
                avatar.setImageResource(R.mipmap.information_punch);
                EaseUserUtils.getUserInfo(username);
                name.setText(R.string.student_clock_notice);
                name.setTextColor(Color.parseColor("#3498FF"));
                motioned.setVisibility(View.GONE);
            } else {

                // The avatar from the user info is a first guess. The ext data of the latest
                // incoming message overrides it below when both keys are present.
                String imgUrl = EaseUserUtils.getUserInfo(username).getAvatar();
                if (TextUtils.isEmpty(imgUrl)) {
                    avatar.setImageResource(R.mipmap.rt_family_icon);
                } else {
                    ImageLoaderUtils.getGlideImage(context, imgUrl, avatar);
                }
                name.setTextColor(Color.parseColor("#333333"));
                //一对一聊天
                //先取消息内的昵称和头像信息
                EMMessage latestMessageFromOthers = conversation.getLatestMessageFromOthers();
                if (latestMessageFromOthers != null) {
                    Map<String, Object> stringObjectMap = latestMessageFromOthers.ext();
                    String ChatUserNick;
                    String fromPic;
                    // If either "ChatUserNick" or "ChatUserPic" is missing, toString() on null
                    // throws before anything is applied. The name then comes from setUserNick
                    // instead, and nothing is cached.
                    try {
                        ChatUserNick = stringObjectMap.get("ChatUserNick").toString();
                        fromPic = stringObjectMap.get("ChatUserPic").toString();
                        holder.setImageLoader(R.id.avatar, fromPic);
                        holder.setText(R.id.name, ChatUserNick);
                        // Stores the nick and picture from the message under the conversation id.
                        UserCacheManager.save(username, ChatUserNick, fromPic);
                    } catch (Exception e) {
                        EaseUserUtils.setUserNick(username, name);
                    }
                } else {
                    EaseUserUtils.setUserNick(username, name);
                }
                motioned.setVisibility(View.GONE);
            }

        }

        // 获取头像设置
        EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
        if (avatarOptions != null && avatar instanceof EaseImageView) {
            EaseImageView easeImageView = (EaseImageView) avatar;
            if (avatarOptions.getAvatarShape() != 0)
                easeImageView.setShapeType(avatarOptions.getAvatarShape());
            if (avatarOptions.getAvatarBorderWidth() != 0)
                easeImageView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
            if (avatarOptions.getAvatarBorderColor() != 0)
                easeImageView.setBorderColor(avatarOptions.getAvatarBorderColor());
            if (avatarOptions.getAvatarRadius() != 0)
                easeImageView.setRadius(avatarOptions.getAvatarRadius());
        }
        //未读控制
        // 未读数设置
        if (EaseSharedUtils.isEnableMsgRing(context, EMClient.getInstance().getCurrentUser(), username)) {
            holder.setViewVisibility(R.id.tv_wurao_num, View.VISIBLE);
            holder.setViewVisibility(R.id.iv_wurao, View.VISIBLE);
            unreadLabel.setVisibility(View.GONE);
        } else {
            holder.setViewVisibility(R.id.tv_wurao_num, View.GONE);
            unreadLabel.setVisibility(View.VISIBLE);
            unreadLabel.setBackgroundColor(Color.parseColor("#f70044"));
            holder.setViewVisibility(R.id.iv_wurao, View.GONE);
        }
        // The count goes to the bracket text or to the badge, matching the choice made just above.
        if (conversation.getUnreadMsgCount() > 0) {
            // show unread message count
            if (EaseSharedUtils.isEnableMsgRing(context, EMClient.getInstance().getCurrentUser(), username)) {
                unreadLabel.setVisibility(View.GONE);
                // For example, 3 unread messages give "[3" + item string + "]".
                holder.setText(R.id.tv_wurao_num, "[" + conversation.getUnreadMsgCount() + context.getString(R.string.item) + "]");
            } else {
                unreadLabel.setBadgeCount(conversation.getUnreadMsgCount());
            }

        } else {
            // With no unread messages the badge gets a count of 0 with the true flag, and the
            // bracket text is hidden.
            unreadLabel.setBadgeCount(conversation.getUnreadMsgCount(), true);
            holder.setViewVisibility(R.id.tv_wurao_num, View.GONE);
        }

        // Message text, time and failed-state icon are set only when the conversation holds
        // messages.
        if (conversation.getAllMsgCount() != 0) {
            // show the content of latest message
            EMMessage lastMessage = conversation.getLastMessage();
            String content = "";
            // In group chats, the sender is prefixed to messages from others. The nickName
            // attribute is used as is; otherwise the looked-up nickname plus ":" is used, for
            // example "Tom:" + digest. Messages sent by LOGINNAME, and the invite message id, get
            // no prefix.
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                if (lastMessage.getMsgId() != null) {
                    if (lastMessage.getMsgId().equals(context.getString(R.string.invite_msgid))) {
                        content = "";
                    } else {
                        // Any exception in the lookup leaves the prefix empty.
                        try {
                            EaseUser userInfo = EaseUserUtils.getUserInfo(lastMessage.getFrom());
                            if (userInfo != null && userInfo.getNickname() != null) {
                                //在消息前拼接发送者昵称，自己发的消息不加
                                String from_msg_id = lastMessage.getFrom();
                                String nick_name = lastMessage.getStringAttribute("nickName", null);
                                if (!from_msg_id.equals(myLoginName)) {
                                    if (TextUtils.isEmpty(nick_name)) {
                                        if (userInfo != null && userInfo.getNickname() != null) {
                                            content = userInfo.getNickname() + ":";
                                        }
                                    } else {
                                        content = nick_name;
                                    }
                                } else {
                                    content = "";
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            String cvsListSecondaryText = null;
            if (cvsListHelper != null) {
                cvsListSecondaryText = cvsListHelper.onSetItemSecondaryText(lastMessage);
            }

            message.setText(
                    content + EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(lastMessage, (context))),
                    TextView.BufferType.SPANNABLE);
            // A non-null text from cvsListHelper replaces the whole line, prefix and emoji digest
            // included.
            if (cvsListSecondaryText != null) {
                message.setText(cvsListSecondaryText);
            }


            time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failure marker appears only for outgoing messages whose status is FAIL.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                msgState.setVisibility(View.VISIBLE);
            } else {
                msgState.setVisibility(View.GONE);
            }
        }

        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OnItemClickListener != null) {
                    // Passes the name as currently displayed, so the value reflects the group-name
                    // and nickname fallbacks above.
                    OnItemClickListener.onItemClick(position, conversation, name.getText().toString());
                }
            }
        });
    }

    /**
     * Conversation list's init extended the cvsListHelper should be set.
     *
     */
    public void setCvsListHelper(EaseConversationListHelper cvsListHelper) {
        // Optional. When no helper is set, the message digest is always shown.
        this.cvsListHelper = cvsListHelper;
    }

    private EaseConversationListHelper cvsListHelper;

    /**
     * Conversation list helper
     */
    public interface EaseConversationListHelper {
        /**
         * Set the last message secondary text
         */
        String onSetItemSecondaryText(EMMessage lastMessage);
    }


    //======================================================删除=====

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // The slide range is the declared layout width of the second child, used only when the
        // item root is a LinearLayout with exactly two children. Otherwise the range is 0.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            if (viewGroup.getChildCount() == 2) {
                return viewGroup.getChildAt(1).getLayoutParams().width;
            }
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView reference is needed by getChildViewHolder and findTargetView. Each
        // attach adds another ItemSlideHelper listener.
        this.mRecyclerView = recyclerView;
        //为RecyclerView加一个ItemTouchListener
        this.mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));

    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }

    private RecyclerView mRecyclerView;

    @Override
    public void remove(int position) {
        // Rows after the removed one are re-bound so that their captured positions shift down. For
        // example, removing index 1 from 5 items re-binds 3 rows starting at index 1. Removing the
        // last item needs no range update.
        data.remove(position);
        notifyItemRemoved(position);
        if (position != data.size()) {
            notifyItemRangeChanged(position, data.size() - position);
        }
    }


    // 删除按钮点击事件
    private OnDeleteClickListener OndeleteClickListener = null;

    public interface OnDeleteClickListener {
        void onDeleteClick(int position, List<EMConversation> datas);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener OndeleteClickListener) {
        this.OndeleteClickListener = OndeleteClickListener;
    }

    // 置顶按钮点击事件
    private OnTopClickListener OnTopClickListener = null;

    public interface OnTopClickListener {
        void onTopClick(int position, List<EMConversation> datas);
    }

    public void setOnTopClickListener(OnTopClickListener OnTopClickListener) {
        this.OnTopClickListener = OnTopClickListener;
    }

    // item点击事件
    private OnItemClickListener OnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(int position, EMConversation conversation, String nickName);
    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }


}
