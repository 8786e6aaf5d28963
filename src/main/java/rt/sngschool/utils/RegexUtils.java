package rt.sngschool.utils;

public class RegexUtils {

    /** A password is 6 to 16 letters and digits. */
    public static boolean isPassWord(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }
}
