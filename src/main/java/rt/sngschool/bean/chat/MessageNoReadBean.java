package rt.sngschool.bean.chat;

/**
 * How many of the school's notices to the user (or the selected child) are unread (api/schoolNews/noReadCount).
 */
public class MessageNoReadBean {
    private int noReadCount;

    public int getNoReadCount() {
        return noReadCount;
    }
}
