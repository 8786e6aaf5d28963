/*
 * Declares an empty utility class in the DB package with no members.
 */
package rt.sngschool.DB;

public class UserInfoDBUtil {
}
