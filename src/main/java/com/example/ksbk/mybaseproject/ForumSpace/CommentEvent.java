/*
 * Carries a comment the server has accepted through EventBus to any registered subscriber, such as
 * the forum list.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import com.example.ksbk.mybaseproject.Bean.Forum.CommentForumBean;

/**
 * 添加评论eventBus数据传递
 */

public class CommentEvent {
    public CommentEvent(CommentForumBean comment) {
        this.comment = comment;
    }

    public CommentForumBean getComment() {
        return comment;
    }

    CommentForumBean comment;
}
