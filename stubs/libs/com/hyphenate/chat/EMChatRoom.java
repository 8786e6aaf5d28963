/*
 * Stand-in for com.hyphenate.chat.EMChatRoom (hyphenate-chat 3.9.2), part of the in-process IM
 * stand-in (see EMClient). No chat room is ever created in this app; the type is what
 * EMChatRoomManager.getChatRoom returns.
 */
package com.hyphenate.chat;

public class EMChatRoom {
    private String name;

    public String getName() {
        return name;
    }
}
