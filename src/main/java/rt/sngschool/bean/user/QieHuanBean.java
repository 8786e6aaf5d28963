/*
 * Holds the parent account returned after switching child: identity fields, a fresh token, the
 * image host and the school list. The schools use SchoolBean from the wode package, the same type
 * UserInfoBean uses, so both answers share one school type.
 */
package rt.sngschool.bean.user;

import java.util.List;

import rt.sngschool.bean.wode.SchoolBean;

/**
 * The parent account after switching to another child (api/userCenter/studentsParent).
 */
public class QieHuanBean {
    private String id;
    private String userName;
    private String nickName;
    private String mobile;
    /** New token, without the "Bearer " prefix. */
    private String token;
    private String avatarImg;
    private String loginName;
    /** Image host, "" for Constant.BASE_URL. */
    private String imageService;
    /**
     * Null when the answer omits it.
     */
    private List<SchoolBean> schoolInfoOutDtos;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getImageService() {
        return imageService;
    }

    public List<SchoolBean> getSchoolInfoOutDtos() {
        return schoolInfoOutDtos;
    }
}
