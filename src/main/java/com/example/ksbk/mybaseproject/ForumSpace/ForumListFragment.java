/*
 * Shows a forum post list with pull-to-refresh, load-more, liking, inline commenting and, on the
 * top-level view only, a horizontal hot-post strip and a search bar. The arguments choose the
 * mode: a non-empty forum id builds a PostListLoader in "mine" mode, otherwise the loader is keyed
 * by theme. The main adapter shares the loader's own list, so the EventBus handlers change that
 * list in place and then notify the adapter. Like and comment actions go out through the loader
 * and come back as PostActionEvent and CommentEvent, which is why EventBus registration in
 * onActivityCreated is paired with unregistration in onDestroy.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.ksbk.mybaseproject.Activity.Main.MainActivity;
import com.example.ksbk.mybaseproject.Bean.Forum.CommentForumBean;
import com.example.ksbk.mybaseproject.Bean.Forum.Post;
import com.example.ksbk.mybaseproject.Common.Activity.SearchActivity;
import com.example.ksbk.mybaseproject.ForumSpace.Adapter.ForumHotAdapter;
import com.example.ksbk.mybaseproject.ForumSpace.Adapter.ForumMainAdapter;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.UI.Forum.InputEditText;
import com.example.ksbk.mybaseproject.Util.recycler.OnChildClickListener;
import com.example.ksbk.mybaseproject.Util.recycler.OnChildItemClickListener;
import com.example.ksbk.mybaseproject.callback.Consumer;
import com.example.ksbk.mybaseproject.callback.TouchInterceptor;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gartarex.ksbk.baseprojectlib.Base.ToolbarFragment;
import com.gartarex.ksbk.baseprojectlib.LoadManager.RecyclerScrollView;
import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForumListFragment extends ToolbarFragment {

    /**
     * View fields are filled by the ButterKnife binding in onCreateContent and are null before it
     * runs.
     */
    EditTextPlus searchEdit;
    RelativeLayout hotTitleRl;
    RecyclerView hotRecy;
    RecyclerView forumListRecy;
    PtrClassicFrameLayout ptrlayout;
    FloatingActionButton forumAddFbtn;
    RecyclerScrollView recyclerScrollview;
    InputEditText inputEditText;
    FrameLayout searchLay;

    ForumHotAdapter hotAdapter;

    ForumMainAdapter mainAdapter;
    PostListLoader postList;
    /**
     * theme travels in the arguments under the key "thumb", not "theme".
     */
    String theme, forumId;

    public static ForumListFragment newInstance(String theme, String forumId) {
        ForumListFragment fragment = new ForumListFragment();
        Bundle bundle = new Bundle();
        // The theme is stored under "thumb", and onCreateContent reads it back with the same key.
        bundle.putString("thumb", theme);
        bundle.putString("id", forumId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the hot adapter's items wholesale with the "list" field of the response. The title
     * row and the strip are hidden together when the list is empty.
     */
    private void loadHotPosts() {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("Discuz/Forum/host_list", getContext(), false);
        request.addStringParams("theme", theme);
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String responseString) {

                List<Post> postList = JsonParser.parseListField(responseString, "list", Post.class);
                hotAdapter.getItems().clear();
                hotAdapter.getItems().addAll(postList);
                hotAdapter.notifyDataSetChanged();
                // For example, a response with an empty list sets both views to GONE, and three
                // posts set them to VISIBLE.
                int visibility=postList.size() == 0 ? View.GONE : View.VISIBLE;
                hotTitleRl.setVisibility(visibility);
                hotRecy.setVisibility(visibility);
            }

        });


    }


    /**
     * Reloads the posts when a newly accepted comment belongs to a loaded post (its id equals the
     * comment's topic id), so the comment shows as the server keeps it. Otherwise nothing changes.
     */
    @Subscribe
    public void OnMessageReceiver(CommentEvent event) {
        // Refreshes at most once, on the first loaded post whose id equals the comment's topic id.
        for (Post post : postList.getList()) {
            if (post.getId().equals(event.getComment().getTopicId())) {
                postList.refresh();
                break;
            }
        }
    }


    @Subscribe
    public void OnMessageReceiver(PostActionEvent event) {
        // The position is boxed as Object in the event and cast back here. It indexes the shared
        // list, so it is only right if the list has not shifted since the click.
        Post post = postList.getList().get((Integer) event.getPosition());
        switch (event.getAction()) {
            // post removed
            case 1:
                // intValue() selects List.remove(int index). Passing the Integer would resolve to
                // remove(Object) and remove nothing.
                postList.getList().remove(((Integer) event.getPosition()).intValue());
                break;
            // liked
            case 2:
                post.setIsLike(1);
                // The count is adjusted locally instead of reloading, so it matches the server
                // only if the request did change it by one.
                post.setLikeNum(post.getLikeNum() + 1);
                break;
            // like cancelled
            case 3:
                post.setIsLike(0);
                post.setLikeNum(post.getLikeNum() - 1);
                break;
        }


        // A single full notify covers all three cases, including the removal.
        mainAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_forum_main, parent, true);
        ButterKnife.bind(this, view);
        theme = getArguments().getString("thumb");
        forumId = getArguments().getString("id");
        // Home-up is shown when a theme or a forum id was given. Only newInstance("", null), the
        // top-level view, shows the zone title instead.
        if (!"".equals(theme) || forumId != null) {

            enableHomeUp();

        } else {
            showTitle(R.string.zone_title, false);
        }

        setHasOptionsMenu(true);
        // The leading "1" is only a placeholder character. The ImageSpan over index 0 to 1 draws
        // the search icon in its place, and the hint text follows.
        String hint = "1" + getString(R.string.search_hint);
        SpannableString ss = new SpannableString(hint);
        //占一个字符长度
        Drawable searchIcon = getResources().getDrawable(R.drawable.ic_search); //obtaining the Drawable
        // ImageSpan draws the drawable at its bounds, so without this the icon would have zero
        // size.
        searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight()); //setting the bounds
        ImageSpan span = new ImageSpan(searchIcon); //create a new ImageSpan
        ss.setSpan(span, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchEdit.setHint(ss);


    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must happen before any like or comment can be sent, so their events are received.
        EventBus.getDefault().register(this);

        // A non-empty forum id selects "mine" mode keyed by that id; otherwise posts are loaded by
        // theme. The loader requests its first page from its own constructor.
        postList = (forumId != null && !forumId.isEmpty()) ? new PostListLoader(getContext(), forumId, true) : new PostListLoader(getContext(), theme);

        hotAdapter = new ForumHotAdapter(getContext());
        // The adapter gets the loader's list itself, so updates from paging and from the event
        // handlers become visible after notifyDataSetChanged.
        mainAdapter = new ForumMainAdapter(getContext(), postList.getList());
        RecyclerScrollView.bindRecycler(getContext(), forumListRecy);
        forumListRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        forumListRecy.setAdapter(mainAdapter);
        forumListRecy.addItemDecoration(new DividerDecoration(this.getContext(), R.color.gray_line, 5, 10, 0, null));


        hotRecy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));


        hotRecy.setAdapter(hotAdapter);
        hotRecy.addItemDecoration(new DividerDecoration(this.getContext(), R.color.transparent_black, 5, 10));
        hotAdapter.setOnItemClickListener(new app.common.callback.ItemClickListener<Post>() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position, Post item) {
                ForumDetailActivity.start(getContext(), item.getId());
            }
        });


        ptrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads both the first page of posts and the hot strip.
                postList.refresh();
                loadHotPosts();
            }
        });

        recyclerScrollview.setNeedMoreRequest(new RecyclerScrollView.OnNeedMoreRequestListener() {
            @Override
            public void onNeedMoreRequest() {
                //加载更多
                postList.loadMore();

            }
        });

       //结果返回来
        postList.setListener(new PostListLoader.OnPostsChangedListener() {
            @Override
            public void onPostsChanged(List<Post> newItems) {
                // Also called after load-more; it ends the pull-to-refresh indicator whenever any
                // page arrives.
                mainAdapter.notifyDataSetChanged();
                ptrlayout.refreshComplete();
            }
        });


        mainAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position, boolean isExpanded) {
                final Post post = postList.getList().get(position);
                if (view.getId() == R.id.like_num_tv) {
                    if (view instanceof CheckedTextView) {
                        // The checked state is the state before this click. A liked post sends 0
                        // to cancel, an unliked one sends 1; the count changes only when the
                        // PostActionEvent returns.
                        boolean isLiked = ((CheckedTextView) view).isChecked();
                        postList.likePost(position, post.getId(), isLiked ? 0 : 1);
                    }
                } else if (view.getId() == R.id.option_iv) {
                    // no action for the options button
                } else if (view.getId() == R.id.comment_num_tv) {
                    // Only the post id is set, with no reply target, so the comment goes to the
                    // post rather than to another comment.
                    inputEditText.setReplyInfo(null, null, null, post.getId());
                    inputEditText.setVisibility(View.VISIBLE);
                    inputEditText.isCommentFocused();
                } else {
                    ForumDetailActivity.start(getContext(), post.getId());
                }
            }
        });
        mainAdapter.setOnChildItemClickListener(new OnChildItemClickListener() {
            @Override
            public void onChildItemClick(View childView, int groupPosition, int childPosition) {
                final Post post = postList.getList().get(groupPosition);
                final CommentForumBean comment = post.getComments().get(childPosition);
                if (childView.getId() == R.id.option_tv) {
                    // Replying to a comment passes its issuer id, comment id and issuer name, plus
                    // the post id that the CommentEvent handler later matches as the topic id.
                    inputEditText.setReplyInfo(comment.getIssuerId(), comment.getId(), comment.getIssuerName(),
                            post.getId());
                    inputEditText.setVisibility(View.VISIBLE);
                    inputEditText.isCommentFocused();
                }
            }
        });

        inputEditText.setOnFinishResultListener(new Consumer() {
            @Override
            public void accept(Object data) {
                // The input is cleared and hidden right after sending, before the server answers.
                // The list refreshes only when the CommentEvent comes back.
                postList.postComment((CommentForumBean) data);
                //清空输入,隐藏输入框
                inputEditText.clearInput();
                inputEditText.setVisibility(View.GONE);
            }
        });
        // The touch hook exists only when hosted by MainActivity; onDestroy removes it under the
        // same check.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addTouchListener(touchListener);
        }

        // Only the top-level view loads hot posts; any theme or forum view hides the hot strip and
        // the search bar.
        if (theme.equals("") && forumId == null) {
            loadHotPosts();
        } else {
            hotTitleRl.setVisibility(View.GONE);
            hotRecy.setVisibility(View.GONE);
            searchLay.setVisibility(View.GONE);

        }
    }

    /**
     * Reached through the binding's click listeners on the add button, the search field and the
     * search layout.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forum_add_fbtn:
                startActivity(new Intent(getContext(), ForumIssueActivity.class));
                break;
            case R.id.search_edit:
            case R.id.search_lay:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

    // hides the comment input when a touch starts outside of it
    TouchInterceptor touchListener = new TouchInterceptor() {
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                int[] location = new int[2];
                inputEditText.getLocationInWindow(location);
                // Only the vertical position is compared. With the input at window y 1000 and 120
                // high, a touch below 1000 or above 1120 hides it.
                if (ev.getY() > location[1] + inputEditText.getHeight() || ev.getY() < location[1]) {
                    inputEditText.setVisibility(View.GONE);
                }
            }
            // Returning false leaves the touch to normal dispatch, so the tap outside still
            // reaches its target.
            return false;
        }
    };


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first keeps repeated menu creation from adding the item twice.
        getToolbar().getMenu().clear();
        // Item id 12 is what onOptionsItemSelected matches to open the forum center.
        MenuItem rightItem = getToolbar().getMenu().add(Menu.NONE, 12, Menu.NONE, "ggggg");
        rightItem.setIcon(R.drawable.publishedpage);
        rightItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeTouchListener(touchListener);
        }

        // Pairs with the registration in onActivityCreated, so a destroyed fragment receives no
        // more events.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 12:
              // Id 12 is the item added in onCreateOptionsMenu.
              startActivity(new Intent(getContext(),ForumCenterActivity.class));
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
