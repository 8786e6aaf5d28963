package rt.sngschool.bean.huodong;

/**
 * An address of a store.
 */
public class ShopAddress {
    private String address;

    public String getAddress() {
        return address;
    }
}
