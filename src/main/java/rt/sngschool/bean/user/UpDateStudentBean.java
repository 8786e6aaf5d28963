package rt.sngschool.bean.user;

/**
 * A student after updating the photo or ID card (api/student/updateStudent).
 */
public class UpDateStudentBean {
    private String idCard;
    private String studentImg;

    public String getIdCard() {
        return idCard;
    }

    public String getStudentImg() {
        return studentImg;
    }
}
