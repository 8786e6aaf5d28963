/*
 * Stand-in for com.hyphenate.chat.EMGroup (hyphenate-chat 3.9.2), part of the in-process IM
 * stand-in (see EMClient). A group is its id, name, members and extension; members receive its
 * messages.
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
    /** Free text the group's maker keeps with it; "" when none. */
    private final String extension;

    EMGroup(String groupId, String groupName, List<String> members, String extension) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.members = Collections.unmodifiableList(new ArrayList<>(members));
        this.extension = extension;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /** The members' IM names, the owner first. */
    public List<String> getMembers() {
        return members;
    }

    public String getExtension() {
        return extension;
    }
}
