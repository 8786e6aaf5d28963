/*
 * Stand-in for com.hyphenate.easeui.EaseConstant from the old support-library EaseUI, which no
 * registry serves (ease-im-kit 3.9.2 is androidx). rt.sngschool.Constant extends it; it carries the
 * intent extras with which a chat screen is opened.
 */
package com.hyphenate.easeui;

public class EaseConstant {
    /** The other user's IM name, or the group id. */
    public static final String EXTRA_USER_ID = "userId";
    /** CHATTYPE_SINGLE (1, the default) or CHATTYPE_GROUP (2), declared in rt.sngschool.Constant. */
    public static final String EXTRA_CHAT_TYPE = "chatType";
}
