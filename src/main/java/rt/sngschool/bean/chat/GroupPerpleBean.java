package rt.sngschool.bean.chat;

/**
 * A member of a group chat (api/circle/groupUserInfo); the app reads no member of it.
 */
public class GroupPerpleBean {
}
