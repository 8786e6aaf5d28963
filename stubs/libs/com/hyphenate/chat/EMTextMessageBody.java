/*
 * Stand-in for com.hyphenate.chat.EMTextMessageBody (hyphenate-chat 3.9.2), part of the in-process
 * IM stand-in (see EMClient).
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
