/*
 * Stand-in for com.hyphenate.chat.EMGroupManager (hyphenate-chat 3.9.2), part of the in-process IM
 * stand-in (see EMClient). Groups live in memory for the process; a group made with createGroup
 * gets an id that messages can be sent to, and its members receive them. Groups the school server
 * made (its class group chats) the stand-in learns from that server, as the SDK learns groups
 * from its IM server: their name, members and extension (the group's class and circle as JSON).
 */
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
    final Map<String, EMGroup> groups = new ConcurrentHashMap<>();
    /** Group ids are numeric strings, as the server hands them out. */
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis() * 1000);

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** The SDK loads the groups from its local database here; they are always in memory. */
    public void loadAllGroups() {
    }

    /** The group with this id; one the stand-in does not know yet it asks the server for (null if unknown there). */
    public EMGroup getGroup(String groupId) {
        EMGroup group = groupId == null ? null : groups.get(groupId);
        if (group != null || groupId == null) {
            return group;
        }
        try {
            return getGroupFromServer(groupId);
        } catch (HyphenateException e) {
            return null;
        }
    }

    /**
     * Asks the school server (api/im/group, see EMClient.askServer) for the group as the
     * logged-in user, who must be one of its members, and keeps the answer.
     */
    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "User is not logged in");
        }
        JsonObject answer = EMClient.askServer("api/im/group", "user", user, "groupId", groupId).getAsJsonObject();
        List<String> members = new ArrayList<>();
        for (JsonElement member : answer.getAsJsonArray("members")) {
            members.add(member.getAsString());
        }
        EMGroup group = new EMGroup(groupId, answer.get("groupName").getAsString(), members,
                answer.get("extension").getAsString());
        groups.put(groupId, group);
        return group;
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
        EMGroup group = new EMGroup(String.valueOf(nextId.incrementAndGet()), groupName, members, "");
        groups.put(group.getGroupId(), group);
        return group;
    }
}
