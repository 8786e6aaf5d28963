/*
 * Maps SearchBean entities to a one-column table whose text column is also the primary key. The
 * static methods issue the create and drop DDL. The bindValues methods fill statement parameter 1
 * from the entity, and readEntity and readKey read that column back from a cursor. The key methods
 * make the content itself the entity's identity.
 */
package rt.sngschool.utils.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import rt.sngschool.ui.huodong.db.SearchBean;

/**
 * DAO for table "SEARCH_BEAN" (the store search history), as greenDAO generates it for an entity
 * whose primary key is its search text: insertOrReplace replaces an equal term, which then moves
 * to the end of loadAll().
 */
public class SearchBeanDao extends AbstractDao<SearchBean, String> {

    public static final String TABLENAME = "SEARCH_BEAN";

    /** Properties of entity SearchBean; read by DaoConfig. */
    public static class Properties {
        public final static Property Content = new Property(0, String.class, "content", true, "CONTENT");
    }

    public SearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_BEAN\" (" +
                "\"CONTENT\" TEXT PRIMARY KEY NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchBean entity) {
        // Bindings are cleared first because statements are reused. With null content, parameter 1
        // stays unbound and is sent as NULL, which the NOT NULL key column refuses.
        stmt.clearBindings();
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchBean entity) {
        // This is the same binding as above, for the platform SQLiteStatement path.
        stmt.clearBindings();
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column holding this entity's key, and a NULL column gives a null
        // key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public SearchBean readEntity(Cursor cursor, int offset) {
        SearchBean entity = new SearchBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchBean entity, int offset) {
        entity.setContent(cursor.isNull(offset) ? null : cursor.getString(offset));
    }

    @Override
    protected final String updateKeyAfterInsert(SearchBean entity, long rowId) {
        // The key is not derived from the rowid: it is the text already on the entity, so rowId is
        // not used.
        return entity.getContent();
    }

    @Override
    public String getKey(SearchBean entity) {
        return entity != null ? entity.getContent() : null;
    }

    @Override
    public boolean hasKey(SearchBean entity) {
        // An entity counts as keyed as soon as its content is set.
        return entity.getContent() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Updates are allowed, but since the only column is the key, an update writes the row back
        // with its own content.
        return true;
    }
}
