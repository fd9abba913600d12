/*
 * Mutable holder of a place text and its coordinates, filled through setters and read through
 * getters with no checking. A float keeps about seven significant digits, so a longitude near 113
 * is held to roughly 0.00001 degree.
 */
package com.example.ksbk.mybaseproject.Bean.Addess;

/**
 * A place the device was found at: its description and coordinates.
 */
public class LocationBean {
    private String location;
    private float longitude;
    private float latitude;

    public LocationBean() {
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }
}
