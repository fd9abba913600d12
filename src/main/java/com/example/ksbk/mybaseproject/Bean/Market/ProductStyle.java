/*
 * Describes a product's style options: a title over a list of DataBean choices, each with an id, a
 * long prime and a value. The nested Relation describes a stock-keeping combination with an id,
 * price, stock count and a contrast list of strings. None of these types hold logic beyond
 * canChoosed.
 */
package com.example.ksbk.mybaseproject.Bean.Market;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductStyle {

    private String title;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Serializable because Product, which is Serializable, stores a Relation in currentStyle.
     * Writing out a Product with a style set needs this.
     */
    public static class Relation implements Serializable {
        private String id;
        private float price;
        /**
         * Stock for this combination, mapped from goods_number. canChoosed decides from it.
         */
        @SerializedName("goods_number")
        private int goodsNumber;
        private List<String> contrast;

        /**
         * True only when goodsNumber is above 0. For example, 3 gives true, while 0 or a negative
         * stock gives false.
         */
        public boolean canChoosed() {
            return goodsNumber > 0;
        }

        public List<String> getContrast() {
            return contrast;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }

        public String getId() {
            return id;
        }

        public float getPrice() {
            return price;
        }

        public void setContrast(List<String> contrast) {
            this.contrast = contrast;
        }

        public void setGoodsNumber(int goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(float price) {
            this.price = price;
        }
    }

    /**
     * Not Serializable, unlike Relation, so a DataBean cannot travel inside a serialized object.
     */
    public static class DataBean {
        private String id;
        private long prime;
        private String value;

        public String getId() {
            return id;
        }

        public long getPrime() {
            return prime;
        }

        public String getValue() {
            return value;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrime(long prime) {
            this.prime = prime;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
