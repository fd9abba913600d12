/*
 * Three strings, id, name and thumb, with getters only, so code outside this package cannot change
 * them.
 */
package com.example.ksbk.mybaseproject.Bean;

/**
 * A forum user as the search lists show one.
 */
public class User {
    String id;
    String name;
    String thumb;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }
}
