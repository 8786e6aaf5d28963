package rt.sngschool.bean.huodong;

/**
 * A course type of the store filter.
 */
public class KeChengTypeBean {
    private String type;

    public KeChengTypeBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
