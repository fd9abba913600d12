/*
 * Maps SearchRecord objects to the SEARCH_RECORD table, which has five TEXT columns and no primary
 * key. createTable and dropTable manage the table, the two bindValues overloads write an entity's
 * fields into statement parameters 1 to 5, and the readEntity methods rebuild fields from cursor
 * columns offset to offset plus 4. The key type is Void: readKey, getKey and updateKeyAfterInsert
 * return null and hasKey returns false, so rows carry no identity the DAO can track. Column order
 * in Properties, the CREATE statement, the bind indices and the cursor reads must stay aligned.
 */
package com.example.ksbk.corn.javaBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "SEARCH_RECORD".
*/
public class SearchRecordDao extends AbstractDao<SearchRecord, Void> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SEARCH_RECORD";

    /**
     * Properties of entity SearchRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it equals the cursor position minus offset and
         * the bind index minus one, e.g. EndTime is 2, read at offset + 2 and bound at 3.
         */
        public final static Property SearchKey = new Property(0, String.class, "searchKey", false, "SEARCH_KEY");
        public final static Property StartTime = new Property(1, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(2, String.class, "endTime", false, "END_TIME");
        public final static Property TimeDuration = new Property(3, String.class, "timeDuration", false, "TIME_DURATION");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
    }


    public SearchRecordDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public SearchRecordDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SEARCH_RECORD"
        // (...), so a repeated call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD\" (" +
                "\"SEARCH_KEY\" TEXT," + // 0: searchKey
                "\"START_TIME\" TEXT," + // 1: startTime
                "\"END_TIME\" TEXT," + // 2: endTime
                "\"TIME_DURATION\" TEXT," + // 3: timeDuration
                "\"CREATE_TIME\" TEXT);"); // 4: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecord entity) {
        // Clears parameters left from a previous entity, so a null field below is skipped and
        // stored as NULL instead of reusing the old value.
        stmt.clearBindings();
 
        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            // Statement parameters count from 1, cursor columns from 0.
            stmt.bindString(1, searchKey);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(2, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(3, endTime);
        }
 
        String timeDuration = entity.getTimeDuration();
        if (timeDuration != null) {
            stmt.bindString(4, timeDuration);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecord entity) {
        // Same binding as the SQLiteStatement overload, through the library's statement wrapper;
        // both must change together.
        stmt.clearBindings();

        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(1, searchKey);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(2, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(3, endTime);
        }

        String timeDuration = entity.getTimeDuration();
        if (timeDuration != null) {
            stmt.bindString(4, timeDuration);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read.
        return null;
    }    

    @Override
    public SearchRecord readEntity(Cursor cursor, int offset) {
        // The offset lets this read from a cursor whose entity columns do not start at 0; with
        // offset 3, searchKey comes from column 3 and createTime from column 7.
        SearchRecord entity = new SearchRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // searchKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // endTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // timeDuration
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchRecord entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the constructor path
        // above.
        entity.setSearchKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeDuration(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * The insert row id is not stored on the entity, since it has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(SearchRecord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SearchRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(SearchRecord entity) {
        // Returning false tells the base class the entity carries no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
