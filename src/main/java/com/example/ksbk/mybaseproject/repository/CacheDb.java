/*
 * Holds one process-wide greenDAO session over the cache.db database, opened writable when the
 * instance is first created. getInstance creates the instance on demand, while peekInstance only
 * returns it and gives null if getInstance has not run yet.
 */
package com.example.ksbk.mybaseproject.repository;

import android.content.Context;

import com.example.ksbk.corn.javaBean.DaoMaster;
import com.example.ksbk.corn.javaBean.DaoSession;

import org.greenrobot.greendao.database.Database;

public class CacheDb {
    private static CacheDb instance;
    private DaoSession session;

    private CacheDb(Context context) {
        // greenDAO's DevOpenHelper drops and recreates all tables on a schema upgrade, so cached
        // data does not survive a version change.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "cache.db");
        Database db = helper.getWritableDb();
        this.session = new DaoMaster(db).newSession();
    }

    public static CacheDb getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheDb.class) {
                if (instance == null) {
                    instance = new CacheDb(context);
                }
            }
        }
        return instance;
    }

    public static CacheDb peekInstance() {
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
