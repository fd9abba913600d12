/*
 * Exposes MainActivity's class so code in this package can refer to the main screen.
 */
package com.example.ksbk.mybaseproject;

import com.example.ksbk.corn.MainActivity;

/**
 * 主activity
 */
public class MainActivityRef {

    public static final Class mainActivityClass = MainActivity.class;

}
