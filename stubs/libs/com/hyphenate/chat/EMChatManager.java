/*
 * Stand-in for com.hyphenate.chat.EMChatManager (hyphenate-chat 3.9.2), part of the in-process IM
 * stand-in (see EMClient; the real SDK fails bytecode verification and has a native core).
 *
 * Conversations are kept per IM user, so each user finds their own after logging in. Sending puts
 * the message into the sender's conversation at once (INPROGRESS); on the next turn of the main
 * thread it becomes SUCCESS and a received copy goes into the conversation of each recipient: the
 * addressee of a single chat (the sender too, when they write to themselves), or every other
 * member of the group (as the school server has it now, for a group it made). Copies for the
 * logged-in user are handed to the message listeners. Messages the school server holds for a
 * user (e.g. check-in notices from "admin") come into the user's conversations at login.
 */
package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    /** IM user -> (conversation id -> conversation). */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The SDK loads conversations from its local database here; they are always in memory. */
    public void loadAllConversations() {
    }

    private synchronized Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }

    private synchronized EMConversation conversation(String user, String id,
                                                     EMConversation.EMConversationType type, boolean create) {
        if (user == null || id == null) {
            return null;
        }
        Map<String, EMConversation> conversations = conversationsOf(user);
        EMConversation conversation = conversations.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** The logged-in user's conversation with this user or group, or null if there is none. */
    public EMConversation getConversation(String id) {
        return conversation(client.getCurrentUser(), id, null, false);
    }

    /** Like getConversation(id), creating the conversation of the given type when asked to. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(client.getCurrentUser(), id, type, createIfNotExists);
    }

    /** The logged-in user's conversations by id (a copy); empty while logged out. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        return user == null ? new HashMap<String, EMConversation>() : new HashMap<>(conversationsOf(user));
    }

    /** Removes the logged-in user's conversation; its messages go with it. */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        String user = client.getCurrentUser();
        return user != null && conversationsOf(user).remove(id) != null;
    }

    /** Unread received messages over all the logged-in user's conversations. */
    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** A message of the logged-in user with this id, or null. */
    public EMMessage getMessage(String messageId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.findMessage(messageId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        return message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
    }

    /**
     * Sends asynchronously: the message is stored at once, and its status callback and the
     * recipients' listeners are called on the main thread. Without a session it fails.
     */
    public void sendMessage(final EMMessage message) {
        final String sender = client.getCurrentUser();
        if (sender == null) {
            EMClient.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    message.setStatus(EMMessage.Status.FAIL, EMClient.USER_NOT_LOGIN, "User is not logged in");
                }
            });
            return;
        }
        message.setFrom(sender);
        message.setStatus(EMMessage.Status.INPROGRESS, 0, null);
        EMConversation own = conversation(sender, message.getTo(), typeOf(message), true);
        if (own.findMessage(message.getMsgId()) == null) {
            own.addMessage(message);
        }
        EMClient.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                deliver(message, sender);
            }
        });
    }

    private void deliver(EMMessage message, String sender) {
        List<String> recipients = new ArrayList<>();
        String conversationId;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            conversationId = message.getTo();
            EMGroup group;
            try {
                group = client.groupManager().getGroupFromServer(message.getTo());
            } catch (HyphenateException e) {
                group = client.groupManager().groups.get(message.getTo());
            }
            if (group != null) {
                for (String member : group.members) {
                    if (!member.equals(sender)) {
                        recipients.add(member);
                    }
                }
            }
        } else {
            conversationId = sender;
            recipients.add(message.getTo());
        }
        String current = client.getCurrentUser();
        List<EMMessage> received = new ArrayList<>();
        for (String recipient : recipients) {
            EMMessage copy = message.receivedCopy();
            conversation(recipient, conversationId, typeOf(message), true).addMessage(copy);
            if (recipient.equals(current)) {
                received.add(copy);
            }
        }
        message.setStatus(EMMessage.Status.SUCCESS, 0, null);
        if (!received.isEmpty()) {
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(received);
            }
        }
    }

    /** Takes the messages the school server holds for the user (api/im/messages) into the user's conversations. */
    void takeServerMessages(String user) {
        JsonArray held;
        try {
            held = EMClient.askServer("api/im/messages", "user", user).getAsJsonArray();
        } catch (HyphenateException e) {
            return;
        }
        for (JsonElement each : held) {
            JsonObject m = each.getAsJsonObject();
            String from = m.get("from").getAsString();
            conversation(user, from, EMConversation.EMConversationType.Chat, true).addMessage(EMMessage.received(
                    m.get("msgId").getAsString(), m.get("time").getAsLong(), from, user, m.get("text").getAsString()));
        }
    }

    /**
     * Sends the read receipt of a received message: it is marked acked here and, in the sender's
     * conversation, the sent message is marked acked too.
     */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "User is not logged in");
        }
        EMConversation mine = conversation(user, to, null, false);
        if (mine != null) {
            mine.markAcked(messageId, EMMessage.Direct.RECEIVE);
        }
        EMConversation senders = conversation(to, user, null, false);
        if (senders != null) {
            senders.markAcked(messageId, EMMessage.Direct.SEND);
        }
    }
}
