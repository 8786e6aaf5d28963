package rt.sngschool.bean.huodong;

/**
 * A sort order of the store filter.
 */
public class SortBean {
    private String title;

    public SortBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
