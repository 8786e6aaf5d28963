/*
 * Stand-in for com.hyphenate.chat.EMChatRoomManager (hyphenate-chat 3.9.2), part of the in-process
 * IM stand-in (see EMClient; the real SDK fails bytecode verification and has a native core).
 */
package com.hyphenate.chat;

public class EMChatRoomManager {

    /** The app never joins a chat room, so no room is known; callers fall back to the id. */
    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }
}
