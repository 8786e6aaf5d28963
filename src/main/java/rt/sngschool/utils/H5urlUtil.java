/*
 * Builds signed page URLs. Each method joins its query parameters into a string with a fixed
 * suffix, takes the MD5 of that string, and sends the result as the random parameter. The URL is
 * then prefixed with a server base. The order of keys in the signed string is set separately from
 * the order in the URL, so the two can differ.
 */
package rt.sngschool.utils;

import rt.sngschool.Constant;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

public class H5urlUtil {

    //作业通知
    public static String getHomeWorkUrl(String id, String uid, String classid) {

        // The signed string orders the keys classId, id, userId, while the URL lists id, userId,
        // classId. A null argument becomes the text "null" in both.
        String code = MD5Util.encrypt("classId=" + classid + "&id=" + id + "&userId=" + uid + "school.example");
        String strUrl = Constant.BASE_URL + "api/homework/infoJsp?id=" + id + "&userId=" + uid + "&classId=" + classid + "&random=" + code;
        return strUrl;
    }

    //园所资讯
    public static String getNewsUrl(String id, String uid) {

        // The student id is read from stored preferences, with an empty string as the default.
        // That same value goes into both the signature and the URL.
        String parentId = PreferenceUtil.getPreference_String("studentId", "");
        String code = MD5Util.encrypt("id=" + id + "&studentId=" + parentId + "&userId=" + uid + "school.example");
        String strUrl = Constant.BASE_URL + "/api/schoolNews/infoJsp?id=" + id + "&studentId=" + parentId + "&userId=" + uid+"&random=" + code;
        return strUrl;
    }

    //商品
    public static String getStoreUrl(String id, String myLng, String myLat, String parentId,String studentId) {

        // The store and teacher URLs use Store_BASE_URL. Here the signed order matches the URL
        // order: id, myLng, myLat, parentUserId, studentId.
        String code = MD5Util.encrypt("id=" + id + "&myLng=" + myLng + "&myLat=" + myLat + "&parentUserId=" + parentId +"&studentId=" + studentId + "school.example");
        String strUrl = Constant.Store_BASE_URL + "api/goods/getMobileGoodsInfo?id=" + id + "&myLng=" + myLng + "&myLat=" + myLat + "&parentUserId=" + parentId+"&studentId=" + studentId + "&random=" + code;
        return strUrl;
    }

    //老师
    public static String getTeacherUrl(String id, String myLng, String myLat) {

        String code = MD5Util.encrypt("id=" + id + "&myLng=" + myLng + "&myLat=" + myLat + "school.example");
        String strUrl = Constant.Store_BASE_URL + "api/storeInfo/getTeacherInfo?id=" + id + "&myLng=" + myLng + "&myLat=" + myLat+"&random=" + code;
        return strUrl;
    }

}
