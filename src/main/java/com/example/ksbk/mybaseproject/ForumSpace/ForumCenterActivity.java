/*
 * Screen with two paged lists, the user's forum posts and forum messages, shown one at a time in a
 * single RecyclerView that the tabs switch between. Each adapter's PagingListener turns refresh
 * and load-more into a request with the adapter's first or next number as last_number. The
 * response is handed to JsonParser.loadPagedList with the same page. A failed request calls the
 * adapter's loadFailed after the base handling. onCreate builds the adapters before the tabs and
 * refreshes both lists at once, so switching tabs sends no request.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.squareup.okhttp.Request;

import app.common.callback.ItemClickListener;
import app.http.RequestBuilder;
import app.common.paging.PagingListener;
import app.util.PrefsHelper;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.Bean.Forum.ForumMsg;
import com.example.ksbk.mybaseproject.Bean.Forum.Post;
import com.example.ksbk.mybaseproject.ForumSpace.Adapter.ForumAdapter;
import com.example.ksbk.mybaseproject.ForumSpace.Adapter.ForumInfoAdapter;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.gz.gartarex.corn.R;

import java.util.List;

public class ForumCenterActivity extends BasicActivity {

    TabLayout tabLayout;
    ViewPager viewpager;
    RecyclerView recycler;

    /**
     * Both adapters exist for the whole screen; only the one for the selected tab is attached to
     * recycler.
     */
    ForumAdapter forumAdapter;
    ForumInfoAdapter infoAdapter;

    /**
     * Requests one page of the posts of the user whose id is stored under "id" in PrefsHelper. The
     * page is sent as last_number and passed on to the parser with the response.
     */
    private void loadMyForum(final int page) {
        RequestBuilder builder = createModel( "Discuz/Forum/my_forum", false);
        builder.addStringParams("id", PrefsHelper.getInstance(context).getString("id"));
        builder.addIntParams("last_number", page);
        builder.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // The base handling runs first, then loadFailed tells the adapter this page
                // request did not succeed.
                super.onFailure(request, e);
                forumAdapter.loadFailed();
            }

            @Override
            public void onResultSuccess(String data) {
                JsonParser.loadPagedList(forumAdapter, data, "list", page, Post.class);
            }
        });
    }

    /**
     * Same paging scheme as loadMyForum but for messages, with no user id in the request.
     */
    private void loadMsgList(final int page) {
        RequestBuilder builder = createModel( "Discuz/Forum/msg_list", false);
        builder.addIntParams("last_number", page);
        builder.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                infoAdapter.loadFailed();
            }

            @Override
            public void onResultSuccess(String data) {
                JsonParser.loadPagedList(infoAdapter, data, "list", page, ForumMsg.class);
            }
        });
    }

    private void initForumList() {
        forumAdapter = new ForumAdapter(context, recycler);
        forumAdapter.setOnItemClickListener(new ItemClickListener<Post>() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View v, int position, Post data) {
                ForumDetailActivity.start(context, data.getId());
            }
        });
        // Refresh asks for getFirstNumber and load-more for getNextNumber, so the adapter decides
        // which page each request names; onDataUpdated only redraws the list.
        forumAdapter.setPagingListener(new PagingListener() {
            @Override
            public void onLoadMore() {
                loadMyForum(forumAdapter.getNextNumber());
            }

            @Override
            public void onDataUpdated(List oldData, List newData) {
                forumAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRefresh() {
                loadMyForum(forumAdapter.getFirstNumber());
            }
        });

        // Built with the same recycler as forumAdapter, although recycler shows only one adapter
        // at a time.
        infoAdapter = new ForumInfoAdapter(context, recycler);
        infoAdapter.setOnItemClickListener(new ItemClickListener<ForumMsg>() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View v, int position, ForumMsg data) {
                ForumDetailActivity.start(context, data.getForumId());
            }
        });
        infoAdapter.setPagingListener(new PagingListener() {
            @Override
            public void onLoadMore() {
                loadMsgList(infoAdapter.getNextNumber());
            }

            @Override
            public void onDataUpdated(List oldData, List newData) {
                infoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRefresh() {
                loadMsgList(infoAdapter.getFirstNumber());
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(new DividerDecoration(context, R.color.transparent_black, 5, 5));
        // The forum list starts attached because tab 0 is auto-selected when added, before the
        // selection listener exists.
        recycler.setAdapter(forumAdapter);
    }

    private void initTabs() {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(R.string.zone_myforum);
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText(R.string.zone_mymeg);
        tabLayout.addTab(tab);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the posts; any other position shows the messages.
                if (tab.getPosition() == 0) {
                    recycler.setAdapter(forumAdapter);
                } else {
                    recycler.setAdapter(infoAdapter);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_center);
        ButterKnife.bind(this);

        setToolbarTitleRes(R.string.zone_myforum, true);

        initForumList();
        initTabs();

        // Both lists load now, so the messages tab already has data when first shown.
        forumAdapter.refresh();
        infoAdapter.refresh();
    }
}
