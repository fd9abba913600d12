/*
 * Maps ClassifyBean to the SQLite table CLASSIFY_BEAN through greenDAO, with four text columns for
 * the bean's string fields and none for subClassify. A Property's ordinal n is the cursor offset n
 * and the bind index n+1. Because there is no primary key, the key type is Void and the key
 * methods return null or false. Rows come back through the four-argument constructor or are copied
 * onto an existing bean with the setters.
 */
package com.example.ksbk.corn.javaBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "CLASSIFY_BEAN".
*/
public class ClassifyBeanDao extends AbstractDao<ClassifyBean, Void> {

    public static final String TABLENAME = "CLASSIFY_BEAN";

    /**
     * Properties of entity ClassifyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties{
        /**
         * Ordinals 0 to 3 give the cursor offsets used in readEntity; false marks that none is a
         * primary key.
         */
        public final static Property ClassifyId = new Property(0, String.class, "classifyId", false, "CLASSIFY_ID");
        public final static Property ClassifyName = new Property(1, String.class, "classifyName", false, "CLASSIFY_NAME");
        public final static Property ClassifyColor = new Property(2, String.class, "classifyColor", false, "CLASSIFY_COLOR");
        public final static Property ClassifyThumb = new Property(3, String.class, "classifyThumb", false, "CLASSIFY_THUMB");
    }


    public ClassifyBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ClassifyBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is skipped instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is UNIQUE or NOT NULL, so duplicate and all-NULL rows can both be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASSIFY_BEAN\" (" + //
                "\"CLASSIFY_ID\" TEXT," + // 0: classifyId
                "\"CLASSIFY_NAME\" TEXT," + // 1: classifyName
                "\"CLASSIFY_COLOR\" TEXT," + // 2: classifyColor
                "\"CLASSIFY_THUMB\" TEXT);"); // 3: classifyThumb
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASSIFY_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassifyBean entity) {
        // Clearing first matters because the statement is reused: a null field is skipped below
        // and must bind as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        String classifyId = entity.getClassifyId();
        if (classifyId != null) {
            // Column ordinal 0 binds at index 1; each later column follows at ordinal plus one.
            stmt.bindString(1, classifyId);
        }
 
        String classifyName = entity.getClassifyName();
        if (classifyName != null) {
            stmt.bindString(2, classifyName);
        }
 
        String classifyColor = entity.getClassifyColor();
        if (classifyColor != null) {
            stmt.bindString(3, classifyColor);
        }
 
        String classifyThumb = entity.getClassifyThumb();
        if (classifyThumb != null) {
            stmt.bindString(4, classifyThumb);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassifyBean entity) {
        // Same logic as the DatabaseStatement overload, for Android's SQLiteStatement; both must
        // stay in step.
        stmt.clearBindings();
 
        String classifyId = entity.getClassifyId();
        if (classifyId != null) {
            stmt.bindString(1, classifyId);
        }
 
        String classifyName = entity.getClassifyName();
        if (classifyName != null) {
            stmt.bindString(2, classifyName);
        }
 
        String classifyColor = entity.getClassifyColor();
        if (classifyColor != null) {
            stmt.bindString(3, classifyColor);
        }
 
        String classifyThumb = entity.getClassifyThumb();
        if (classifyThumb != null) {
            stmt.bindString(4, classifyThumb);
        }
    }

    /**
     * There is no key column, so the row id from the insert is not written back to the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(ClassifyBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(ClassifyBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(ClassifyBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public ClassifyBean readEntity(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity. Each NULL column becomes a Java null
        // here, which replaces the "" defaults.
        ClassifyBean entity = new ClassifyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // classifyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classifyName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classifyColor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // classifyThumb
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassifyBean entity, int offset) {
        // Updates only the four persisted strings of an existing bean and leaves subClassify
        // untouched.
        entity.setClassifyId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassifyName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassifyColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassifyThumb(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null because the table has no key column.
        return null;
    }    
}
