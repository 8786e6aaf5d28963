package rt.sngschool.bean.banji;

/**
 * Answer of api/communityPost/save; the app reads no member of it.
 */
public class SendBJQbean {
}
