package rt.sngschool.bean.wode;

/**
 * A circle entry of QuanZiDongTaiBean; the app reads no member of it.
 */
public class QuanZiDongTai_QuanZiBean {
}
