/*
 * Holds one forum post: its content, the issuer's details, like and comment counters, a location,
 * share data, a list of thumbnail strings and the attached comments. Only getters and setters are
 * defined, so no count is checked or kept in step with any list.
 */
package com.example.ksbk.mybaseproject.Bean.Forum;

import java.util.ArrayList;
import java.util.List;

public class Post {
    /**
     * Stored independently of comments. Nothing keeps commentNum equal to comments.size(), so the
     * two can differ.
     */
    int commentNum;
    /**
     * Starts as an empty ArrayList, so getComments returns a usable list until setComments
     * replaces it, possibly with null.
     */
    List<CommentForumBean> comments=new ArrayList<>();
    String content;
    String id;
    /**
     * An int flag with no meaning fixed here. Changing it does not adjust likeNum.
     */
    int isLike;
    String issuerId;
    String issuerName;
    String issuerThumb;
    String issuerTime;
    /**
     * Counter kept separately from isLike. A caller that toggles a like must update both fields
     * itself.
     */
    int likeNum;

    String location;
    String share;
    String shareLink;
    String shareName;
    String shareThum;
    /**
     * Has no default, unlike comments, so getThumb returns null until setThumb is called.
     */
    List<String> thumb;

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to it changes this Post.
     */
    public List<CommentForumBean> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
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

    public int getLikeNum() {
        return likeNum;
    }

    public String getLocation() {
        return location;
    }

    public String getShare() {
        return share;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareName() {
        return shareName;
    }

    public String getShareThum() {
        return shareThum;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setComments(List<CommentForumBean> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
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

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public void setShareThum(String shareThum) {
        this.shareThum = shareThum;
    }

    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }
}
