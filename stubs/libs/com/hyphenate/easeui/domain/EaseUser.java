/*
 * Stand-in for com.hyphenate.easeui.domain.EaseUser from the old support-library EaseUI (not served
 * by any registry). The original extends EMContact, which is package-private in hyphenate-chat
 * 3.9.2, so this one carries user name, nickname and avatar itself.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The nickname, or the user name when none is known. */
    public String getNickname() {
        return nickname != null ? nickname : username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The avatar URL, or null. */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
