package rt.sngschool.bean.banji;

/**
 * A photo of a class album (api/community/communityAttach).
 */
public class ClassPhotoBean {
    /** Image path relative to Constant.IMG_BASE_URL. */
    private String pathName;

    public String getPathName() {
        return pathName;
    }
}
