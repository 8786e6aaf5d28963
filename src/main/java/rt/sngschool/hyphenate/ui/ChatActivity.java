/*
 * Runs one conversation screen over the IM client's stored messages: onCreate reads the extras,
 * init wires the toolbar, list and send button, and onResume registers the listener and reloads.
 * Every change goes through refresh, which rebuilds the shared messages list from the conversation
 * and redraws the adapter: a send, a forward, a matching incoming message or a resume. sendMessage
 * stamps the sender's cached nickname and avatar onto each message, and the adapter reads those
 * attributes back for received rows. Row kind and direction together pick one of six view types,
 * so a recycled row is only reused for the same layout.
 */
package rt.sngschool.hyphenate.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.cache.UserCacheInfo;
import rt.sngschool.cache.UserCacheManager;
import rt.sngschool.hyphenate.DemoHelper;
import rt.sngschool.hyphenate.widget.MingPianChatRow;
import rt.sngschool.hyphenate.widget.ShareChatRow;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.banjiquan.SelectNameActivity;
import rt.sngschool.ui.xiaoyuan.ShareSelectActivity;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.MessageUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Chat with one user or one group. Extras: Constant.EXTRA_USER_ID (the other user's IM name or the
 * IM group id), Constant.EXTRA_CHAT_TYPE (CHATTYPE_SINGLE, the default, or CHATTYPE_GROUP),
 * MessageUtil.EXTRA_TITLE (optional title) and "forward_msg_id" (optional: a message that is sent
 * again into this conversation when the screen opens, see ShareSelectActivity).
 * Shared articles and contact cards are shown with ShareChatRow / MingPianChatRow, other messages
 * as plain text or picture rows. Messages are marked read while they are on screen. A group chat's
 * "Add" adds members of the group's class circle (SelectNameActivity).
 */
public class ChatActivity extends BaseActivity implements ShareChatRow.OnShareLongClickListener {
    /** Extra with the id of a message to forward into this conversation. */
    public static final String EXTRA_FORWARD_MSG_ID = "forward_msg_id";
    /** A time line is shown above a message sent more than this long after the one before it. */
    private static final long TIME_GAP = 5 * 60 * 1000;

    /**
     * Conversation id: the peer's IM name in a single chat, or the group id in a group chat. It is
     * also the key for getConversation and the target of each send.
     */
    private String toChatUsername;
    private int chatType;
    private ListView listView;
    private EditText etContent;
    /**
     * Shared by refresh, which empties and refills it, and by the adapter, which reads it by
     * position.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    /** New messages of this conversation are shown at once (called on the main thread). */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // A group message belongs to the conversation named by its recipient (the group id),
            // and a single message to its sender. So a group message to group G counts here when
            // toChatUsername is G.
            for (EMMessage message : list) {
                String conversationId = message.getChatType() == EMMessage.ChatType.GroupChat
                        ? message.getTo() : message.getFrom();
                if (toChatUsername.equals(conversationId)) {
                    // One matching message is enough: refresh reloads the whole conversation, so
                    // the rest of the batch needs no check.
                    refresh();
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_chat);
        Intent intent = getIntent();
        toChatUsername = intent.getStringExtra(Constant.EXTRA_USER_ID);
        // Any value other than CHATTYPE_GROUP is handled as a single chat by the later checks.
        chatType = intent.getIntExtra(Constant.EXTRA_CHAT_TYPE, Constant.CHATTYPE_SINGLE);
        // Without a conversation id nothing can load or send, so the screen closes before init
        // touches any view.
        if (TextUtils.isEmpty(toChatUsername)) {
            finish();
            return;
        }
        // init must run before forwardMessage, because sending calls refresh, which uses the list
        // and adapter created there.
        init();
        // Only on the first creation, so that a re-created screen does not send it twice.
        String forwardMsgId = intent.getStringExtra(EXTRA_FORWARD_MSG_ID);
        if (savedInstanceState == null && !TextUtils.isEmpty(forwardMsgId)) {
            forwardMessage(forwardMsgId);
        }
    }

