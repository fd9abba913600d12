/*
 * Loads one post and then pages through its comments. The constructor sets the first page number
 * to 0, installs a paging listener that maps refresh and load-more onto loadComments, and calls
 * loadPost. Comments are first requested only after the post response parses, because loadPost's
 * success path calls loadMore. Each comment page is handed to JsonParser.loadIntoLoader with the
 * page number it was requested for, and updates reach the optional CommentListener through
 * onDataUpdated.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.content.Context;

import app.util.Logger;
import com.squareup.okhttp.Request;

import com.example.ksbk.mybaseproject.Bean.Forum.CommentForumBean;
import com.example.ksbk.mybaseproject.Bean.Forum.Post;
import app.common.paging.PagingListener;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取评论的列表
 */

public class CommentListLoader extends ForumActions<CommentForumBean> {
    /**
     * Identifier sent as "id" to both the post and the comment-list endpoints.
     */
    String postId;

    public interface CommentListener {
        void onCommentsLoaded(List<CommentForumBean> newItems);
        void onPostLoaded(Post post);
    }

    /**
     * May be null; every callback checks it. Because loadPost starts from the constructor, a
     * listener set later only hears about results delivered after it is set.
     */
    CommentListener listener;

    public CommentListLoader(Context context, String postId) {
        super(context);
        this.postId = postId;
        setFirstNumber(0);
        setPagingListener(new PagingListener<CommentForumBean>() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the number after the last loaded page; refresh restarts from
                // the first number, which the constructor sets to 0.
                loadComments(getNextNumber());
            }

            @Override
            public void onRefresh() {
                loadComments(getFirstNumber());
            }

            @Override
            public void onDataUpdated(List<CommentForumBean> oldItems, List<CommentForumBean> newItems) {
                if (listener != null) {
                    listener.onCommentsLoaded(newItems);
                }
            }
        });
        // Requests the post itself; comment loading is chained from its success callback.
        loadPost();
    }

    //获取评论
    private void loadComments(final int page) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("Discuz/Forum/commentList", context, false);
        request.setAttachment(context);
        request.addStringParams("id", postId);
        // The page argument goes out as "last_number", so the first request sends 0.
        request.addIntParams("last_number", page);
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String responseString) {
                // Comments are read from the response's "comment" field, tagged with the page they
                // were requested for.
                JsonParser.loadIntoLoader(CommentListLoader.this, responseString, "comment", page, CommentForumBean.class);
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                // Keeps the callback's default failure handling, then lets the paging base record
                // that this page failed.
                super.onFailure(request, exception);
                loadFailed();
            }
        });
    }


    /**
     * Stays null until the post response parses; getPost returns null before that.
     */
    Post post;

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    // 加载本贴
    private void loadPost() {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("Discuz/Forum/post", context, false);
        request.setAttachment(context);
        request.addStringParams("id", postId);
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    post = JsonParser.parseObject(object.getString("post"), Post.class);
                    if (listener != null)
                        listener.onPostLoaded(post);
                    // Comments are fetched only once the post is known, so a failed or unparseable
                    // post request leaves the comment list empty.
                    loadMore();
                } catch (JSONException e) {
                    // A missing "post" field or malformed JSON is only logged: no listener call
                    // and no comment request follow.
                    Logger.logException(e);
                }
            }
        });
    }

    public Post getPost() {
        return post;
    }
}
