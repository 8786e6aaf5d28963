/*
 * Builds the message tab from the IM client's local conversations. Data collects those that hold
 * messages, sorts pinned ones first and then by newest last message, refreshes the adapter, and
 * updates the empty hint and the host's unread count. It reloads on creation, on each resume, on
 * incoming messages and after pinning; deleting removes one row directly. The message listener is
 * added in onResume and removed in onPause, so it is registered only while the fragment is
 * resumed. Both title buttons are handed to LoginContext.MessageFragment_Function.
 */
package rt.sngschool.ui.xiaoxi;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_Chat_MessageAdapter;
import rt.sngschool.hyphenate.ui.ChatActivity;
import rt.sngschool.ui.BaseFragment;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.banjiquan.GroupChatListActivity;
import rt.sngschool.ui.banjiquan.TongXuLuActivity;
import rt.sngschool.utils.LoginStateUtils.LoginContext;
import rt.sngschool.utils.MessageUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * The messages tab: the logged-in user's IM conversations, pinned ones ("EXT" in the ext field)
 * first, then the most recent. A row opens the chat ("admin", the clock-in notices, opens
 * AttendanceOpenActivity); sliding it shows pin and delete. Teachers also get two title-bar
 * buttons: class contacts and group chats (LoginContext.MessageFragment_Function).
 */
public class MessageFragment extends BaseFragment {
    /** IM user that sends the students' clock-in notices. */
    private static final String ATTENDANCE_USER = "admin";
    /**
     * Marker stored in a conversation's ext field; any other value, including an empty one, counts
     * as unpinned.
     */
    private static final String PINNED = "EXT";

    /**
     * The root view is cached, so onCreateView inflates the layout and wires listeners only once
     * and later calls return the same view.
     */
    private View view;
    private TextView tvNoContent;
    private final List<EMConversation> conversations = new ArrayList<>();
    private RecycleView_Chat_MessageAdapter adapter;

    /** Called on the main thread when messages arrive. */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            Data();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.rt_fragment_message, container, false);
            tvNoContent = (TextView) view.findViewById(R.id.tv_no_content);
            RecyclerView rcv = (RecyclerView) view.findViewById(R.id.rcv_conversation);
            adapter = new RecycleView_Chat_MessageAdapter(getActivity(), R.layout.rt_item_chat_message, conversations);
            rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
            rcv.setAdapter(adapter);
            // setListeners needs the adapter created just above, and init needs the cached view,
            // so this order matters.
            setListeners();
            init();
        }
        return view;
    }

    /** Runs on creation and each time the tab is shown again. */
    @Override
    public void init() {
        setToolbar((AutoToolbar) view.findViewById(R.id.toolbar));
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.message);
        view.findViewById(R.id.back).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.iv_more2)).setImageResource(R.mipmap.rt_class_txl);
        ((ImageView) view.findViewById(R.id.iv_more)).setImageResource(R.mipmap.rt_class_ql);
        // Receives the contacts and group-chat buttons; their click listeners are set in
        // setListeners either way.
        LoginContext.getInstance().MessageFragment_Function(view.findViewById(R.id.more2), view.findViewById(R.id.more));
        Data();
    }

    private void setListeners() {
        view.findViewById(R.id.more2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity(getActivity(), TongXuLuActivity.class);
            }
        });
        view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity(getActivity(), GroupChatListActivity.class);
            }
        });
        adapter.setOnItemClickListener(new RecycleView_Chat_MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, EMConversation conversation, String nickName) {
                String id = conversation.conversationId();
                if (ATTENDANCE_USER.equals(id)) {
                    baseStartActivity(getActivity(), AttendanceOpenActivity.class);
                } else {
                    // Any conversation type other than GroupChat is opened as a one-to-one chat.
                    boolean group = conversation.getType() == EMConversation.EMConversationType.GroupChat;
                    MessageUtil.startChat(group, getActivity(), ChatActivity.class, id, nickName);
                }
            }
        });
        adapter.setOnDeleteClickListener(new RecycleView_Chat_MessageAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position, List<EMConversation> datas) {
                // Deletes the conversation together with its messages in the IM client, then drops
                // just that row and refreshes the counts without a full reload.
                EMClient.getInstance().chatManager().deleteConversation(datas.get(position).conversationId(), true);
                adapter.remove(position);
                showCount();
            }
        });
        adapter.setOnTopClickListener(new RecycleView_Chat_MessageAdapter.OnTopClickListener() {
            @Override
            public void onTopClick(int position, List<EMConversation> datas) {
                EMConversation conversation = datas.get(position);
                // Toggles the marker: "EXT" becomes empty, and anything else, null included,
                // becomes "EXT"; Data then re-sorts the list so the row moves.
                conversation.setExtField(PINNED.equals(conversation.getExtField()) ? "" : PINNED);
                Data();
            }
        });
    }

    /** Reloads the conversations that hold messages. */
    @Override
    protected void Data() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Only conversations with at least one message are listed, so an emptied conversation
            // drops out on the next reload.
            if (conversation.getAllMsgCount() > 0) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                boolean pinnedA = PINNED.equals(a.getExtField());
                boolean pinnedB = PINNED.equals(b.getExtField());
                // Pinned beats unpinned regardless of time; e.g. a pinned chat last active
                // yesterday sorts above an unpinned one from a minute ago.
                if (pinnedA != pinnedB) {
                    return pinnedA ? -1 : 1;
                }
                long timeA = a.getLastMessage().getMsgTime();
                long timeB = b.getLastMessage().getMsgTime();
                // Compares the longs directly instead of casting their difference to int, so large
                // time gaps cannot overflow; newer times come first.
                return timeA == timeB ? 0 : (timeA > timeB ? -1 : 1);
            }
        });
        adapter.notifyDataSetChanged();
        showCount();
    }

    /** The empty hint, and the unread count on the host's tab bar. */
    private void showCount() {
        tvNoContent.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        // The count is pushed to the host only when it is MainActivity; under another host, or
        // when detached and getActivity is null, only the empty hint updates.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).initCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Data needs the adapter and views made in onCreateView, so the reload is skipped while no
        // view exists yet.
        if (view != null) {
            Data();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener here pairs with the add in onResume, so each resume adds it only
        // once.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
}
