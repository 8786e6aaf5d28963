package rt.sngschool.ui.xiaoxi.entity;

/**
 * Name and avatar of a user (api/user/getImgUserName); the app reads no member of it.
 */
public class NameAvatarEntity {
}
