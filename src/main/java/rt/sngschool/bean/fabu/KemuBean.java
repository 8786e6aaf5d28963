package rt.sngschool.bean.fabu;

/**
 * A subject the teacher teaches (api/userCenter/subjects).
 */
public class KemuBean {
    private String subjectName;

    public String getSubjectName() {
        return subjectName;
    }
}
