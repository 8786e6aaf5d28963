/*
 * Holds one contact picker row as mutable fields, filled through setters rather than by a
 * constructor; PinyinComparatorForBean sorts rows by pinyin, so that field must be set on every
 * row before sorting.
 */
package rt.sngschool.bean.banji;

/**
 * A row of the contact picker, built from ContactListBean.
 */
public class BookFriendInfo {
    /**
     * An int here, while ContactListBean keeps its id as a String.
     */
    private int id;
    /**
     * Public, and also reachable through getLoginName and setLoginName; all three touch the same
     * field.
     */
    public String loginName;
    private String name;
    private String nickName;
    private String headPic;
    /** Section letter: "A".."Z" or "#". */
    private String pinyin;
    /** Non-null when the contact is already in the group. */
    private String isAdd;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }
}
