/*
 * Models a department tree whose nodes are all this one type: childTreeList nests further nodes,
 * so walking down to the teachers needs recursion, and Serializable covers the whole tree,
 * children included.
 */
package rt.sngschool.bean.fabu;

import java.io.Serializable;
import java.util.List;

/**
 * A department with its teachers (api/department/gradeClassTeacherToTree); a teacher node has a userId, a department node "".
 */
public class NoticeTeacherTreeBean implements Serializable {
    private String id;
    private String parentId;
    private String departmentName;
    private String userId;
    private String teacherName;
    private String avatarImg;
    private String loginName;
    private List<NoticeTeacherTreeBean> childTreeList;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Only the teacher fields have setters, so code can fill or edit a teacher node locally;
     * department fields come from parsing alone.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Has no initializer; a node whose answer lacks children keeps null here, so check before
     * recursing.
     */
    public List<NoticeTeacherTreeBean> getChildTreeList() {
        return childTreeList;
    }
}
