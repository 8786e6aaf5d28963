/*
 * Carries one teacher's profile as plain strings, covering ids and school data, dictionary codes,
 * card details and the avatar address. Every field starts null and changes only through its
 * setter, because the class has just the default constructor and no logic. Getters return the
 * stored string as is, so splitting lists, looking up codes and parsing numbers are left to the
 * caller.
 */
package rt.sngschool.bean.user;

//首页 班级信息回显 -- 点击头像之后回显个人信息
public class ModifyInfoBean {
    /**
     * Record id of this profile, kept apart from userId; neither is derived from the other here.
     */
    private String id;         //班级老师基础信息ID
    private String userId;    //用户ID
    private String schoolId;  //学校ID
    private String createUser; //创建人ID
    private String createTime;  //创建时间
    /**
     * Held as one comma-joined string, not a list; split on commas to get the single class ids.
     */
    private String clazzs; //所带班级 	1,3,5,7,9
    private String subjects;  //所教科目 	1,3,5,7,9
    /**
     * A string code, not a boolean, so compare it with "1".equals(isFull); Boolean.parseBoolean
     * would give false for both codes.
     */
    private String isFull;  //是否专职教师 	1-是,2-否
    /**
     * The three dictionary fields hold codes, not display text; nothing here maps a code to its
     * label.
     */
    private String preparedCode; //编制类型 (数据字典)
    private String highestTitleCode; 	 //最高职称(数据字典)
    private String highestStudyCode;  //最高学历(数据字典)
    private String postCode; //岗位
    private String profession;  //专业 (值 1,3,5 1 - 语文 2-数学 3英语)
    private String comeinTime;  //从教时间
    private String cerCode;  //相关证书
    private String politicalStatusCode;  //政治面貌(数据字典)
    private String graduatedSchool;  //毕业院校
    private String birthday; //出生年月
    private String remark;  //备注
    private String address;  //家庭住址
    /**
     * Stored as a string of milliseconds, so parse it with Long.parseLong before building a date
     * from it.
     */
    private String joinWorkTime;  //参加工作时间 (毫秒数)
    /**
     * Card type and card number are stored side by side, with no check that they match.
     */
    private String cardType;
    private String cardNo;
    //头像图片地址
    private String teacherImg;
    /**
     * School name is its own field next to schoolId; setting one does not change the other.
     */
    private String schoolName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw "1" or "2" code, or null when the field was never set.
     */
    public String getIsFull() {
        return isFull;
    }

    public void setIsFull(String isFull) {
        this.isFull = isFull;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getHighestTitleCode() {
        return highestTitleCode;
    }

    public void setHighestTitleCode(String highestTitleCode) {
        this.highestTitleCode = highestTitleCode;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPoliticalStatusCode() {
        return politicalStatusCode;
    }

    public void setPoliticalStatusCode(String politicalStatusCode) {
        this.politicalStatusCode = politicalStatusCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPreparedCode() {
        return preparedCode;
    }

    public void setPreparedCode(String preparedCode) {
        this.preparedCode = preparedCode;
    }

    public String getGraduatedSchool() {
        return graduatedSchool;
    }

    public void setGraduatedSchool(String graduatedSchool) {
        this.graduatedSchool = graduatedSchool;
    }

    public String getComeinTime() {
        return comeinTime;
    }

    public void setComeinTime(String comeinTime) {
        this.comeinTime = comeinTime;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHighestStudyCode() {
        return highestStudyCode;
    }

    public void setHighestStudyCode(String highestStudyCode) {
        this.highestStudyCode = highestStudyCode;
    }

    /**
     * Returns the millisecond string unparsed; a null or empty value would fail Long.parseLong.
     */
    public String getJoinWorkTime() {
        return joinWorkTime;
    }

    public void setJoinWorkTime(String joinWorkTime) {
        this.joinWorkTime = joinWorkTime;
    }

    public String getCerCode() {
        return cerCode;
    }

    public void setCerCode(String cerCode) {
        this.cerCode = cerCode;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    /**
     * Returns the joined ids; for example "1,3,5" becomes three entries with split(",").
     */
    public String getClazzs() {
        return clazzs;
    }

    public void setClazzs(String clazzs) {
        this.clazzs = clazzs;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
