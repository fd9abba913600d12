/*
 * Maps one address JSON object onto fields, renaming keys through @SerializedName (for example
 * "receiver" into name), and travels between screens as a Parcelable. The Parcel constructor reads
 * the thirteen strings in exactly the order writeToParcel writes them; adding, removing or moving
 * a field needs the same change in both, or every later field is read into the wrong slot. CREATOR
 * is the static field Android looks up to rebuild an instance from a Parcel. addressId, country,
 * province, city and district have getters only, while the other fields can also be set.
 */
package com.example.ksbk.mybaseproject.Bean.Addess;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One shipping address of the user, as address/address_list gives it. The JSON keys are the
 * param names the screens send back in add_address and edit_address.
 */
public class Address implements Parcelable {
    @SerializedName("address_id")
    private String addressId;
    private String country;
    private String province;
    private String city;
    private String district;
    @SerializedName("address")
    private String info;
    @SerializedName("receiver")
    private String name;
    @SerializedName("zipcode")
    private String postCode;
    @SerializedName("telephone")
    private String phone;
    private String email;
    private String region;
    @SerializedName("region_name")
    private String regionName;
    /** "1" marks the default address. */
    @SerializedName("is_default")
    private String isDefault;

    /**
     * Gson uses this no-arg constructor when one exists, and a screen can use it to build a new
     * address from scratch.
     */
    public Address() {
    }

    /**
     * Protected, so only CREATOR and subclasses build from a Parcel.
     */
    protected Address(Parcel in) {
        addressId = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        info = in.readString();
        name = in.readString();
        postCode = in.readString();
        phone = in.readString();
        email = in.readString();
        region = in.readString();
        regionName = in.readString();
        // readString gives back null for a written null, so missing fields round-trip as null.
        isDefault = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressId);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(info);
        dest.writeString(name);
        dest.writeString(postCode);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(region);
        dest.writeString(regionName);
        dest.writeString(isDefault);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name; without it unparcelling an Address fails.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            // Gives an array of nulls of the given size, which the Parcel then fills.
            return new Address[size];
        }
    };

    public String getAddressId() {
        return addressId;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
