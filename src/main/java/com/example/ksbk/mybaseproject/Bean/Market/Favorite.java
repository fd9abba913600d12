/*
 * Serializable, so a whole favourite can be put into a Bundle or intent. Its six strings have
 * getters and no setters. id names the product or store itself and favoriteId the favourite entry,
 * so the two must not be swapped.
 */
package com.example.ksbk.mybaseproject.Bean.Market;

import java.io.Serializable;

/**
 * A favourite of the user (follow/follow_list): a product or a store (id), with the favourite's own
 * id (favoriteId) that follow/follow_del takes. A forum post can share it (name, thumb, url).
 */
public class Favorite implements Serializable {
    String id;
    String favoriteId;
    String name;
    String desc;
    String thumb;
    String url;

    public String getId() {
        return id;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
