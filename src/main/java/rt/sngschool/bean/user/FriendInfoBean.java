/*
 * Holds a circle member's profile and recent pictures. The JSON key for the class names is the
 * Java keyword class, which cannot name a field, so Gson's @SerializedName maps it onto clazz.
 * userType stays a string here, unlike the int in UserInfoBean, and commAttachList holds wrappers
 * with one pathName each.
 */
package rt.sngschool.bean.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Profile of a circle member (api/communityUser/userInfo).
 */
public class FriendInfoBean {
    private String id;
    private String loginName;
    private String avatarImg;
    private String mobile;
    private String userType;
    /** Class or classes of the member, shown on the profile. */
    @SerializedName("class")
    private String clazz;
    /** Recent pictures of the member. */
    private List<CommAttachListBean> commAttachList;

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserType() {
        return userType;
    }

    public String getClazz() {
        return clazz;
    }

    public List<CommAttachListBean> getCommAttachList() {
        return commAttachList;
    }

    public static class CommAttachListBean {
        private String pathName;

        public String getPathName() {
            return pathName;
        }
    }
}
