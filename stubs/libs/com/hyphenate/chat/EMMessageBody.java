/*
 * Stand-in for com.hyphenate.chat.EMMessageBody (hyphenate-chat 3.9.2), part of the in-process IM
 * stand-in (see EMClient). Base type of what EMMessage.getBody() returns.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
