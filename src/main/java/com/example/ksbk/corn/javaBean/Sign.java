/*
 * Has getters only, so the three values stay as they were filled; points and time are strings for
 * callers to parse.
 */
package com.example.ksbk.corn.javaBean;

/**
 * One entry of the points earned (user/credit_get): what it was for, how many points, and when
 * (unix seconds).
 */
public class Sign {
    private String msg;
    private String integral;
    private String create_time;

    public String getMsg() {
        return msg;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCreate_time() {
        return create_time;
    }
}
