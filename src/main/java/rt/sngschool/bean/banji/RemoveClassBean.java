package rt.sngschool.bean.banji;

/**
 * Answer of api/community/removeCommunity; the app reads no member of it.
 */
public class RemoveClassBean {
}
