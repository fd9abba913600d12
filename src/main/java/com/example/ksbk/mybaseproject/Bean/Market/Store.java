/*
 * A store group in the cart: a store id and name, plus its CarProduct list mapped from the JSON
 * key goods. It is the middle level of the StackModel check tree, with those products as its
 * children, so checking a store checks every product in it.
 */
package com.example.ksbk.mybaseproject.Bean.Market;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Store extends StackModel{
    @SerializedName("goods")
    List<CarProduct> productList;
    @SerializedName("store_name")
    String storeName;

    public List<CarProduct> getProductList() {
        return productList;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getStoreName() {
        return storeName;
    }

    @SerializedName("store_id")
    String storeID;

    public void setProductList(List<CarProduct> productList) {
        this.productList = productList;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Null by default, so a store reports check changes to no parent. This field is not transient.
     */
    public StackModel father = null;

    /**
     * Returns the stored list itself. If it is null, the store behaves as a leaf.
     */
    @Override
    public List<? extends StackModel> getStackChild() {
        return productList;
    }

    @Override
    public StackModel getStackFather() {
        return father;
    }
}
