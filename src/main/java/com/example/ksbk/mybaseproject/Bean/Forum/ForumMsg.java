/*
 * Holds one forum message: its id and text, the forum it belongs to, the issuer's id, name,
 * thumbnail and time, the id of the comment it replies to, and an int type. It has only getters
 * and setters, so nothing is validated and every String stays null until set.
 */
package com.example.ksbk.mybaseproject.Bean.Forum;

public class ForumMsg {
    String id;
    String comment;
    String forumId;
    String issuerId;
    String issuerName;
    String issuerThumb;
    /**
     * Kept as a String, with no parsing or format check in this class.
     */
    String issuerTime;
    /**
     * Id of the comment this message answers. It stays null when the message replies to no comment
     * or the value was never set.
     */
    String replyCommentId;
    /**
     * Defaults to 0 when never set. The code here gives its values no meaning.
     */
    int type;

    public String getComment() {
        return comment;
    }

    public String getForumId() {
        return forumId;
    }

    public String getId() {
        return id;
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

    public String getIssuerTime() {
        return issuerTime;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public int getType() {
        return type;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssuerId(String issuerId) {
        this.issuerId = issuerId;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setIssuerThumb(String issuerThumb) {
        this.issuerThumb = issuerThumb;
    }

    public void setIssuerTime(String issuerTime) {
        this.issuerTime = issuerTime;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setType(int type) {
        this.type = type;
    }


}
