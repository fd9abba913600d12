/*
 * Shows one post and its comments, taking the post id from the intent extra "id" written by start.
 * A CommentListLoader fetches the post and then its comments. The adapter is created only in
 * onPostLoaded, and initList, which sets the pull-to-refresh, load-more and click listeners, runs
 * right after it. Taps on the like, comment and reply views go to the loader or to the reply
 * input, whose finished comments the loader posts. EventBus delivers comment and post-action
 * events only between onResume and onPause.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.Bean.Forum.CommentForumBean;
import com.example.ksbk.mybaseproject.Bean.Forum.Post;
import com.example.ksbk.mybaseproject.ForumSpace.Adapter.ForumMainAdapter;
import com.example.ksbk.mybaseproject.UI.Forum.InputEditText;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.Util.recycler.OnChildClickListener;
import com.example.ksbk.mybaseproject.Util.recycler.OnChildItemClickListener;
import com.example.ksbk.mybaseproject.callback.Consumer;
import com.gartarex.ksbk.baseprojectlib.LoadManager.RecyclerScrollView;
import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForumDetailActivity extends BasicActivity {

    RecyclerScrollView recyclerScrollview;
    RecyclerView forumListRecy;
    PtrClassicFrameLayout ptrlayout;
    InputEditText inputEt;

    ForumMainAdapter mainAdapter;
    CommentListLoader presenter;

    String postId;

    public static void start(Context context, String postId) {
        Intent intent = new Intent(context, ForumDetailActivity.class);
        intent.putExtra("id", postId);
        context.startActivity(intent);
    }

    /**
     * Runs from onPostLoaded because every listener here is set on mainAdapter, which is null
     * until the post arrives.
     */
    private void initList() {
        RecyclerScrollView.bindRecycler(context, forumListRecy);
        forumListRecy.setLayoutManager(new LinearLayoutManager(context));
        forumListRecy.setAdapter(mainAdapter);
        forumListRecy.addItemDecoration(new DividerDecoration(context, R.color.gray_line, 5, 10, 0, null));

        ptrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads through the loader; onCommentsLoaded later calls
                // refreshComplete to end the indicator.
                presenter.refresh();
            }
        });

        recyclerScrollview.setNeedMoreRequest(new RecyclerScrollView.OnNeedMoreRequestListener() {
            @Override
            public void onNeedMoreRequest() {
                presenter.loadMore();
            }
        });

        mainAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, boolean isExpanded) {
                Post post = presenter.getPost();
                if (view.getId() == R.id.like_num_tv) {
                    if (view instanceof CheckedTextView) {
                        // toggles the current like state
                        int checked = ((CheckedTextView) view).isChecked() ? 1 : 0;
                        // A checked view gives 1 ^ 1 = 0 and an unchecked one gives 0 ^ 1 = 1,
                        // which is the state sent to likePost.
                        presenter.likePost(groupPosition, post.getId(), checked ^ 1);
                    }
                } else if (view.getId() == R.id.option_iv) {
                    //do nothing
                } else if (view.getId() == R.id.comment_num_tv) {
                    // Uses the same null reply fields as onCreate, so the comment targets the post
                    // itself.
                    inputEt.setReplyInfo(null, null, null, post.getId());
                    inputEt.setVisibility(View.VISIBLE);
                    inputEt.isCommentFocused();
                } else {
                    // Any other child view opens a new detail screen for the same post id.
                    start(context, post.getId());
                }
            }
        });

        mainAdapter.setOnChildItemClickListener(new OnChildItemClickListener() {
            @Override
            public void onChildItemClick(View view, int groupPosition, int childPosition) {
                Post post = presenter.getPost();
                // childPosition indexes the post's comment list directly.
                CommentForumBean comment = post.getComments().get(childPosition);
                if (view.getId() == R.id.option_tv) {
                    // Fills in the tapped comment's issuer and id so the next comment is a reply
                    // to it.
                    inputEt.setReplyInfo(comment.getIssuerId(), comment.getId(), comment.getIssuerName(), post.getId());
                    inputEt.setVisibility(View.VISIBLE);
                    inputEt.isCommentFocused();
                }
            }
        });
    }

    @Subscribe
    public void OnMessageReceiver(CommentEvent event) {
        // Reloads the comments, so the new one shows as the server keeps it.
        presenter.refresh();
    }

    /**
     * Action 1 closes the screen, 2 marks the post liked and adds one to its count, and 3 undoes
     * that; any other value only redraws.
     */
    @Subscribe
    public void OnMessageReceiver(PostActionEvent event) {
        Post post = presenter.getPost();
        switch (event.getAction()) {
            case 1:
                finish();
                break;
            case 2:
                post.setIsLike(1);
                post.setLikeNum(post.getLikeNum() + 1);
                break;
            case 3:
                post.setIsLike(0);
                post.setLikeNum(post.getLikeNum() - 1);
                break;
        }
        mainAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_detail);
        ButterKnife.bind(this);

        setToolbarTitleRes(R.string.zone_detail, true);

        postId = getIntent().getStringExtra("id");

        presenter = new CommentListLoader(context, postId);
        presenter.setListener(new CommentListLoader.CommentListener() {
            @Override
            public void onPostLoaded(Post post) {
                List<Post> list = new ArrayList<>();
                list.add(post);
                // The adapter is built around a new one-element list holding the loaded post.
                mainAdapter = new ForumMainAdapter(context, list);
                forumListRecy.setAdapter(mainAdapter);
                initList();
            }

            @Override
            public void onCommentsLoaded(List<CommentForumBean> comments) {
                // Comments are stored on the post, which is where the child click listener indexes
                // them by childPosition.
                presenter.getPost().setComments(comments);
                mainAdapter.notifyDataSetChanged();
                ptrlayout.refreshComplete();
            }
        });

        // Null issuer, comment and name fields with the post id make the input comment on the post
        // itself until a comment's reply option is tapped.
        inputEt.setReplyInfo(null, null, null, postId);
        inputEt.setOnFinishResultListener(new Consumer() {

            @Override
            public void accept(Object data) {
                // The cast assumes the input always finishes with a CommentForumBean; the input is
                // cleared only after the loader has been handed the comment.
                CommentForumBean item = (CommentForumBean) data;
                presenter.postComment(item);
                inputEt.clearInput();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the register call in onResume, so the screen subscribes
        // once per resume and events sent while paused are not delivered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
