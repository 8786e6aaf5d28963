/*
 * Stand-in for com.hyphenate.EMMessageListener (hyphenate-chat 3.9.2). The real SDK fails bytecode
 * verification and has a native core, so the IM SDK is replaced by an in-process stand-in
 * (see com.hyphenate.chat.EMClient). The stand-in calls only onMessageReceived; the other callbacks
 * are declared so that listeners written against the SDK compile.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Registered with EMChatManager.addMessageListener; called on the main thread. */
public interface EMMessageListener {
    /** Messages that arrived for the logged-in user. */
    void onMessageReceived(List<EMMessage> messages);

    default void onCmdMessageReceived(List<EMMessage> messages) {
    }

    default void onMessageRead(List<EMMessage> messages) {
    }

    default void onMessageDelivered(List<EMMessage> messages) {
    }

    default void onMessageRecalled(List<EMMessage> messages) {
    }

    default void onMessageChanged(EMMessage message, Object change) {
    }
}
