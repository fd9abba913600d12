/*
 * Bottom-tab activity that keeps one fragment per tab in a single container and switches between
 * them by hiding and showing, never replacing. Subclasses supply the fragments in setupFragments
 * and may override createTabView and isTabSelectable. onCreate installs the skin factory, inflates
 * the layout, builds or restores the fragments, then adds the tabs, so that the selected tab
 * matches the shown fragment. currentPosition is the state that these steps and the tab listener
 * share. An int extra named page, when present, selects that tab at startup.
 */
package com.example.ksbk.corn;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.LayoutInflaterCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.callback.SkinChangeCallback;

import com.example.ksbk.mybaseproject.permission.PermissionRequester;
import com.gartarex.ksbk.baseprojectlib.Base.BaseActivity;
import com.gz.gartarex.corn.R;

import skin.support.SkinCompatManager;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinCompatDelegate;
import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObservable;
import skin.support.observe.SkinObserver;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatThemeUtils;

public class BaseSkinFragmentActivity extends BaseActivity implements SkinChangeCallback, SkinObserver {

	private SkinCompatDelegate skinDelegate;
	LinearLayout bottomLayout;
	TabLayout tabLayout;
	List<Fragment> fragments = new ArrayList<>();
	int currentPosition = 0;

	private void initFragments(Bundle savedInstanceState) {
		// On a fresh start each fragment is added under its index as tag ("0", "1", ...) and
		// hidden. The restore branch finds them again by those tags, in place of the new ones, and
		// takes the one still shown as the current tab.
		if (savedInstanceState == null) {
			// setupFragments fills the list in place. If it leaves the list empty, the transaction
			// adds nothing and no fragment is shown.
			setupFragments(fragments);

			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			for (int i = 0; i < fragments.size(); ++i) {
				fragmentTransaction.add(R.id.framelayout, fragments.get(i), String.valueOf(i));
				fragmentTransaction.hide(fragments.get(i));
			}

			if (fragments.size() != 0) {
				fragmentTransaction.show(fragments.get(0));
			}

			// commitNow applies the adds at once, so the fragments are attached before setupTabs
			// and any page selection later in onCreate.
			fragmentTransaction.commitNow();
		} else {
			setupFragments(fragments);
			for (int i = 0; i < fragments.size(); ++i) {
				// setupFragments must return as many fragments as were saved, since index i is
				// looked up by tag i and its new instance is replaced by the restored one.
				fragments.set(i, getSupportFragmentManager().findFragmentByTag(String.valueOf(i)));
				if (!fragments.get(i).isHidden()) currentPosition = i;
			}
		}
	}

	private synchronized void showFragment(int index) {
		// When a subclass refuses the index, nothing is hidden or shown, and currentPosition keeps
		// its old value.
		if (!isTabSelectable(index)) {
			return;
		}
		Fragment toFragment = fragments.get(index);

		if (toFragment.isAdded()) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

			// Every visible fragment is hidden, not just the one at currentPosition, so only the
			// target ends up shown.
			for (Fragment fragment : fragments) {
				if (fragment.isVisible()) {
					fragmentTransaction.hide(fragment);
				}
			}

			fragmentTransaction.show(toFragment);
			fragmentTransaction.commit();
		}

		this.currentPosition = index;

	}

	protected TabLayout.Tab createTabView(int index, TabLayout tabLayout) {
		// Each tab gets its own inflated copy of default_tab_item. A subclass can override this to
		// fill the view per index.
		View convertView = LayoutInflater.from(context).inflate(R.layout.default_tab_item, null);
		TabLayout.Tab tab = tabLayout.newTab();
		tab.setCustomView(convertView);
		return tab;
	}

	protected void setupFragments(List<Fragment> fragments) {
	}

	protected boolean isTabSelectable(int index) {
		return true;
	}

	protected boolean setupTabs(TabLayout tabLayout) {
		// The listener is attached before the tabs are added, so adding the selected tab can
		// already call onTabSelected. Its position equals currentPosition at that point, so no
		// fragment switch happens.
		this.tabLayout.addOnTabSelectedListener(tabSelectedListener);
		for (int i = 0; i < fragments.size(); ++i) {
			TabLayout.Tab tab = createTabView(i, this.tabLayout);
			// Only the tab of currentPosition is added as selected, matching the fragment shown in
			// initFragments (the first one on a fresh start).
			this.tabLayout.addTab(tab, i == currentPosition);
		}
		return true;
	}

	protected TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			// Selecting the tab already at currentPosition does nothing, for example the initial
			// selection of tab 0.
			if (tab.getPosition() != BaseSkinFragmentActivity.this.currentPosition) {
				showFragment(tab.getPosition());

			}
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {
			TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {
			TextView textView = tab.getCustomView().findViewById(android.R.id.text1);

			showFragment(tab.getPosition());
		}
	};

	public void selectTab(int index) {
		// index must lie within the added tabs, from 0 to fragments.size() - 1.
		tabLayout.getTabAt(index).select();
	}


	@Override
	public void updateSkin(SkinObservable subject, Object arg) {
		applyStatusBarColor();
		getSkinDelegate().applySkin();
	}

	public SkinCompatDelegate getSkinDelegate() {
		if (skinDelegate == null) {
			skinDelegate = SkinCompatDelegate.create(this);
		}
		return skinDelegate;
	}

	protected boolean isStatusBarSkinEnabled() {
		return true;
	}
	protected void applyStatusBarColor() {
		if (isStatusBarSkinEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int statusBarColorResId = SkinCompatThemeUtils.getStatusBarColorResId(this);
			int colorPrimaryResId = SkinCompatThemeUtils.getColorPrimaryResId(this);

			// 如果没有自定义 statusBarColor, 则状态栏继承 colorPrimary
			if (SkinCompatHelper.checkResourceId(statusBarColorResId) != 0) {
				getWindow().setStatusBarColor(SkinCompatResources.getInstance().getColor(statusBarColorResId));
			} else if (SkinCompatHelper.checkResourceId(colorPrimaryResId) != 0) {
				getWindow().setStatusBarColor(SkinCompatResources.getInstance().getColor(colorPrimaryResId));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Installed before super.onCreate so that every view inflated afterwards, including the
		// content layout below, goes through the skin delegate.
		LayoutInflaterCompat.setFactory2(getLayoutInflater(), getSkinDelegate());
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_base_fragment);
		bottomLayout = findViewById(R.id.bottomlayout);
		tabLayout = findViewById(R.id.tablayout);

		initFragments(savedInstanceState);

		if (setupTabs(tabLayout)) {
			bottomLayout.setVisibility(View.VISIBLE);
		}

		// -1 is the default for a missing extra. Any other value, for example 2, selects the third
		// tab, and through the listener shows its fragment.
		int page = getIntent().getIntExtra("page", -1);
		if (page != -1) {
			selectTab(page);
		}

		applyStatusBarColor();

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		SkinCompatManager.getInstance().deleteObserver(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		PermissionRequester.getInstance().onRequestPermissionsResult(permissions, grantResults);

	}

	@Override
	protected void onResume() {
		super.onResume();
		SkinCompatManager.getInstance().addObserver(this);
	}
}
