package com.example.ksbk.corn.javaBean;

public class Recharge {

    /**
     * Every field starts null until its setter runs, and all values, including credit and both
     * prices, are kept as text, so any arithmetic on them needs parsing by the caller.
     */
    private String recharge_id;
    private String credit;
    private String origin_price;
    private String real_price;

    public String getRecharge_id() {
        return recharge_id;
    }

    public String getCredit() {
        return credit;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setRecharge_id(String recharge_id) {
        this.recharge_id = recharge_id;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }
}
