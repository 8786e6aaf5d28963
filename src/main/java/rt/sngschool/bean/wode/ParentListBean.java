package rt.sngschool.bean.wode;

/**
 * A parent of a student (api/parent/parentList); the app reads no member of it.
 */
public class ParentListBean {
}
