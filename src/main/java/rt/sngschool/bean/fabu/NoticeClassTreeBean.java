package rt.sngschool.bean.fabu;

import java.io.Serializable;
import java.util.List;

/**
 * A grade with its classes (api/grade/classGradeTree); a class node has a classId, a grade node "".
 */
public class NoticeClassTreeBean implements Serializable {
    private String gradeId;
    private String gradeName;
    private String classId;
    private String className;
    private List<NoticeClassTreeBean> childTreeList;

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public List<NoticeClassTreeBean> getChildTreeList() {
        return childTreeList;
    }
}
