package rt.sngschool.utils;

/**
 * String cutting helpers.
 */
public class StringUtil {

    /**
     * The text after the first marker, e.g. ("see http://a", "http") gives "://a"; "" when src is
     * null or has no marker.
     */
    public static String Cut_String_char_hou(String src, String marker) {
        int i = src == null ? -1 : src.indexOf(marker);
        return i < 0 ? "" : src.substring(i + marker.length());
    }

    /** The text before the first marker, e.g. ("152.7", ".") gives "152"; all of src without it. */
    public static String Cut_String_char(String src, String marker) {
        int i = src.indexOf(marker);
        return i < 0 ? src : src.substring(0, i);
    }

    /** src.substring(start, end) with both ends clamped to the string. */
    public static String Cut_String(String src, int start, int end) {
        int e = Math.min(end, src.length());
        return src.substring(Math.min(Math.max(start, 0), e), e);
    }

    /**
     * The text between the first start marker and the next end marker after it, e.g.
     * ("a?id=12&userId=3", "id=", "&userId=") gives "12"; "" when either marker is missing.
     */
    public static String getInsideString(String src, String start, String end) {
        if (src == null) {
            return "";
        }
        int s = src.indexOf(start);
        if (s < 0) {
            return "";
        }
        s += start.length();
        int e = src.indexOf(end, s);
        return e < 0 ? "" : src.substring(s, e);
    }

    /** True for a non-empty string of the digits 0-9 only. */
    public static boolean isNumericPattern(String s) {
        return s != null && s.matches("[0-9]+");
    }
}
