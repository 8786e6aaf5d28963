/*
 * Stand-in for com.hyphenate.easeui.domain.EaseAvatarOptions from the old support-library EaseUI
 * (not served by any registry). Shape (1 round, 2 rectangle), border and corner radius applied to
 * an EaseImageView avatar; 0 means "leave as it is". The app never sets any.
 */
package com.hyphenate.easeui.domain;

public class EaseAvatarOptions {
    private int avatarShape;
    private int avatarRadius;
    private int avatarBorderWidth;
    private int avatarBorderColor;

    public int getAvatarShape() {
        return avatarShape;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    public int getAvatarBorderWidth() {
        return avatarBorderWidth;
    }

    public int getAvatarBorderColor() {
        return avatarBorderColor;
    }
}
