package rt.sngschool.bean.huodong;

/**
 * A distance of the store filter ("1km", ...).
 */
public class RightBean {
    private String adress;

    public RightBean(String adress) {
        this.adress = adress;
    }

    public String getAdress() {
        return adress;
    }
}
