package rt.sngschool.bean.banji;

/**
 * A kinship of the parent dictionary (api/parent/kinshipIds).
 */
public class QInQiListBean {
    private String dictCode;
    private String dictName;
    /** Whether a parent of this kinship is already added. */
    private boolean addKins;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public boolean isAddKins() {
        return addKins;
    }
}
