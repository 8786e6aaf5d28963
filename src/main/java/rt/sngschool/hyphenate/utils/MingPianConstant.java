/*
 * Attribute keys under which a chat message carries its card owner's id, avatar URL, nickname and
 * phone, read by MingPianChatRow.
 */
package rt.sngschool.hyphenate.utils;

public class MingPianConstant {

    public static final String myExtType = "myExtType";
    public static final String cardOwerId = "cardOwerId";
    public static final String cardOwerHeadUrl = "cardOwerHeadUrl";
    public static final String cardOwerNickName = "cardOwerNickName";
    public static final String cardOwerPhone = "cardOwerPhone";


}
