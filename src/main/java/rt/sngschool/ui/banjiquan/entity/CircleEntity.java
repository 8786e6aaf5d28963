package rt.sngschool.ui.banjiquan.entity;

import java.io.Serializable;

/**
 * A group chat of a class (api/circle/createCircle, api/circle/circleList).
 */
public class CircleEntity implements Serializable {
    /** Id of the IM group. */
    private String hxId;
    private String circleName;

    public String getHxId() {
        return hxId;
    }

    public String getCircleName() {
        return circleName;
    }
}
