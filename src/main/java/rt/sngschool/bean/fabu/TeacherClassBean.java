package rt.sngschool.bean.fabu;

/**
 * A class the teacher teaches (api/homework/classTeacher).
 */
public class TeacherClassBean {
    private String classId;
    private String gradeName;
    private String className;
    /** Sort key of PinyinComparatorForSlectClass. */
    private String pinyin;

    public String getClassId() {
        return classId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }

    public String getPinyin() {
        return pinyin;
    }
}
