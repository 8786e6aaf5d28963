package rt.sngschool.hyphenate.db;

/**
 * The IM helper's per-user local storage. The app closes it before an IM user is switched, so the
 * next user does not see the previous user's data. The IM data (conversations, groups) is kept by
 * the IM client per user, and the user cache holds no per-user state, so no database is open.
 */
public class DemoDBManager {
    private static final DemoDBManager instance = new DemoDBManager();

    private DemoDBManager() {
    }

    public static DemoDBManager getInstance() {
        return instance;
    }

    /** Closes the current user's database; there is none open. */
    public void closeDB() {
    }
}
