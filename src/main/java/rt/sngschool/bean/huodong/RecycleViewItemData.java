package rt.sngschool.bean.huodong;

/**
 * A row of a mixed list: dataType 0 holds goods or a store, 1 an ad.
 */
public class RecycleViewItemData {
    private Object t;
    private int dataType;

    public RecycleViewItemData(Object t, int dataType) {
        this.t = t;
        this.dataType = dataType;
    }

    public Object getT() {
        return t;
    }

    public int getDataType() {
        return dataType;
    }
}
