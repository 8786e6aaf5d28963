package rt.sngschool.bean.fabu;

/**
 * A notice type of the "notify_type" dictionary (api/commonDict/list).
 */
public class NoticeTypeBean {
    private String dictCode;
    private String dictName;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
