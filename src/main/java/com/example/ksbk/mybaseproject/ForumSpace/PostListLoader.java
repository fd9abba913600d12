/*
 * Pages a post list from one of two endpoints. In "mine" mode it queries my_forum by id; otherwise
 * it queries forum_list by theme, and both send the page as "last_number". The constructor sets
 * the first number to 0 and setupPaging installs the paging listener, then immediately requests
 * the first page. Pages are parsed from the "list" field into the paging base, and each update is
 * forwarded to the optional OnPostsChangedListener.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.content.Context;

import com.squareup.okhttp.Request;

import com.example.ksbk.mybaseproject.Bean.Forum.Post;
import app.common.paging.PagingListener;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;

import java.util.List;

/**
 * 获取帖子列表的loader
 */

public class PostListLoader extends ForumActions<Post> {
    /**
     * Sent as "id" in mine mode and as "theme" otherwise.
     */
    String forumKey;
    boolean mine;

    public interface OnPostsChangedListener {
        void onPostsChanged(List<Post> newItems);
    }

    OnPostsChangedListener listener;

    public PostListLoader(Context context, String forumKey) {
        // The two-argument form always loads by theme.
        this(context, forumKey, false);
    }

    public PostListLoader(Context context, String forumKey, boolean mine) {
        super(context);
        this.forumKey = forumKey;
        this.mine = mine;
        setFirstNumber(0);
        setupPaging();
    }

    //获取列表
    private void loadPage(final int page) {
        app.http.RequestBuilder request;
        if (mine) {
            request = RequestBuilder.createAuthenticatedRequest("Discuz/Forum/my_forum", context, false);
            request.setAttachment(context);
            request.addStringParams("id", forumKey);
            // For example, a refresh sends last_number 0, the first number set in the constructor.
            request.addIntParams("last_number", page);
        } else {
            request = RequestBuilder.createAuthenticatedRequest("Discuz/Forum/forum_list", context, false);
            request.setAttachment(context);
            request.addStringParams("theme", forumKey);
            request.addIntParams("last_number", page);
        }

        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String responseString) {
                // Posts are read from the response's "list" field, tagged with the page that was
                // requested.
                JsonParser.loadIntoLoader(PostListLoader.this, responseString, "list", page, Post.class);
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                // Keeps the callback's default failure handling, then marks the page as failed in
                // the paging base.
                super.onFailure(request, exception);
                loadFailed();
            }
        });
    }


    private void setupPaging() {
        setPagingListener(new PagingListener<Post>() {
            @Override
            public void onLoadMore() {
                loadPage(getNextNumber());
            }

            @Override
            public void onRefresh() {
                loadPage(getFirstNumber());
            }

            @Override
            public void onDataUpdated(List<Post> oldItems, List<Post> newItems) {
                // Null-checked because the first page can be delivered before a caller has set a
                // listener.
                if (listener != null) {
                    listener.onPostsChanged(newItems);
                }
            }
        });
        // Requests the first page during construction, so a listener set afterwards only sees
        // updates delivered after it is set.
        loadMore();
    }

    public void setListener(OnPostsChangedListener listener) {
        this.listener = listener;
    }
}
