/*
 * Stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA), not served by any registry.
 * Only the platforms the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    FACEBOOK,
    FACEBOOK_MESSAGER,
    TWITTER
}
