package rt.sngschool.bean.banji;

/**
 * Answer of api/community/addCommuinty; the app reads no member of it.
 */
public class AddBanjiquanBean {
}
