/*
 * Holds the app-wide default currency code as a public static field that can be changed.
 */
package com.example.ksbk.mybaseproject.common;

public class CurrencyConstants {
    /**********************************************************************
     * 以下是全局变量的地方
     */
    public static String defaultCurrency = "RMB";//默认币种


}
