/*
 * Describes one child of the parent: ids, names in several forms, class, school, photo, ID card
 * and class circle. The circle id is read from either the key "comnunityId" or "communityId"
 * through Gson's alternate names, and it is written back under "comnunityId". checked is not
 * server data and is the only field with a setter, so a list can mark which child is picked.
 */
package rt.sngschool.bean.user;

import com.google.gson.annotations.SerializedName;

/**
 * A child of the logged-in parent (api/userCenter/students).
 */
public class ParentChildBean {
    /**
     * Every id here is a string, so comparisons must use equals, not ==.
     */
    private String id;
    private String studentId;
    private String classId;
    private String studentName;
    private String studentNameEn;
    private String studentNameCn;
    private String gradeName;
    private String className;
    private String parentId;
    private String studentImg;
    private String schoolName;
    private String schoolId;
    private String idCard;
    /** Id of the class circle. */
    @SerializedName(value = "comnunityId", alternate = {"communityId"})
    private String comnunityId;
    private String communityName;
    /** "0" when the child's profile still has to be completed. */
    private String isFull;
    /** Client side: the child picked in the list. */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getClassId() {
        return classId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentNameEn() {
        return studentNameEn;
    }

    public String getStudentNameCn() {
        return studentNameCn;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }

    public String getParentId() {
        return parentId;
    }

    public String getStudentImg() {
        return studentImg;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getComnunityId() {
        return comnunityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getIsFull() {
        return isFull;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only this object's flag, which starts false. Nothing here clears the other children,
     * so a single-choice list has to reset the previous pick itself.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
