package rt.sngschool.utils.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.ui.huodong.db.SearchBean;

/**
 * The store search history in SQLite, one row per distinct search text, oldest first. It keeps
 * the method names of the greenDAO DAO it stands in for (greenDAO is not on the class path).
 */
public class SearchBeanDao {
    static final String TABLE = "SEARCH_BEAN";
    private static final String CONTENT = "CONTENT";

    private final SQLiteOpenHelper helper;

    SearchBeanDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + CONTENT + " TEXT PRIMARY KEY)");
    }

    /** All entries in the order they were (last) added. */
    public List<SearchBean> loadAll() {
        List<SearchBean> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{CONTENT},
                null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                SearchBean bean = new SearchBean();
                bean.setContent(cursor.getString(0));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Adds the entries in one transaction; an existing text is replaced and moves to the end. */
    public void insertOrReplaceInTx(SearchBean... beans) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (SearchBean bean : beans) {
                ContentValues values = new ContentValues();
                values.put(CONTENT, bean.getContent());
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Removes the entry with this bean's text. */
    public void delete(SearchBean bean) {
        helper.getWritableDatabase().delete(TABLE, CONTENT + " = ?", new String[]{bean.getContent()});
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
