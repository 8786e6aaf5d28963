package rt.sngschool.bean.fabu;

/**
 * A class the teacher teaches (api/homework/classTeacher).
 */
public class TeacherClassBean {
    private String classId;
    /** Grade of the class, sent as gradeIds with a homework. */
    private String gradeId;
    private String gradeName;
    private String className;
    /** Sort key of PinyinComparatorForSlectClass. */
    private String pinyin;

    public String getClassId() {
        return classId;
    }

    public String getGradeId() {
        return gradeId;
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
