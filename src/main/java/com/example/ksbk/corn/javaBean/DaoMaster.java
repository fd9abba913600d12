/*
 * Sets up the SQLite schema for three entity tables and hands out sessions over it.
 * createAllTables and dropAllTables call each table's DAO in the same fixed order. The open
 * helpers run them when Android creates or upgrades the database file. The constructor registers
 * the same three DAO classes so newSession can build a DaoSession from their configs, and
 * newDevSession chains the steps: open a writable database through DevOpenHelper, wrap it in a
 * DaoMaster, then open a session.
 */
package com.example.ksbk.corn.javaBean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to every open helper and to the superclass; raising it makes Android call onUpgrade
     * on an existing database whose stored version is lower, e.g. stored 1 against 2 here.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        ClassifyBeanDao.createTable(db, ifNotExists);
        SearchRecordDao.createTable(db, ifNotExists);
        ArticleBeanDao.createTable(db, ifNotExists);

    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        ClassifyBeanDao.dropTable(db, ifExists);
        SearchRecordDao.dropTable(db, ifExists);
        ArticleBeanDao.dropTable(db, ifExists);

    }

    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so the CREATE fails if a table already exists; this runs only
            // on a fresh file or right after dropAllTables.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so a missing table does not stop the upgrade, then recreates
            // empty tables; every stored row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ClassifyBeanDao.class);
        registerDaoClass(SearchRecordDao.class);
        registerDaoClass(ArticleBeanDao.class);

    }

    @Override
    public DaoSession newSession() {
        // Defaults to session-scoped identity, so entities cached by one session are not shared
        // with another.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds its own helper and writable database, so callers that want one database
        // should keep and reuse the returned session.
        org.greenrobot.greendao.database.Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
