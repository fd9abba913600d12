/*
 * Holds the result of a login: user id, token, a has_username string, an open id and an int
 * payword. save writes part of this to storage through PrefsHelper; the other methods are plain
 * getters and setters.
 */
package com.example.ksbk.mybaseproject.Bean.Account;

import android.content.Context;

import app.util.PrefsHelper;

public class Login {
    String user_id;
    String token;
    /**
     * Starts as "" rather than null, so getHas_username returns "" until a value is set.
     */
    String has_username = "";
    String openid;

    public String getHas_username() {
        return has_username;
    }

    public String getOpenid() {
        return openid;
    }

    public int getPayword() {
        return payword;
    }

    int payword;


    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Writes id, token, payword and an isLogin flag that is always true, each under a fixed key.
     * has_username and openid are not stored. Set user_id and token first, or their null values
     * are what get passed to put.
     */
    public void save(Context context) {
        PrefsHelper.getInstance(context).put("id", getUser_id());
        PrefsHelper.getInstance(context).put("token", getToken());
        PrefsHelper.getInstance(context).put("isLogin", Boolean.valueOf(true));
        PrefsHelper.getInstance(context).put("pay_password", Integer.valueOf(getPayword()));
    }

    public void setHas_username(String has_username) {
        this.has_username = has_username;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPayword(int payword) {
        this.payword = payword;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


}
