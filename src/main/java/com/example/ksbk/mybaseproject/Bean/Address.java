/*
 * Immutable pair of a numeric area id and its name, set once in the constructor; it is a different
 * class from Bean.Addess.Address, the shipping address.
 */
package com.example.ksbk.mybaseproject.Bean;

/**
 * One row of the local area data (a province, city or county): its id and name.
 */
public class Address {
    private int addressId;
    private String addressName;

    public Address(int addressId, String addressName) {
        this.addressId = addressId;
        this.addressName = addressName;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }
}
