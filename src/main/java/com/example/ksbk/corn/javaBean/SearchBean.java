/*
 * Plain holder for one search result item: text fields for id, title, content and issue time plus
 * one int flag, read and written through getters and setters.
 */
package com.example.ksbk.corn.javaBean;

public class SearchBean {

    private String issue_time;
    private String article_id;
    private String title;
    /**
     * An int rather than a boolean, so an unset value reads as 0 and any other number is stored as
     * given.
     */
    private int is_bigpage;
    private String content;

    public String getIssue_time() {
        return issue_time;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_bigpage() {
        return is_bigpage;
    }

    public String getContent() {
        return content;
    }

    public void setIssue_time(String issue_time) {
        this.issue_time = issue_time;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIs_bigpage(int is_bigpage) {
        this.is_bigpage = is_bigpage;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
