/*
 * Stand-in for com.hyphenate.chat.EMConversation (hyphenate-chat 3.9.2), part of the in-process IM
 * stand-in (see EMClient; the real SDK fails bytecode verification and has a native core).
 * A conversation of one user with another user or a group: its messages in order, and its ext field.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    /** Free text the app keeps with the conversation; "" until set, as in the SDK. */
    private volatile String extField = "";

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    /** The other user's name, or the group id. */
    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String ext) {
        extField = ext == null ? "" : ext;
    }

    synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }

    /** The messages, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /** The newest message, or null when there is none. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The newest received message, or null when nothing was received. */
    public synchronized EMMessage getLatestMessageFromOthers() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).direct() == EMMessage.Direct.RECEIVE) {
                return messages.get(i);
            }
        }
        return null;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String messageId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(messageId)) {
                message.setUnread(false);
            }
        }
    }

    /** The message with this id, or null. */
    synchronized EMMessage findMessage(String messageId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    /** Deletes the message with this id from the conversation. */
    public synchronized void removeMessage(String messageId) {
        Iterator<EMMessage> it = messages.iterator();
        while (it.hasNext()) {
            if (it.next().getMsgId().equals(messageId)) {
                it.remove();
            }
        }
    }

    synchronized void markAcked(String messageId, EMMessage.Direct direct) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(messageId) && message.direct() == direct) {
                message.setAcked(true);
            }
        }
    }
}
