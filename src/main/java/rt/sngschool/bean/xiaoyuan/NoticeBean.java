package rt.sngschool.bean.xiaoyuan;

/**
 * A notice of the campus home.
 */
public class NoticeBean {
    private String title;
    private String newsStyleTypeStr;

    public String getTitle() {
        return title;
    }

    public String getNewsStyleTypeStr() {
        return newsStyleTypeStr;
    }
}
