/*
 * Holds one comment's fields as package-private strings, read through getters. Only content and
 * the four reply and topic links have setters, so outside this package those can change after
 * creation while id and the issuer fields cannot. Code inside the package can still set any field
 * directly.
 */
package com.example.ksbk.mybaseproject.Bean.Forum;

/**
 * A comment on a forum post, or a reply to another comment (replyCommentId, replyName).
 */
public class CommentForumBean {
    String id;
    String content;
    String issuerId;
    String issuerName;
    String issuerThumb;
    String replyId;
    String replyCommentId;
    String replyName;
    String topicId;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIssuerId() {
        return issuerId;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getIssuerThumb() {
        return issuerThumb;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
