/*
 * Plain holder for one VIP plan with five text fields, including an id, a price and a unit, set
 * and read through getters and setters with no checks.
 */
package com.example.ksbk.corn.javaBean;

public class Vip {

    private String name;
    /**
     * Price is text and unit a separate field, so the amount and its unit are read separately and
     * price must be parsed for arithmetic.
     */
    private String price;
    private String unit;
    private String thumb;
    private String vip_id;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVip_id() {
        return vip_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }
}
