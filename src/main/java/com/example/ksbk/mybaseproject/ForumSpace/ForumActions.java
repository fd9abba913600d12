package com.example.ksbk.mybaseproject.ForumSpace;

import android.content.Context;

import app.http.c_2;

import com.example.ksbk.mybaseproject.Bean.Forum.CommentForumBean;
import com.example.ksbk.mybaseproject.Util.paging.PagedListView;
import com.example.ksbk.mybaseproject.network.JsonRequestBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 论坛操作 点赞 评论
 */

public class ForumActions<T> extends PagedListView<T> {
    protected Context context;

    public ForumActions(Context context) {
        this.context = context;
    }

    //点赞
    public void likePost(final int position, final String postId, final int isLike) {
        c_2 request = JsonRequestBuilder.createAuthenticatedRequest("Discuz/Forum/like", context, true);
        request.b("id", postId);
        request.a("isLike", new int[]{isLike});
        request.b(new JsonRequestBuilder.JsonResponseCallback() {
            @Override
            public void onSuccess2(String responseString) {
                // action 2: liked, 3: like cancelled
                EventBus.getDefault().post(
                        new PostActionEvent(position, postId, isLike == 1 ? 2 : 3));
            }
        });
    }

    //发布评论
    public void postComment(final CommentForumBean comment) {
        c_2 request = JsonRequestBuilder.createAuthenticatedRequest("Discuz/Forum/post_comment", context, true);
        request.b("content", comment.getContent());
        request.b("replyId", comment.getReplyId());
        request.b("replyCommentId", comment.getReplyCommentId());
        request.b("topicId", comment.getTopicId());
        request.b(new JsonRequestBuilder.JsonResponseCallback() {
            @Override
            public void onSuccess2(String responseString) {
                EventBus.getDefault().post(new CommentEvent(comment));
            }
        });
    }
}
