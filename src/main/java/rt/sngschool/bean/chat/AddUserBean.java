package rt.sngschool.bean.chat;

/**
 * Answer of api/circle/addUsertoCircle; the app reads no member of it.
 */
public class AddUserBean {
}
