/*
 * Holds sign-in data: a total, a count of consecutive sign-in days, and raw sign records that init
 * turns into a list of yyyy-MM-dd date strings.
 */
package com.example.ksbk.mybaseproject.Bean.Setting;

import app.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到信息
 */

public class SignIn {

    private int total;

    /**
     * 连续签到天数
     */
    private int continuation;

    /**
     * Raw records, read only by init; no accessor in this class sets them.
     */
    private List<SignDaysBean> sign_days;

    /**
     * 签到日期列表
     */
    private List<String> signList;

    public int getContinuation() {
        return continuation;
    }

    public List<String> getSignList() {
        return signList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Rebuilds signList from scratch by parsing each sign_time as a long and formatting it, so
     * getSignList reflects sign_days only after this runs. A non-numeric time throws
     * NumberFormatException, and a null sign_days throws NullPointerException.
     */
    public void init() {
        signList = new ArrayList<>();
        String date;
        for (SignDaysBean day : sign_days) {
            date = DateUtil.formatTime(Long.parseLong(day.getSign_time()), "yyyy-MM-dd");
            signList.add(date);
        }
    }

    public void setContinuation(int continuation) {
        this.continuation = continuation;
    }

    public void setSignList(List<String> signList) {
        this.signList = signList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class SignDaysBean {
        private String sign_time;

        public String getSign_time() {
            return sign_time;
        }

        public void setSign_time(String sign_time) {
            this.sign_time = sign_time;
        }
    }
}
