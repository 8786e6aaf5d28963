/*
 * Attribute keys for a shared document in a chat message; ShareChatRow reads each key to fill and
 * open the share card.
 */
package rt.sngschool.hyphenate.utils;

public class ShareConstant {

    public static final String shareExtType = "ShareExtType";
    /**
     * 文档id
     */
    public static final String detailId = "detailId";
    /**
     * 文档标题
     */
    public static final String textTitle = "title";
    /**
     * 图片地址
     */
    public static final String imageUrl = "imageUrl";
    /**
     * 文本内容
     */
    public static final String textContent = "textContent";

    /**
     * 文档详情地址
     */
    public static final String htmlUrl = "htmlUrl";


}
