package rt.sngschool.bean.user;

/**
 * Answer of api/parent/addParent; the app reads no member of it.
 */
public class AddParentBean {
}
