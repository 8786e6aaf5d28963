/*
 * Stand-in for com.hyphenate.chat.EMMessage (hyphenate-chat 3.9.2). The real class fails bytecode
 * verification and needs the native core, so the IM SDK is replaced by an in-process stand-in
 * (see EMClient). A message keeps its body, its ext attributes, its direction, its status and its
 * read/acked flags in memory.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        TXT, IMAGE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private static final AtomicLong nextId = new AtomicLong(System.currentTimeMillis() * 1000);

    private final Type type;
    private final EMMessageBody body;
    private final Direct direct;
    private final String msgId;
    private final long msgTime;
    private final Map<String, Object> attributes;
    private String from;
    private final String to;
    private ChatType chatType = ChatType.Chat;
    private volatile Status status = Status.CREATE;
    private volatile boolean acked;
    private volatile boolean unread;
    private volatile EMCallBack statusCallback;

    private EMMessage(Type type, EMMessageBody body, Direct direct, String msgId, long msgTime,
                      String from, String to, Map<String, Object> attributes) {
        this.type = type;
        this.body = body;
        this.direct = direct;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.from = from;
        this.to = to;
        this.attributes = attributes;
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        return new EMMessage(type, body, Direct.SEND, String.valueOf(nextId.incrementAndGet()),
                System.currentTimeMillis(), EMClient.getInstance().getCurrentUser(), to,
                new LinkedHashMap<String, Object>());
    }

    /** A text message from the logged-in user to a user (or, after setChatType, a group). */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    /** An image message; null if the file does not exist, as in the SDK. */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.exists()) {
            return null;
        }
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(file), username);
    }

    /** A text message received from a server (the IM server here is the school's, see EMClient). */
    static EMMessage received(String msgId, long msgTime, String from, String to, String text) {
        EMMessage message = new EMMessage(Type.TXT, new EMTextMessageBody(text), Direct.RECEIVE, msgId, msgTime,
                from, to, new LinkedHashMap<String, Object>());
        message.status = Status.SUCCESS;
        message.unread = true;
        return message;
    }

    /** The copy that the recipient's conversation holds: same id, time, body and attributes. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, body, Direct.RECEIVE, msgId, msgTime, from, to,
                new LinkedHashMap<>(attributes));
        copy.chatType = chatType;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    /** Sets the status and tells the callback, when the sending finished either way. */
    void setStatus(Status status, int errorCode, String error) {
        this.status = status;
        EMCallBack callback = statusCallback;
        if (callback == null) {
            return;
        }
        if (status == Status.SUCCESS) {
            callback.onSuccess();
        } else if (status == Status.FAIL) {
            callback.onError(errorCode, error);
        }
    }

    /** Told when the message being sent succeeds or fails. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    /** Whether the read receipt of this message was sent (received) or has come back (sent). */
    public boolean isAcked() {
        return acked;
    }

    void setAcked(boolean acked) {
        this.acked = acked;
    }

    /** True for a received message the user has not read yet. */
    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    /** The attribute if it is a String, else the default. */
    public String getStringAttribute(String attribute, String defaultValue) {
        Object value = attributes.get(attribute);
        return value instanceof String ? (String) value : defaultValue;
    }

    /** The attribute if it is a Boolean, else the default. */
    public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
        Object value = attributes.get(attribute);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The ext attributes, live. */
    public Map<String, Object> ext() {
        return attributes;
    }
}
