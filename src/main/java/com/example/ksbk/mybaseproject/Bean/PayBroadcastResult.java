/*
 * Carries the outcome of a payment: the channel as a PayType of WECHAT, ALIPAY or NORMAL, a
 * success flag and an info string. It holds data only.
 */
package com.example.ksbk.mybaseproject.Bean;

public class PayBroadcastResult {
    public enum PayType {WECHAT, ALIPAY,NORMAL}

    PayType type;
    boolean result;
    String info;

    /**
     * Leaves type null, result false and info null.
     */
    public PayBroadcastResult() {

    }

    public PayBroadcastResult(PayType type, boolean result, String info) {
        this.type = type;
        this.result = result;
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public PayType getType() {
        return type;
    }

    /**
     * True means the payment succeeded.
     */
    public boolean isResult() {
        return result;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setType(PayType type) {
        this.type = type;
    }
}
