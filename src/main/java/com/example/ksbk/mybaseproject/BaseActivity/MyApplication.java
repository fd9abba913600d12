/*
 * On each process start, before any activity, sets the static appContext, creates the CacheDb
 * singleton and calls loadSkin on the skin manager.
 */
package com.example.ksbk.mybaseproject.BaseActivity;

import android.app.Application;
import android.content.Context;

import com.example.ksbk.mybaseproject.repository.CacheDb;

import skin.support.SkinCompatManager;

public class MyApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        CacheDb.getInstance(this);
        SkinCompatManager.init(this).loadSkin();
    }
}
