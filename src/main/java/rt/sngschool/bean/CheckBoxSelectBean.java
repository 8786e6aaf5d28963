/*
 * Holds a picked contact's id, which the pickers match on, and its select flag. loginName is a
 * public field set directly, since the constructor does not take it.
 */
package rt.sngschool.bean;

/**
 * A selected row of a contact picker.
 */
public class CheckBoxSelectBean {
    private int id;
    public String loginName;
    private boolean select;

    public CheckBoxSelectBean(int id, boolean select) {
        this.id = id;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public boolean isSelect() {
        return select;
    }
}
