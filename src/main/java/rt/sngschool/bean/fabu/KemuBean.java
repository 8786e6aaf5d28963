package rt.sngschool.bean.fabu;

/**
 * A subject the teacher teaches (api/userCenter/subjects).
 */
public class KemuBean {
    /** Subject id, sent as subjectId with a homework. */
    private String id;
    private String subjectName;

    public String getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
