/*
 * Plain holder for one payment record with nine text fields, each paired with a getter and setter;
 * nothing is validated or converted, and unset fields read back as null.
 */
package com.example.ksbk.corn.javaBean;

public class RechargeRecord {

    private String serial_number;
    private String title;
    private String goods_id;
    /**
     * price and pay_fee are separate text fields; nothing here relates one to the other.
     */
    private String price;
    /**
     * type is free text; no set of allowed values is enforced here.
     */
    private String type;
    private String msg;
    private String pay_name;
    /**
     * The time is kept as an unparsed string, so ordering or date math needs conversion by the
     * caller.
     */
    private String pay_time;
    private String pay_fee;

    public String getSerial_number() {
        return serial_number;
    }

    public String getTitle() {
        return title;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }
}
