/*
 * Holds one news item's title, content and title image, its like and comment counts, and
 * boMarkGood. The counts are ints, so absent values read as 0.
 */
package rt.sngschool.bean.news;

/**
 * A school news item (api/schoolNews/info).
 */
public class NewsDteailBean {
    private String title;
    private String content;
    private String titleImgUrl;
    private int goodCount;
    private int commentCount;
    /** Whether the current user likes it. */
    private boolean boMarkGood;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTitleImgUrl() {
        return titleImgUrl;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isBoMarkGood() {
        return boMarkGood;
    }
}
