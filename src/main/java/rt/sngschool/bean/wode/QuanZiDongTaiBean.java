/*
 * Groups a list of QuanZiDongTai_QuanZiBean items under one time label string.
 */
package rt.sngschool.bean.wode;

import java.util.List;

//朋友圈 动态实体类  "7:13 AM","6:13 AM","今天","7:13 AM","4:13 AM"
public class QuanZiDongTaiBean {

    private String time;

    private List<QuanZiDongTai_QuanZiBean> QuanZiBeanList;

    public List<QuanZiDongTai_QuanZiBean> getQuanZiBeanList() {
        return QuanZiBeanList;
    }

    public void setQuanZiBeanList(List<QuanZiDongTai_QuanZiBean> quanZiBeanList) {
        QuanZiBeanList = quanZiBeanList;
    }

    /**
     * Stores the given list reference, not a copy.
     */
    public QuanZiDongTaiBean(String time, List<QuanZiDongTai_QuanZiBean> quanZiBeanList) {
        this.time = time;
        QuanZiBeanList = quanZiBeanList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Sets only the label; the list stays null until setQuanZiBeanList runs, so readers must
     * handle null.
     */
    public QuanZiDongTaiBean(String time) {
        this.time = time;
    }
}
