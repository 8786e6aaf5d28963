/*
 * Stand-in for com.hyphenate.chat.EMGroupOptions (hyphenate-chat 3.9.2), part of the in-process IM
 * stand-in (see EMClient). Public fields with the SDK's defaults.
 */
package com.hyphenate.chat;

public class EMGroupOptions {
    public int maxUsers = 200;
    public boolean inviteNeedConfirm;
    public EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
}
