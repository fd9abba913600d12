/*
 * Paged forum list that also sends likes and comments. Both actions send an authenticated request
 * and, on success, post an EventBus event rather than changing any list, so whichever subscriber
 * holds the affected data applies the change. Failures have no handler here, so no event is posted
 * for them.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.content.Context;


import com.example.ksbk.mybaseproject.Bean.Forum.CommentForumBean;
import com.example.ksbk.mybaseproject.Util.paging.PagedListView;
import com.example.ksbk.mybaseproject.network.RequestBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 论坛操作 点赞 评论
 */

public class ForumActions<T> extends PagedListView<T> {
    /**
     * Used to build every request in this class and its subclasses.
     */
    protected Context context;

    public ForumActions(Context context) {
        this.context = context;
    }

    //点赞
    public void likePost(final int position, final String postId, final int isLike) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("Discuz/Forum/like", context, true);
        request.addStringParams("id", postId);
        // Callers pass 1 to like and 0 to cancel, as the list fragment derives from the checkbox
        // state.
        request.addIntParams("isLike", isLike);
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String responseString) {
                // action 2: liked, 3: like cancelled
                EventBus.getDefault().post(
                        new PostActionEvent(position, postId, isLike == 1 ? 2 : 3));
            }
        });
    }

    //发布评论
    public void postComment(final CommentForumBean comment) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("Discuz/Forum/post_comment", context, true);
        request.addStringParams("content", comment.getContent());
        request.addStringParams("replyId", comment.getReplyId());
        request.addStringParams("replyCommentId", comment.getReplyCommentId());
        request.addStringParams("topicId", comment.getTopicId());
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String responseString) {
                // Broadcasts the same bean that was sent, not anything parsed from the response;
                // subscribers match it by its topic id.
                EventBus.getDefault().post(new CommentEvent(comment));
            }
        });
    }
}
