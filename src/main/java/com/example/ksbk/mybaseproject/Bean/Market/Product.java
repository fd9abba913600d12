/*
 * Models a product for display and purchase, with Gson @SerializedName mappings for name, price,
 * thumbnail, id, unit, attr text, sale flag, average score, shipping fee and sales count. It also
 * carries a quantity, remark and ProductStyle.Relation chosen for this product. As a StackModel
 * leaf with no children, it can only report check changes to its father. The class is
 * Serializable, but father is transient and is lost in a copy.
 */
package com.example.ksbk.mybaseproject.Bean.Market;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Product extends StackModel implements Serializable{
    @SerializedName("goods_name")
    String productName;

    /**
     * Mapped from avg_score and kept as a float with no range check here.
     */
    @SerializedName("avg_score")
    float avgScore;
    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }


    @SerializedName("goods_price")
    float productPrice;
    String currentRemark;
    @SerializedName("thumb")
    String productThum;
    @SerializedName("goods_id")
    String productID;
    /**
     * Defaults to "RMB" and is never read from an annotated JSON key.
     */
    String moneyUnit = "RMB";
    @SerializedName("unit")
    String productUnit = "";
    /**
     * Mapped from the JSON key attr. The default is "", so getIntro returns "" rather than null
     * when the key is absent.
     */
    @SerializedName("attr")
    String intro = "";
    @SerializedName("is_on_sale")
    String onSale = "";

    /**
     * Defaults to 1, while productNum defaults to 0. The two quantities are separate fields, and
     * neither is derived from the other.
     */
    int currentNum = 1;

    public int getCurrentNum() {
        return currentNum;
    }

    public String getCurrentRemark() {
        return currentRemark;
    }

    public ProductStyle.Relation getCurrentStyle() {
        return currentStyle;
    }
    /**
     * Null until setCurrentStyle is called. The value is a ProductStyle.Relation holding a style's
     * id, price and goods_number. That class is Serializable, so it can be written out along with
     * this Product.
     */
    ProductStyle.Relation currentStyle;

    public StackModel getFather() {
        return father;
    }

    public int getFreight() {
        return freight;
    }

    public String getIntro() {
        return intro;
    }

    public String getMoneyUnit() {
        return moneyUnit;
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

    public List<PropertyBean> getProperty() {
        return property;
    }

    /**
     * Mapped from shipping_fee as an int, unlike the float price.
     */
    @SerializedName("shipping_fee")
    int freight;
    int productNum;

    /**
     * Mapped from sale_number. The field is read-only apart from setSaleNumber.
     */
    @SerializedName("sale_number")
    int saleNumber;
    private List<PropertyBean> property;

    public int getSaleNumber() {
        return saleNumber;
    }

    /**
     * Returning null makes a Product a leaf in the StackModel tree. Its checkChildStatus is just
     * its own isChecked.
     */
    @Override
    public List<? extends StackModel> getStackChild() {
        return null;
    }

    @Override
    public StackModel getStackFather() {
        return father;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setCurrentRemark(String currentRemark) {
        this.currentRemark = currentRemark;
    }

    public void setCurrentStyle(ProductStyle.Relation currentStyle) {
        this.currentStyle = currentStyle;
    }

    public void setFather(StackModel father) {
        this.father = father;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMoneyUnit(String moneyUnit) {
        this.moneyUnit = moneyUnit;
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

    public void setProperty(List<PropertyBean> property) {
        this.property = property;
    }

    public void setSaleNumber(int saleNumber) {
        this.saleNumber = saleNumber;
    }

    /**
     * A static nested class, so it can be created and serialized without a Product instance.
     */
    public static class PropertyBean implements Serializable {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Null by default, so a Product reports check changes to no parent. Not serialized: a passed
     * copy reports to no parent.
     */
    public transient StackModel father = null;
}