    @Override
    public void init() {
        AutoToolbar toolbar = (AutoToolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText(chatTitle());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        listView = (ListView) findViewById(R.id.list_chat);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        etContent = (EditText) findViewById(R.id.et_chat_content);
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etContent.getText().toString();
                // Whitespace-only input is not sent, but text that passes is sent untrimmed,
                // spaces included; blank input stays in the box.
                if (!TextUtils.isEmpty(text.trim())) {
                    sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
                    etContent.setText("");
                }
            }
        });
        // Only group chats get the Add action; in a single chat, nothing here sets a listener on
        // the more button.
        if (chatType == Constant.CHATTYPE_GROUP) {
            ((TextView) findViewById(R.id.tv_more)).setText(R.string.bjq_add);
            findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addMembers();
                }
            });
        }
    }

    /** Picks members of the group's class circle (SelectNameActivity), who then join the group. */
    private void addMembers() {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
        // The group's extension holds its circle as JSON. Without the group or its extension there
        // is nothing to select from, so the tap does nothing.
        if (group == null || TextUtils.isEmpty(group.getExtension())) {
            return;
        }
        // Parsed into a plain map, so the (String) casts below need communityId and classId to be
        // JSON strings; Gson reads a JSON number into such a map as a Double.
        Map<?, ?> circle = new Gson().fromJson(group.getExtension(), Map.class);
        Intent intent = new Intent(this, SelectNameActivity.class);
        intent.putExtra("communityId", (String) circle.get("communityId"));
        intent.putExtra("groupId", toChatUsername);
        intent.putExtra("classId", (String) circle.get("classId"));
        // The current members are passed along, copied into an ArrayList as the extra requires.
        intent.putStringArrayListExtra("mListUid", new ArrayList<>(group.getMembers()));
        startActivity(intent);
    }

    /** The title given by the caller, else the group's name or the user's nickname. */
    private String chatTitle() {
        String title = getIntent().getStringExtra(MessageUtil.EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (chatType == Constant.CHATTYPE_GROUP) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            // When the group is not known locally, the raw group id is shown instead of a name.
            return group != null ? group.getGroupName() : toChatUsername;
        }
        // Single chats show the nickname EaseUserUtils returns for the peer's IM name.
        return EaseUserUtils.getUserInfo(toChatUsername).getNickname();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered only while the screen is in front and removed in onPause, so
        // messages that arrive while it is away are picked up by the refresh that follows.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** Reloads the conversation's messages, marks them read and scrolls to the newest. */
    private void refresh() {
        // Emptied first, so a reload never duplicates rows.
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        // When there is no conversation yet, the list stays empty and the adapter shows no rows.
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            // Marking happens on every reload, so anything shown on this screen counts as read,
            // including messages that arrived while it was open.
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Jumps to the newest row; e.g. with 12 messages, to position 11.
            listView.setSelection(messages.size() - 1);
        }
    }

    /**
     * Sends to this conversation. The sender's nickname and avatar go along as ext attributes
     * (ChatUserNick / ChatUserPic, read by the conversation list); in a group also "nickName",
     * which the conversation list puts in front of the message as it is.
     */
    private void sendMessage(EMMessage message) {
        // Group chats switch the message to GroupChat before sending; the factory methods create
        // single-chat messages.
        if (chatType == Constant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // The own profile is looked up under the current IM user name. A missing cache entry or
        // field sends empty strings rather than null attributes.
        UserCacheInfo me = UserCacheManager.get(EMClient.getInstance().getCurrentUser());
        String nick = me != null && me.getNickName() != null ? me.getNickName() : "";
        String avatar = me != null && me.getAvatarUrl() != null ? me.getAvatarUrl() : "";
        message.setAttribute("ChatUserNick", nick);
        message.setAttribute("ChatUserPic", avatar);
        // The group prefix is added only when there is a nickname; a nickname N becomes "N:".
        if (chatType == Constant.CHATTYPE_GROUP && !TextUtils.isEmpty(nick)) {
            message.setAttribute("nickName", nick + ":");
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Reloading right after the send shows the new message at once.
        refresh();
    }

    /** Sends a copy of the message with this id (text with its ext attributes, or picture). */
    private void forwardMessage(String msgId) {
        // A message id that is not found locally makes the forward do nothing.
        EMMessage original = EMClient.getInstance().chatManager().getMessage(msgId);
        if (original == null) {
            return;
        }
        EMMessage message;
        if (original.getType() == EMMessage.Type.IMAGE) {
            String path = ((EMImageMessageBody) original.getBody()).getLocalUrl();
            // Pictures are re-sent from the original's local file, with the flag set to send the
            // original image.
            message = EMMessage.createImageSendMessage(path, true, toChatUsername);
        } else {
            // Any message that is not a picture is read as text, so its body must be an
            // EMTextMessageBody.
            String text = ((EMTextMessageBody) original.getBody()).getMessage();
            message = EMMessage.createTxtSendMessage(text, toChatUsername);
            // Only string ext attributes are copied. That keeps the share and contact-card
            // markers, which are read as strings, so the copy is drawn with the same kind of row.
            for (Map.Entry<String, Object> attribute : original.ext().entrySet()) {
                if (attribute.getValue() instanceof String) {
                    message.setAttribute(attribute.getKey(), (String) attribute.getValue());
                }
            }
        }
        if (message != null) {
            // sendMessage then overwrites ChatUserNick and ChatUserPic with the forwarding user's
            // profile, so the copy shows the forwarder as its sender.
            sendMessage(message);
        }
    }

    /** Long press on a shared article: forward it to other people or groups. */
    @Override
    public void OnLongClick(EMMessage message, View v) {
        Intent intent = new Intent(this, ShareSelectActivity.class);
        // Only the message id is passed on, not the message itself.
        intent.putExtra(EXTRA_FORWARD_MSG_ID, message.getMsgId());
        startActivity(intent);
    }

    /** Rows: plain, shared article, contact card; each sent or received. */
    private class MessageAdapter extends BaseAdapter {
        /**
         * Kinds are numbered 0 to 2, so kind * 2 + direction covers exactly the six view types.
         */
        private static final int KIND_PLAIN = 0;
        private static final int KIND_SHARE = 1;
        private static final int KIND_MINGPIAN = 2;

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever refresh reloads the list.
            return position;
        }

        private int kindOf(EMMessage message) {
            // Share is tested before contact card, so a message carrying both markers is shown as
            // a shared article.
            if (DemoHelper.getInstance().isShareTxtMessage(message)) {
                return KIND_SHARE;
            }
            if (DemoHelper.getInstance().isMingPianTxtMessage(message)) {
                return KIND_MINGPIAN;
            }
            return KIND_PLAIN;
        }

        @Override
        public int getViewTypeCount() {
            // Three kinds times two directions; this must cover every value getItemViewType
            // returns, 0 to 5.
            return 6;
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            // Sent rows take the even value and received rows the odd one; e.g. a received contact
            // card is 2 * 2 + 1 = 5.
            return kindOf(message) * 2 + (message.direct() == EMMessage.Direct.SEND ? 0 : 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row;
            // ListView only hands back a view of the same view type, so a recycled row already has
            // the right class and layout and only needs binding.
            if (convertView instanceof EaseChatRow) {
                row = (EaseChatRow) convertView;
            } else if (kindOf(message) == KIND_SHARE) {
                // The activity is passed a second time as the long-click listener, which leads to
                // OnLongClick and forwarding.
                row = new ShareChatRow(ChatActivity.this, ChatActivity.this, message, position, this);
            } else if (kindOf(message) == KIND_MINGPIAN) {
                row = new MingPianChatRow(ChatActivity.this, message, position, this);
            } else {
                row = new PlainChatRow(ChatActivity.this, message, position, this);
            }
            // Called for new and recycled rows alike, binding the row to this message and
            // position.
            row.setUpView(message, position);
            // Runs last, so the time line, avatar and name set here are what the row ends up
            // showing.
            showTimeAndSender(row, message, position);
            return row;
        }

        /** The time line, the sender's avatar and, for others' messages in a group, their name. */
        private void showTimeAndSender(View row, EMMessage message, int position) {
            TextView timestamp = (TextView) row.findViewById(R.id.timestamp);
            // A time line shows on the first row and whenever the gap to the previous message
            // exceeds TIME_GAP. E.g. messages six minutes apart get a line, and four minutes apart
            // do not.
            if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
                timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                timestamp.setVisibility(View.GONE);
            }
            String nick;
            String avatar;
            if (message.direct() == EMMessage.Direct.SEND) {
                // Own messages take the profile from the cache, so both values are null when
                // nothing was saved for this user.
                UserCacheInfo me = UserCacheManager.get(EMClient.getInstance().getCurrentUser());
                nick = me != null ? me.getNickName() : null;
                avatar = me != null ? me.getAvatarUrl() : null;
            } else {
                // Received messages prefer the profile the sender attached, so a name shows even
                // if this device never cached that user.
                nick = message.getStringAttribute("ChatUserNick", null);
                avatar = message.getStringAttribute("ChatUserPic", null);
                if (TextUtils.isEmpty(nick)) {
                    // Each field falls back to EaseUserUtils on its own, for messages sent without
                    // these attributes.
                    nick = EaseUserUtils.getUserInfo(message.getFrom()).getNickname();
                }
                if (TextUtils.isEmpty(avatar)) {
                    avatar = EaseUserUtils.getUserInfo(message.getFrom()).getAvatar();
                }
            }
            ImageView head = (ImageView) row.findViewById(R.id.iv_userhead);
            // A missing or empty avatar shows the default family icon.
            if (TextUtils.isEmpty(avatar)) {
                head.setImageResource(R.mipmap.rt_family_icon);
            } else {
                ImageLoaderUtils.getGlideImage(ChatActivity.this, avatar, head);
            }
            TextView userId = (TextView) row.findViewById(R.id.tv_userid);
            // Layouts without a name view are skipped, and the name is shown only in group chats.
            if (userId != null) {
                userId.setText(nick);
                userId.setVisibility(chatType == Constant.CHATTYPE_GROUP ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** A text or picture message. */
    private static class PlainChatRow extends EaseChatRow {
        private TextView content;
        private ImageView picture;

        PlainChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            // The layout is picked once, from the direction at inflation. Recycling keeps this
            // right because direction is part of the view type.
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.rt_item_chat_rev
                    : R.layout.rt_item_chat_send, this);
        }

        @Override
        protected void onFindViewById() {
            content = (TextView) findViewById(R.id.tv_chatcontent);
            picture = (ImageView) findViewById(R.id.iv_chatimage);
        }

        @Override
        protected void onUpdateView() {
            // An update redraws the whole row through onSetUpView.
            onSetUpView();
        }

        @Override
        protected void onBubbleClick() {
        }

        @Override
        protected void onSetUpView() {
            // Only pictures take the image branch; every other type is read as text, so its body
            // must be an EMTextMessageBody.
            if (message.getType() == EMMessage.Type.IMAGE) {
                content.setVisibility(GONE);
                picture.setVisibility(VISIBLE);
                String path = ((EMImageMessageBody) message.getBody()).getLocalUrl();
                Glide.with(getContext()).load(new File(path)).into(picture);
            } else {
                picture.setVisibility(GONE);
                content.setVisibility(VISIBLE);
                content.setText(((EMTextMessageBody) message.getBody()).getMessage());
            }
            if (message.direct() == EMMessage.Direct.SEND) {
                // Sent rows register the send callback each time they are bound, then show the
                // spinner while the send is in progress and the status icon after a failure.
                setMessageSendCallback();
                progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
                statusView.setVisibility(message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
            } else if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    // A failed receipt is only logged, and the row still shows the message.
                    e.printStackTrace();
                }
            }
        }
    }
}
