package rt.sngschool.bean;

/**
 * One block of a homework body: value_type "text", "image" or "voice", and its value.
 */
public class SendValueBean {
    private String value_type;
    private String value;

    public SendValueBean(String value_type, String value) {
        this.value_type = value_type;
        this.value = value;
    }

    public String getValue_type() {
        return value_type;
    }
}
