package rt.sngschool.bean;

/**
 * One uploaded file (api/storage/uploadFiles).
 */
public class UpdataFile {
    /** Path relative to Constant.IMG_BASE_URL, e.g. "/upload/file/x.jpg". */
    private String url;
    private String sourceFileName;

    public String getUrl() {
        return url;
    }

    public String getSourceFileName() {
        return sourceFileName;
    }
}
