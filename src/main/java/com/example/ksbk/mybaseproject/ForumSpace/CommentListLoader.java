package com.example.ksbk.mybaseproject.ForumSpace;

import android.content.Context;

import app.http.c_2;
import app.util.h;
import c.e.a.x;

import com.example.ksbk.mybaseproject.Bean.Forum.CommentForumBean;
import com.example.ksbk.mybaseproject.Bean.Forum.Post;
import com.example.ksbk.mybaseproject.Util.paging.PagingCallback;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.JsonRequestBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取评论的列表
 */

public class CommentListLoader extends ForumActions<CommentForumBean> {
    String postId;

    public interface CommentListener {
        void onCommentsLoaded(List<CommentForumBean> newItems);
        void onPostLoaded(Post post);
    }

    CommentListener listener;

    /**
     * Loads the post first. The first comment page is requested only after the post parses, so
     * onPostLoaded always comes before any onCommentsLoaded.
     */
    public CommentListLoader(Context context, String postId) {
        super(context);
        this.postId = postId;
        setFirstIndex(0);
        setPagingCallback(new PagingCallback<CommentForumBean>() {
            @Override
            public void onLoadMore() {
                loadComments(getNextIndex());
            }

            @Override
            public void onRefresh() {
                loadComments(getFirstIndex());
            }

            @Override
            public void onListChanged(List<CommentForumBean> oldItems, List<CommentForumBean> newItems) {
                if (listener != null) {
                    listener.onCommentsLoaded(newItems);
                }
            }
        });
        loadPost();
    }

    //获取评论
    private void loadComments(final int page) {
        c_2 request = JsonRequestBuilder.createAuthenticatedRequest("Discuz/Forum/commentList", context, false);
        request.a(context);
        request.b("id", postId);
        request.b(new JsonRequestBuilder.JsonResponseCallback() {
            @Override
            public void onSuccess2(String responseString) {
                JsonParser.loadIntoLoader(CommentListLoader.this, responseString, "comment", page, CommentForumBean.class);
            }

            @Override
            public void onFailure(x request, Exception exception) {
                super.onFailure(request, exception);
                onLoadFailed();
            }
        });
    }


    /**
     * Null until the "post" response has been parsed.
     */
    Post post;

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    // 加载本贴
    private void loadPost() {
        c_2 request = JsonRequestBuilder.createAuthenticatedRequest("Discuz/Forum/post", context, false);
        request.a(context);
        request.b("id", postId);
        request.b(new JsonRequestBuilder.JsonResponseCallback() {
            @Override
            public void onSuccess2(String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    // A missing "post" field throws JSONException. That is logged, and then no
                    // comments are loaded at all.
                    post = JsonParser.parseObject(object.getString("post"), Post.class);
                    if (listener != null)
                        listener.onPostLoaded(post);
                    loadMore();
                } catch (JSONException e) {
                    h.a(e);
                }
            }
        });
    }

    public Post getPost() {
        return post;
    }
}
