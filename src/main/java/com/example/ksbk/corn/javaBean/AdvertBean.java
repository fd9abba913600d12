/*
 * Holds one advert entry that Gson fills from JSON, with the keys article_id and redirect_type
 * mapped onto camel-case fields. Its fields are read and written only through the plain getters
 * and setters below.
 */
package com.example.ksbk.corn.javaBean;

import com.google.gson.annotations.SerializedName;

public class AdvertBean {
    @SerializedName("article_id")
    private String articleId;
    private String id;
    /**
     * Starts at 1, so a JSON object without is_bigpage leaves 1 here when Gson builds the bean
     * through the implicit no-argument constructor.
     */
    private int is_bigpage=1;

    public String getArticleId() {
        return articleId;
    }

    public String getId() {
        return id;
    }

    public int getIs_bigpage() {
        return is_bigpage;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_bigpage(int is_bigpage) {
        this.is_bigpage = is_bigpage;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Declared after the accessors, but Gson still reads the JSON key redirect_type into it, and
     * an absent key leaves 0.
     */
    @SerializedName("redirect_type")
    private int redirectType;
    private String thumb;
    private String url;
}
