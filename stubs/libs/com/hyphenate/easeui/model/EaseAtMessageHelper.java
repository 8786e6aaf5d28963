/*
 * Stand-in for com.hyphenate.easeui.model.EaseAtMessageHelper from the old support-library EaseUI
 * (not served by any registry). It tells whether a group has unread messages that mention the
 * logged-in user, which EaseUI marks with the "em_at_list" attribute ("ALL" or user names).
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.Arrays;

public class EaseAtMessageHelper {
    private static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    private static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();

    public static EaseAtMessageHelper get() {
        return instance;
    }

    /** True if an unread message of the group mentions everybody or the logged-in user. */
    public boolean hasAtMeMsg(String groupId) {
        String me = EMClient.getInstance().getCurrentUser();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        if (me == null || conversation == null) {
            return false;
        }
        for (EMMessage message : conversation.getAllMessages()) {
            String atList = message.getStringAttribute(MESSAGE_ATTR_AT_MSG, null);
            if (message.isUnread() && atList != null
                    && (atList.equalsIgnoreCase(MESSAGE_ATTR_VALUE_AT_MSG_ALL)
                    || Arrays.asList(atList.split(",")).contains(me))) {
                return true;
            }
        }
        return false;
    }
}
