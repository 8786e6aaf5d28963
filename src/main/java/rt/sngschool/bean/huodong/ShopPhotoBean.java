/*
 * Holds one image URL string; geturl returns null until seturl is called.
 */
package rt.sngschool.bean.huodong;

//合作机构的图片
public class ShopPhotoBean {
    String url;

    public String geturl() {
        return url;
    }

    public void seturl(String url) {
        this.url = url;
    }
}
