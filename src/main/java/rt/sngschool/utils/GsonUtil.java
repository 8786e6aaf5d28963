package rt.sngschool.utils;

import com.google.gson.Gson;

/**
 * JSON conversion with one shared Gson.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    /** The object as JSON text, e.g. a list of members sent as one form field. */
    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }
}
