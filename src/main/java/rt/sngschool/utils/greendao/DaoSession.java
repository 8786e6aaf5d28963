package rt.sngschool.utils.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the app's local database and its DAOs (in place of greenDAO's generated DaoSession).
 * Create one per process, e.g. in the Application.
 */
public class DaoSession {
    private static final String DB_NAME = "sngschool.db";
    private static final int DB_VERSION = 1;

    private final SearchBeanDao searchBeanDao;

    public DaoSession(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME,
                null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                SearchBeanDao.createTable(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        searchBeanDao = new SearchBeanDao(helper);
    }

    public SearchBeanDao getSearchBeanDao() {
        return searchBeanDao;
    }
}
