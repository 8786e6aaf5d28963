package rt.sngschool.jpush;

/**
 * Small helpers for the JPush receiver.
 */
public class ExampleUtil {

    /**
     * True for null, "" or text made only of blanks.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
