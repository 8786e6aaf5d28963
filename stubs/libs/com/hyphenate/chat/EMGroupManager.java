/*
 * Stand-in for com.hyphenate.chat.EMGroupManager (hyphenate-chat 3.9.2), part of the in-process IM
 * stand-in (see EMClient). Groups live in memory for the process; a group made with createGroup
 * (by the app, or by the school-server replacement acting for the Hyphenate REST API) gets an id
 * that messages can be sent to, and its members receive them.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    private final EMClient client;
    private final Map<String, EMGroup> groups = new ConcurrentHashMap<>();
    /** Group ids are numeric strings, as the server hands them out. */
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis() * 1000);

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** The SDK loads the groups from its local database here; they are always in memory. */
    public void loadAllGroups() {
    }

    /** The group with this id, or null if it is unknown. */
    public EMGroup getGroup(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    /**
     * Creates a group owned by the logged-in user with the given members (IM user names).
     * The description, reason and options are accepted as the SDK does; the stand-in keeps only
     * what delivering messages needs.
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                               EMGroupOptions option) throws HyphenateException {
        String owner = client.getCurrentUser();
        if (owner == null) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "User is not logged in");
        }
        List<String> members = new ArrayList<>();
        members.add(owner);
        if (allMembers != null) {
            for (String member : allMembers) {
                if (member != null && !members.contains(member)) {
                    members.add(member);
                }
            }
        }
        EMGroup group = new EMGroup(String.valueOf(nextId.incrementAndGet()), groupName, members);
        groups.put(group.getGroupId(), group);
        return group;
    }
}
