package rt.sngschool.bean.wode;

/**
 * A parent of a student (api/parent/parentList), listed by SeeAddParentActivity; its fields prefill
 * AddFriendActivity when the parent is edited.
 */
public class ParentListBean {
    /** Parent id (parentId of updateParent / changePrimary / deleteParent). */
    private String id;
    /** User id of the parent's account (compared with the logged-in UID). */
    private String userId;
    private String parentName;
    private String mobile;
    /** "1" woman, "0" man. */
    private String sex;
    private String kinshipId;
    /** Relationship to the student, e.g. 爸爸. */
    private String kinshipName;
    /** "1" for the main guardian. */
    private String primaryStatus;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getKinshipId() {
        return kinshipId;
    }

    public String getKinshipName() {
        return kinshipName;
    }

    public String getPrimaryStatus() {
        return primaryStatus;
    }
}
