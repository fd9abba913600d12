/*
 * Base screen for a pull-to-refresh, paged list. onCreate builds the views, asks the subclass for
 * its adapter, wires the pull handler and the adapter's paging listener, then starts the first
 * refresh. Page loads go through the abstract loadData, which gets the adapter's first number on
 * refresh and its next number on load more. The subclass fetches that page and feeds it to the
 * adapter.
 */
package com.example.ksbk.corn;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.common.paging.PagingListener;

import com.example.ksbk.corn.adapter.ItemClickAdapter;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public abstract class BaseLoadMoreActivity<T> extends BaseModelActivity<T> {
	protected RecyclerView recyclerView;
	protected PtrClassicFrameLayout ptrFrame;
	protected ItemClickAdapter adapter;
	protected TextView emptyView;

	protected int getLayoutId() {
		return R.layout.activity_base_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getLayoutId can be overridden, but a replacement layout must still contain the recycler,
		// ptr and tv_Empty ids that findViews looks up.
		setContentView(getLayoutId());

		enableHomeUp();
		findViews();

		// The order matters. findViews must run first so that recyclerView and ptrFrame are set,
		// and initAdapter must assign adapter before initListeners and setAdapter use it.
		initAdapter();
		initListeners();
		initRecyclerView();

		recyclerView.setAdapter(adapter);

		adapter.refresh();

	}

	protected void initListeners() {
		//下拉刷新监听
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The subclass hook runs before the adapter refresh, so it can reset its own state
				// first.
				onRefresh();
				adapter.refresh();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});

		adapter.setPagingListener(new PagingListener() {
			@Override
			public void onLoadMore() {
				loadData(adapter.getNextNumber());
			}

			@Override
			public void onDataUpdated(List oldData, List newData) {
				adapter.notifyDataSetChanged();
			}

			//下拉刷新回掉
			@Override
			public void onRefresh() {
				loadData(adapter.getFirstNumber());
			}
		});
	}

	protected void findViews() {
		recyclerView = findViewById(R.id.recycler);
		ptrFrame = findViewById(R.id.ptr);
		emptyView = findViewById(R.id.tv_Empty);
	}

	protected void onRefresh() {

	}

	protected void initRecyclerView() {
		//设置布局方式
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new DividerDecoration(context, R.color.transparent, 3, 0));
	}

	protected abstract void initAdapter();

	protected abstract void loadData(int lastNumber);
}
