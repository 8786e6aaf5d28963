package rt.sngschool.bean.chat;

/**
 * Unread counts (api/schoolNews/noReadCount); the app reads no member of it.
 */
public class MessageNoReadBean {
}
