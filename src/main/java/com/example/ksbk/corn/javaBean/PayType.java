/*
 * Plain holder for one payment option, with four text fields set and read through matching setters
 * and getters; no field is checked, so any may stay null.
 */
package com.example.ksbk.corn.javaBean;

public class PayType {

    private String pay_id;
    private String pay_name;
    private String thumb;
    private String remark;

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getRemark() {
        return remark;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
