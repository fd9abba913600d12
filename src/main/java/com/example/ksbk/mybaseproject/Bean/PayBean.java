/*
 * Describes one payment method with an int id, a name and an info string. It holds only
 * constructors, getters and setters.
 */
package com.example.ksbk.mybaseproject.Bean;

public class PayBean {
    private int pay_id;
    private String pay_name;
    private String pay_info;

    public PayBean() {
    }

    /**
     * Parameters come as id, info, name. This is not the order the fields are declared in, so
     * callers must pass info before name.
     */
    public PayBean(int pay_id, String pay_info, String pay_name) {
        this.pay_id = pay_id;
        this.pay_info = pay_info;
        this.pay_name = pay_name;
    }

    public int getPay_id() {
        return pay_id;
    }

    public String getPay_info() {
        return pay_info;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_id(int pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }
}
