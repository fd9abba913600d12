/*
 * Shows the home feed as a pull-to-refresh list of an advert banner followed by article items,
 * loaded page by page from the home/home endpoint. The adapter is created in onCreate and reused
 * whenever the view is rebuilt; createContentView wires the list, the paging callbacks and the
 * refresh gesture to it. Loading starts in lazyLoad with an automatic refresh, and each response
 * either replaces the list, when it answers a first-page request, or appends to it, handing the
 * server's next cursor on. Opening an article records its position so that row is redrawn on
 * return.
 */
package com.example.ksbk.corn.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.common.callback.ItemClickListener;
import app.common.paging.PagingListener;
import app.util.Logger;
import com.squareup.okhttp.Request;

import com.example.ksbk.corn.ViewPagerFragment;
import com.example.ksbk.corn.adapter.ModularityAdapter;
import com.example.ksbk.corn.adapter.modelholder.AdvertModulBean;
import com.example.ksbk.corn.adapter.modelholder.ArticleModulBean;
import com.example.ksbk.corn.detail.ArticleDetailActivity;
import com.example.ksbk.corn.javaBean.AdvertBean;
import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.mybaseproject.Bean.ModularityBean.ModularityBean;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.Util.LinearLayoutManagerWrapper;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubHomeFragment extends ViewPagerFragment
{

	RecyclerView recycler;
	ModularityAdapter homeAdapter;
	PtrClassicFrameLayout ptr;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created here rather than with the view, so the loaded items kept by the adapter outlive
		// a view rebuild.
		homeAdapter = new ModularityAdapter(getContext());
	}
	/**
	 * Position of the last article opened, -1 until one is clicked; onActivityResult redraws that
	 * row.
	 */
	private int lastClickedPosition = -1;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_subhome, container, false);
		ButterKnife.bind(this, v);
		recycler.addItemDecoration(new DividerDecoration(getContext(), R.color.transparent, 5, 1));
		recycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
		homeAdapter.bindRecyclerView(recycler);
		recycler.setAdapter(homeAdapter);
		// Load-more asks for the page at the adapter's next cursor and refresh for the first-page
		// cursor; both go through loadHomeData, which tells them apart by comparing against
		// getFirstNumber.
		homeAdapter.setPagingListener(new PagingListener()
		{
			@Override
			public void onLoadMore()
			{
				loadHomeData(homeAdapter.getNextNumber());
			}

			@Override
			public void onDataUpdated(List oldList, List newList)
			{
				homeAdapter.notifyDataSetChanged();
			}

			@Override
			public void onRefresh()
			{
				loadHomeData(homeAdapter.getFirstNumber());
			}
		});

		// Horizontal drags are left to the surrounding pager instead of starting a pull.
		ptr.disableWhenHorizontalMove(true);
		ptr.setPtrHandler(new PtrDefaultHandler()
		{
			@Override
			public void onRefreshBegin(PtrFrameLayout frame)
			{
				homeAdapter.refresh();
			}
		});
		homeAdapter.setOnItemClickListener(new ItemClickListener<ModularityBean>()
		{
			@Override
			public void onItemClick(RecyclerView.Adapter adapter, View view, int position, ModularityBean data)
			{
				// Only article rows react to clicks; the advert banner and any other item kind are
				// ignored.
				if (data instanceof ArticleModulBean)
				{
					ArticleBean articleBean = (ArticleModulBean) data;
					Intent articleIntent = new Intent(getContext(), ArticleDetailActivity.class);
					articleIntent.putExtra("articleId", articleBean.getArticleId());
					articleIntent.putExtra("type", articleBean.getIsBig());
					// The request code is not checked on return, so any activity result redraws
					// the last clicked row.
					startActivityForResult(articleIntent, 0x1212);
					lastClickedPosition = position;
				}
			}
		});


		return v;
	}

	private void loadHomeData(final int lastNumber)
	{
		// lastNumber is the cursor the server pages by; the adapter's first-page value reloads
		// from the top.
		final app.http.RequestBuilder requestBuilder = RequestBuilder.createRequest("home/home");
		requestBuilder.addIntParams("last_number", lastNumber);
		requestBuilder.postJson(new RequestBuilder.JsonResponseCallback()
		{
			@Override
			public void onFailure(Request request, Exception e)
			{
				// Both a network failure and a server-reported fault mark the load as failed in
				// the adapter.
				super.onFailure(request, e);
				homeAdapter.loadFailed();
			}

			@Override
			public void onResultFault(String code, String message)
			{
				super.onResultFault(code, message);
				homeAdapter.loadFailed();
			}

			@Override
			public void onRawResponse(String rawResponseJson)
			{
				// The refresh indicator is stopped whenever a raw response arrives, whatever the
				// result turns out to be.
				super.onRawResponse(rawResponseJson);
				ptr.refreshComplete();
			}

			@Override
			public void onResultSuccess(String data)
			{
				try
				{
					JSONObject json = new JSONObject(data);
					List<AdvertBean> advertBeanList = JsonParser.parseList(json.optString("advert"), AdvertBean.class);
					AdvertModulBean advertModulBean = new AdvertModulBean(advertBeanList);

					List<ArticleModulBean> articleList = JsonParser.parseList(json.optString("list"), ArticleModulBean.class);

					List<ModularityBean> modularityBeans = new ArrayList<>();
					// A missing last_number becomes -1, which below ends paging.
					int nextLastNumber = json.optInt("last_number", -1);
					// the first page also carries the advert banner at the top
					if (lastNumber == homeAdapter.getFirstNumber())
					{
						// For example a first-page reply with 10 articles becomes 11 items, banner
						// first, and replaces whatever was shown; a later page appends only its
						// articles.
						modularityBeans.add(0, advertModulBean);
						modularityBeans.addAll(articleList);
						homeAdapter.replaceData(nextLastNumber, modularityBeans);
					}
					else
					{
						modularityBeans.addAll(articleList);
						homeAdapter.addData(nextLastNumber, modularityBeans);
					}

					if (nextLastNumber < 0)
					{
						// Any negative cursor, not only -1, marks the end of the data in the
						// adapter.
						homeAdapter.setNoMoreData();
					}

				}
				catch (JSONException e)
				{
					// A malformed body is only logged: the list keeps its old items and loadFailed
					// is not called.
					Logger.error(e);
				}
			}
		});
	}

	@Override
	protected void lazyLoad()
	{
		// autoRefresh shows the pull indicator and runs the handler's onRefreshBegin, so the first
		// load takes the same path as a manual pull.
		ptr.autoRefresh();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The redraw is skipped when no article has been opened yet.
		if (lastClickedPosition != -1 && homeAdapter != null)
		{
			homeAdapter.notifyItemChanged(lastClickedPosition);
		}
	}
}
