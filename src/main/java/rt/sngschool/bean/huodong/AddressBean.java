package rt.sngschool.bean.huodong;

/**
 * An area of the store filter (api/address/getAddress); id 0 is the "nearby" entry the app adds itself.
 */
public class AddressBean {
    private int id;
    /** Area that contains this one. */
    private String parentId;
    private String areaName;

    public AddressBean(int id, String parentId, String areaName) {
        this.id = id;
        this.parentId = parentId;
        this.areaName = areaName;
    }

    public int getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }
}
