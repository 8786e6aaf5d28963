package rt.sngschool.ui.huodong.db;

/**
 * A search term kept in the store search history (SearchBeanDao).
 */
public class SearchBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
