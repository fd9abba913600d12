/*
 * Writes text into the app's cache directory through MyApplication.appContext, which
 * MyApplication.onCreate must already have set. A write failure is only logged, and the path is
 * returned either way.
 */
package com.example.ksbk.corn.util;

import app.util.Logger;

import com.example.ksbk.mybaseproject.BaseActivity.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps an article's page as a file in the app's cache, so the web view can load it by file:// path.
 */
public class HtmlCacheUtil {

    /**
     * Writes html (UTF-8) to fileName in the cache directory and returns the file's absolute path.
     */
    public static String cacheHtml(String html, String fileName) {
        File file = new File(MyApplication.appContext.getCacheDir(), fileName);
        // try-with-resources closes the stream also when write throws; FileOutputStream overwrites
        // a file of the same name.
        try (OutputStream out = new FileOutputStream(file)) {
            // Naming UTF-8 can throw UnsupportedEncodingException, an IOException, which the catch
            // also covers.
            out.write(html.getBytes("UTF-8"));
        } catch (IOException e) {
            Logger.logError(e);
        }
        return file.getAbsolutePath();
    }
}
