/*
 * Holds one profile snapshot with getters only; having no setters, its fields can only be filled
 * reflectively, as by a JSON mapper. is_vip, buy_record and read_record are ints and balance a
 * double, while credit and vip_time stay strings. Province, city, county, street and phone are the
 * address parts that ModifyAddressActivity receives with the whole object.
 */
package com.example.ksbk.corn.javaBean;

import java.io.Serializable;

/**
 * The signed-in user's profile and account figures, as user/center and user/userinfo_get answer them.
 * Serializable, because it is handed to ModifyAddressActivity as an extra.
 */
public class UserInfo implements Serializable {
    private String avator;
    private String nickname;
    private String sex;
    private int is_vip;
    /**
     * vip_time is kept as the string it came in; no date parsing happens here.
     */
    private String vip_time;
    private int buy_record;
    private int read_record;
    private String credit;
    private double balance;
    private String province;
    private String city;
    private String county;
    private String street;
    private String phone;

    public String getAvator() {
        return avator;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getVip_time() {
        return vip_time;
    }

    public int getBuy_record() {
        return buy_record;
    }

    public int getRead_record() {
        return read_record;
    }

    public String getCredit() {
        return credit;
    }

    public double getBalance() {
        return balance;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getStreet() {
        return street;
    }

    public String getPhone() {
        return phone;
    }
}
