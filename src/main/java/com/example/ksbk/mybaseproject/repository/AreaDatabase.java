/*
 * Makes sure a bundled area database exists in the app's databases folder by copying it from a raw
 * resource when the process-wide instance is first created. The copy is skipped when a preference
 * flag records that it was done or when the file is already present. After a complete copy the
 * flag is set; a failed copy removes the partial file.
 */
package com.example.ksbk.mybaseproject.repository;

import android.content.Context;

import app.util.PrefsHelper;

import com.gz.gartarex.corn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 本地持久化区域数据：
 * 1. 首次启动，拷贝库
 */

public class AreaDatabase {
    private static AreaDatabase instance;
    private String dbPath;
    private Context context;

    private AreaDatabase(Context context) {
        this.context = context;
        // The app's own databases folder, as SQLite opens it.
        this.dbPath = context.getDatabasePath("area.db").getParent() + "/";
        copyAreaDb();// 复制本地区域数据
    }

    /**
     * Lazily creates the single instance with double-checked locking; the context from the first
     * call is kept, and contexts passed on later calls are ignored.
     */
    public static AreaDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AreaDatabase.class) {
                if (instance == null) {
                    instance = new AreaDatabase(context);
                }
            }
        }
        return instance;
    }

    private boolean areaDbExists() {
        File file = new File(dbPath + "area.db");
        return file.exists();
    }

    private void copyAreaDb() {
        try {
            if (isCopyFlagSet()) {
                return;
            }

            if (areaDbExists()) {
                return;
            }

            InputStream inputStream = context.getResources().openRawResource(R.raw.area);
            new File(dbPath).mkdir();
            FileOutputStream fileOutputStream = new FileOutputStream(dbPath + "area.db");
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
            // bytes is written as soon as it is read.
            while ((length = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.close();
            inputStream.close();

            markCopied();
        } catch (IOException e) {
            e.printStackTrace();
            // A part copy is removed, so that the next process copies it again.
            new File(dbPath + "area.db").delete();
        }
    }

    private boolean isCopyFlagSet(){
        return PrefsHelper.getInstance(context).getBoolean("db_flag");
    }

    private void markCopied(){
        // Besides setting db_flag, which isCopyFlagSet reads, this also stores 0 under db_set.
        PrefsHelper.getInstance(context).put("db_set", 0);
        PrefsHelper.getInstance(context).put("db_flag", true);
    }
}
