/*
 * Shows a paged, pull-to-refresh list of articles for one classify id on a view-pager page.
 * newInstance stores the id in the arguments, and onCreate reads it back and creates the adapter.
 * createContentView wires the recycler, the pull handler and the click handling. The pull handler
 * calls listAdapter.refresh. The adapter's paging listener maps onRefresh and onLoadMore to
 * loadArticles, which posts the request and hands the JSON to JsonParser.loadPagedList. lazyLoad
 * starts the first refresh.
 */
package com.example.ksbk.corn.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.squareup.okhttp.Request;

import app.common.callback.ItemClickListener;
import app.common.paging.PagingListener;

import com.example.ksbk.corn.ViewPagerFragment;
import com.example.ksbk.corn.adapter.ModularityAdapter;
import com.example.ksbk.corn.adapter.modelholder.ArticleModulBean;
import com.example.ksbk.corn.detail.ArticleDetailActivity;
import com.example.ksbk.mybaseproject.Bean.ModularityBean.ModularityBean;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.Util.LinearLayoutManagerWrapper;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ClassifyListFragment extends ViewPagerFragment {

    public static ClassifyListFragment newInstance(String classifyId) {
        ClassifyListFragment fragment = new ClassifyListFragment();
        Bundle arguments = new Bundle();
        // This key must match the one read back in onCreate, or classifyId stays null.
        arguments.putString("classifyid", classifyId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            classifyId = getArguments().getString("classifyid");
        }
        // The adapter is created here, not in createContentView, so a recreated view binds to the
        // same adapter instance.
        listAdapter = new ModularityAdapter(getContext());
    }

    ModularityAdapter listAdapter;

    String classifyId;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        // recycler and ptrlayout are filled by ClassifyListFragment_ViewBinding during this call
        // and are null before it, so every line below needs it to run first.
        ButterKnife.bind(this, view);
        recycler.addItemDecoration(new DividerDecoration(getContext(), R.color.transparent, 5, 1));
        recycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));

        listAdapter.bindRecyclerView(recycler);
        recycler.setAdapter(listAdapter);

        listAdapter.setPagingListener(new PagingListener() {
            @Override
            public void onLoadMore() {
                // The next number acts as the paging cursor for appending. Refresh uses the first
                // number instead, and both go through the same loadArticles.
                loadArticles(listAdapter.getNextNumber());
            }

            @Override
            public void onDataUpdated(List oldItems, List newItems) {
                // The whole list is redrawn, and oldItems and newItems are not compared.
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRefresh() {
                loadArticles(listAdapter.getFirstNumber());
            }
        });

        ptrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listAdapter.refresh();
            }
        });
        listAdapter.setOnItemClickListener(new ItemClickListener<ModularityBean>() {
            @Override
            public void onItemClick(RecyclerView.Adapter holder, View view, int position, ModularityBean bean) {
                // Only ArticleModulBean rows respond to clicks; any other ModularityBean type is
                // ignored.
                if (bean instanceof ArticleModulBean) {
                    ArticleModulBean articlemodul = (ArticleModulBean) bean;
                    ArticleDetailActivity.launch(getContext(), articlemodul.getArticleId(), articlemodul.getIsBig());
                    // The row is flagged read after the detail screen is launched, and
                    // notifyItemChanged redraws just that position instead of the whole list.
                    articlemodul.setRead(true);
                    holder.notifyItemChanged(position);
                }
            }
        });

        return view;
    }

    @Override
    protected void lazyLoad() {
        // ptrlayout comes from the view binding, so this relies on createContentView having run
        // before lazyLoad.
        ptrlayout.autoRefresh();
    }

    RecyclerView recycler;
    PtrClassicFrameLayout ptrlayout;


    /**
     * lastNumber is the paging cursor, sent as "last_number" together with the classify id.
     */
    private void loadArticles(int lastNumber) {
        app.http.RequestBuilder request = RequestBuilder.createRequest("home/classify_detail");
        // lastNumber is the adapter's first number for a refresh or its next number for loading
        // more, so one method serves both paths.
        request.addIntParams("last_number", lastNumber);
        request.addStringParams("classify_id", classifyId);
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // The base callback runs first, and then the adapter is told that this page
                // failed.
                listAdapter.loadFailed();
            }

            @Override
            public void onResultSuccess(String resultStr) {
                // The requested lastNumber goes to the parser along with the "list" field and the
                // item type, so the parsed page is tied to the cursor that asked for it.
                JsonParser.loadPagedList(listAdapter, resultStr, "list", lastNumber, ArticleModulBean.class);
            }

            @Override
            public void onRawResponse(String raw) {
                super.onRawResponse(raw);
                // The pull indicator is stopped whenever a raw response arrives, whether the call
                // came from a refresh or from loading more.
                ptrlayout.refreshComplete();
            }
        });
    }
}
