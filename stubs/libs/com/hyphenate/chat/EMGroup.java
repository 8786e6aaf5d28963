/*
 * Stand-in for com.hyphenate.chat.EMGroup (hyphenate-chat 3.9.2), part of the in-process IM
 * stand-in (see EMClient). A group is its id, name and members; members receive its messages.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    /** IM user names, the owner included. */
    final List<String> members;

    EMGroup(String groupId, String groupName, List<String> members) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.members = Collections.unmodifiableList(new ArrayList<>(members));
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
