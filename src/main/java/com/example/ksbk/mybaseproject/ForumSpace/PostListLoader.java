package com.example.ksbk.mybaseproject.ForumSpace;

import android.content.Context;

import app.http.c_2;
import c.e.a.x;

import com.example.ksbk.mybaseproject.Bean.Forum.Post;
import com.example.ksbk.mybaseproject.Util.paging.PagingCallback;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.JsonRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取帖子列表的loader
 */

public class PostListLoader extends ForumActions<Post> {
    String forumKey;
    boolean mine;

    public interface OnPostsChangedListener {
        void onPostsChanged(List<Post> newItems);
    }

    OnPostsChangedListener listener;

    public PostListLoader(Context context, String forumKey) {
        this(context, forumKey, false);
    }

    /**
     * With mine true, forumKey is a forum id sent to "my_forum". Otherwise it is a theme sent to
     * "forum_list". Paging starts at index 0. The first page is requested before any listener is
     * set, and onListChanged checks for null.
     */
    public PostListLoader(Context context, String forumKey, boolean mine) {
        super(context);
        new ArrayList<>();
        this.forumKey = forumKey;
        this.mine = mine;
        setFirstIndex(0);
        setupPaging();
    }

    //获取列表
    private void loadPage(final int page) {
        c_2 request;
        if (mine) {
            request = JsonRequestBuilder.createAuthenticatedRequest("Discuz/Forum/my_forum", context, false);
            request.a(context);
            request.b("id", forumKey);
            // The page index goes to the server as "last_number".
            request.a("last_number", new int[]{page});
        } else {
            request = JsonRequestBuilder.createAuthenticatedRequest("Discuz/Forum/forum_list", context, false);
            request.a(context);
            request.b("theme", forumKey);
            request.a("last_number", new int[]{page});
        }

        request.b(new JsonRequestBuilder.JsonResponseCallback() {
            @Override
            public void onSuccess2(String responseString) {
                // The "list" field is loaded into this loader for the given page.
                JsonParser.loadIntoLoader(PostListLoader.this, responseString, "list", page, Post.class);
            }

            @Override
            public void onFailure(x request, Exception exception) {
                // After the default failure handling, the pager is told the load failed.
                super.onFailure(request, exception);
                onLoadFailed();
            }
        });
    }


    private void setupPaging() {
        setPagingCallback(new PagingCallback<Post>() {
            @Override
            public void onLoadMore() {
                loadPage(getNextIndex());
            }

            @Override
            public void onRefresh() {
                loadPage(getFirstIndex());
            }

            @Override
            public void onListChanged(List<Post> oldItems, List<Post> newItems) {
                if (listener != null) {
                    listener.onPostsChanged(newItems);
                }
            }
        });
        // Requests the first page as soon as paging is set up.
        loadMore();
    }

    public void setListener(OnPostsChangedListener listener) {
        this.listener = listener;
    }
}
