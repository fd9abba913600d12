/*
 * Loads Typefaces from the app's assets; getIconFont returns the icon font at fonts/icomoon.ttf,
 * calling createFromAsset on every call.
 */
package com.example.ksbk.mybaseproject.Util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    private static Typeface loadTypeface(Context context, String path) {
        return Typeface.createFromAsset(context.getAssets(), path);

    }

    public static Typeface getIconFont(Context context) {
        return loadTypeface(context, "fonts/icomoon.ttf");
    }

}
