/*
 * Holds a single path string, read-only outside its package through getUrl.
 */
package com.example.ksbk.mybaseproject.Bean;

/**
 * One picture of a product (goods/goods_detail "photo"): a path on the shop's image host.
 */
public class Photo {
    String url;

    public String getUrl() {
        return url;
    }
}
