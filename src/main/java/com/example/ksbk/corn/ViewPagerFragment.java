/*
 * Fragment base that defers loading until it both has a view and is visible to the user, calling
 * lazyLoad at most once per instance. onActivityCreated and setUserVisibleHint check the same
 * conditions, since a ViewPager may set the hint before or after the view exists. dataLoaded stops
 * the second path from loading again.
 */
package com.example.ksbk.corn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//支持viewpager，使用lazyLoad的Fragment 父类
public class ViewPagerFragment extends Fragment {
	private boolean viewCreated = false;
	private boolean dataLoaded = false;

	protected void lazyLoad() {

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getUserVisibleHint() && isVisible()) {
			if (viewCreated && !dataLoaded) {
				dataLoaded = true;
				lazyLoad();
			}
		}
	}

	protected View createContentView(LayoutInflater inflater, ViewGroup container,
	                                 Bundle savedInstanceState) {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Subclasses return their view from createContentView. The default null gives the fragment
		// no view, and viewCreated is set either way.
		View view = createContentView(inflater, container, savedInstanceState);

		// 传建完成标志
		viewCreated = true;

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCreated = false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint() && isVisible()) {
			if (viewCreated && !dataLoaded) {
				dataLoaded = true;
				lazyLoad();
			}
		}
	}
}
