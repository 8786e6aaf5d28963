package rt.sngschool.bean.banji;

/**
 * Answer of api/parent/save; the app reads no member of it.
 */
public class ParentBean {
}
