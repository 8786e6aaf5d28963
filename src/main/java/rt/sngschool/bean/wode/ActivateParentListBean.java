package rt.sngschool.bean.wode;

/**
 * Activation state of the parents of a class (api/userStatus/classList); the app reads no member of it.
 */
public class ActivateParentListBean {
}
