/*
 * Holds one comment that Gson fills from JSON, with snake-case keys such as comment_id, is_like
 * and like_num mapped onto camel-case fields. Every field is reached only through its getter and
 * setter.
 */
package com.example.ksbk.corn.javaBean;

import com.google.gson.annotations.SerializedName;

public class CommentBean {
    private String avatar;
    @SerializedName("comment_id")
    private String commentId;
    private String content;
    @SerializedName("is_like")
    private int isLike;
    @SerializedName("issue_time")
    private String issueTime;
    @SerializedName("like_num")
    private int likeNum;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setName(String name) {
        this.name = name;
    }
}
