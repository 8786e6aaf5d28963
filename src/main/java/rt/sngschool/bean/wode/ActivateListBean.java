package rt.sngschool.bean.wode;

/**
 * Activation state of a class (api/userStatus/list); the app reads no member of it.
 */
public class ActivateListBean {
}
