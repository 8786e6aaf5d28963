/*
 * Holds one teacher's send counts as int fields, one for each message kind plus a total. Any field
 * that is never set stays at 0, the int default.
 */
package rt.sngschool.bean.user;

//我发映射后台json的javabean
public class MySendBean {
    //教师ID
    private int id;
    //总数
    private int numberCount;

    //通知数量
    private int numberHomework;
    //公告数量
    private int numberNews;
    //风采数量
    private int numberStyle;
    //校讯数量
    private int numberNotics;

    /**
     * The id is an int here, unlike the string ids used by the other beans.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored total as given; it is not summed from the four kind counts, so it can
     * differ from their sum.
     */
    public int getNumberCount() {
        return numberCount;
    }

    public void setNumberCount(int numberCount) {
        this.numberCount = numberCount;
    }

    public int getNumberNews() {
        return numberNews;
    }

    public void setNumberNews(int numberNews) {
        this.numberNews = numberNews;
    }

    public int getNumberStyle() {
        return numberStyle;
    }

    public void setNumberStyle(int numberStyle) {
        this.numberStyle = numberStyle;
    }

    public int getNumberNotics() {
        return numberNotics;
    }

    public void setNumberNotics(int numberNotics) {
        this.numberNotics = numberNotics;
    }

    public int getNumberHomework() {
        return numberHomework;
    }

    public void setNumberHomework(int numberHomework) {
        this.numberHomework = numberHomework;
    }
}
