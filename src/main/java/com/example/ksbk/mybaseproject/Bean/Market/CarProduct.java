/*
 * Models one cart line item as a leaf in the StackModel check tree. getStackChild returns null, so
 * checking an item only reports upward to its father. Gson @SerializedName annotations map cart
 * JSON keys such as goods_price, goods_number and shipping_fee onto the fields. The class is
 * Serializable while father is transient, so a deserialized copy has no parent link.
 */
package com.example.ksbk.mybaseproject.Bean.Market;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarProduct extends StackModel implements Serializable {
    @SerializedName("thumb")
    String productThum;
    /**
     * Price is a float, so sums of several items can carry rounding error.
     */
    @SerializedName("goods_price")
    float productPrice;
    String cart_id;
    @SerializedName("goods_name")
    String productName;
    @SerializedName("goods_number")
    int productNum;
    @SerializedName("goods_id")
    String productID;
    /**
     * Defaults to "" rather than null, so string concatenation with the unit never shows "null".
     */
    @SerializedName("unit")
    String productUnit = "";
    @SerializedName("remark")
    String currentRemark;
    @SerializedName("shipping_fee")
    int freight;
    /**
     * The sale state is kept as a String mapped from is_on_sale. The default is "", so an unset
     * value equals no specific state string.
     */
    @SerializedName("is_on_sale")
    String onSale = "";
    /**
     * Wraps the item's attribute list, which comes under the JSON key detail inside PropertyBean.
     */
    PropertyBean property;

    public String getCart_id() {
        return cart_id;
    }

    public String getCurrentRemark() {
        return currentRemark;
    }

    /**
     * Returns the same field as getStackFather.
     */
    public StackModel getFather() {
        return father;
    }

    public int getFreight() {
        return freight;
    }

    public String getOnSale() {
        return onSale;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNum() {
        return productNum;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public String getProductThum() {
        return productThum;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public PropertyBean getProperty() {
        return property;
    }



    /**
     * StackModel.setStackStatus calls this to find the parent it must notify through updateStatus.
     */
    @Override
    public StackModel getStackFather() {
        return father;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setCurrentRemark(String currentRemark) {
        this.currentRemark = currentRemark;
    }

    /**
     * Links this item to a parent, such as a Store. After this, checking or unchecking the item
     * makes that parent recompute its own state.
     */
    public void setFather(StackModel father) {
        this.father = father;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }
    public static class Relation{
        private String id;
        private float price;
        private String value;

        public String getId() {
            return id;
        }

        public float getPrice() {
            return price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(float price) {
            this.price = price;
        }
    }
    /**
     * An inner, non-static class, so each instance holds a reference to its enclosing CarProduct.
     * It reuses Product.PropertyBean type/value pairs for the list.
     */
    public class PropertyBean implements Serializable {
        @SerializedName("detail")
        private List<Product.PropertyBean> property;

        public List<Product.PropertyBean> getProperty() {
            return property;
        }

        public void setProperty(List<Product.PropertyBean> property) {
            this.property = property;
        }
    }

    public void setOnSale(String onSale) {
        this.onSale = onSale;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductThum(String productThum) {
        this.productThum = productThum;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public void setProperty(PropertyBean property) {
        this.property = property;
    }

    /**
     * Null until setFather. While it is null, check changes reach no parent. Not serialized: a
     * passed copy reports to no parent.
     */
    public transient StackModel father = null;




    /**
     * Returning null makes this a leaf. checkChildStatus then returns the item's own isChecked,
     * and setStackStatus pushes nothing downward.
     */
    @Override
    public List<? extends StackModel> getStackChild() {
        return null;
    }
}
