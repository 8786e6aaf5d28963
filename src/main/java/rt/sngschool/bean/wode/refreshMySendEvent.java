/*
 * Carries four booleans that say which sent-item lists to reload: homework, notices, news and the
 * FengCai list. All four are set together in the only constructor and can be changed later through
 * setters.
 */
package rt.sngschool.bean.wode;

//点击发送按钮之后，刷新我发界面的消息事件Bean  true 刷新，false不刷新
public class refreshMySendEvent {

    private boolean isRefreshHomework;
    private boolean isRefreshNotice;
    private boolean isRefreshNews;
    private boolean isRefreshFengCai;

    /**
     * The arguments are positional booleans in the order homework, notice, news, FengCai; swapping
     * two still compiles but flags the wrong list, and for example (true, false, false, false)
     * flags only homework.
     */
    public refreshMySendEvent(boolean isRefreshHomework, boolean isRefreshNotice, boolean isRefreshNews, boolean isRefreshFengCai) {
        this.isRefreshHomework = isRefreshHomework;
        this.isRefreshNotice = isRefreshNotice;
        this.isRefreshNews = isRefreshNews;
        this.isRefreshFengCai = isRefreshFengCai;
    }

    public boolean isRefreshHomework() {
        return isRefreshHomework;
    }

    public void setRefreshHomework(boolean refreshHomework) {
        isRefreshHomework = refreshHomework;
    }

    public boolean isRefreshNotice() {
        return isRefreshNotice;
    }

    public void setRefreshNotice(boolean refreshNotice) {
        isRefreshNotice = refreshNotice;
    }

    public boolean isRefreshNews() {
        return isRefreshNews;
    }

    public void setRefreshNews(boolean refreshNews) {
        isRefreshNews = refreshNews;
    }

    public boolean isRefreshFengCai() {
        return isRefreshFengCai;
    }

    public void setRefreshFengCai(boolean refreshFengCai) {
        isRefreshFengCai = refreshFengCai;
    }
}
