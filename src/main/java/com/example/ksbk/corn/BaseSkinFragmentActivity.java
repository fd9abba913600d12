package com.example.ksbk.corn;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.k;
import android.support.v4.view.d_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.callback.SkinChangeCallback;

import com.example.ksbk.mybaseproject.permission.PermissionRequester;
import com.gartarex.ksbk.baseprojectlib.Base.BaseActivity;
import com.gz.gartarex.corn.R;

import f.a.e_2;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinCompatDelegate;
import skin.support.widget.j;

/**
 * Hosts the fragments from setupFragments in R.id.framelayout, one tab per fragment, with only one
 * fragment shown at a time.
 */
public class BaseSkinFragmentActivity extends BaseActivity implements SkinChangeCallback, f.a.g.b_2 {

	private SkinCompatDelegate skinDelegate;
	LinearLayout bottomLayout;
	TabLayout tabLayout;
	List<Fragment> fragments = new ArrayList<>();
	int currentPosition = 0;

	private void initFragments(Bundle savedInstanceState) {
		// On a fresh start each fragment is added under its index as tag ("0", "1", ...) and
		// hidden. The restore branch finds them again by those tags.
		if (savedInstanceState == null) {
			setupFragments(fragments);

			k fragmentTransaction = getSupportFragmentManager().a();
			for (int i = 0; i < fragments.size(); ++i) {
				fragmentTransaction.a(R.id.framelayout, fragments.get(i), String.valueOf(i));
				fragmentTransaction.c(fragments.get(i));
			}

			// With an empty list nothing is shown.
			if (fragments.size() != 0) {
				fragmentTransaction.e(fragments.get(0));
			}

			fragmentTransaction.c();
		} else {
			for (int i = 0; i < fragments.size(); ++i) {
				fragments.set(i, getSupportFragmentManager().a(String.valueOf(i)));
			}
		}
	}

	/**
	 * Hides every visible fragment, then shows the target. If the target is not added yet, only
	 * currentPosition changes.
	 */
	private synchronized void showFragment(int index) {
		// A subclass can veto a tab. Then nothing is switched and currentPosition stays as it was.
		if (!isTabSelectable(index)) {
			return;
		}
		Fragment toFragment = fragments.get(index);

		if (toFragment.isAdded()) {
			k fragmentTransaction = getSupportFragmentManager().a();

			for (Fragment fragment : fragments) {
				if (fragment.isVisible()) {
					fragmentTransaction.c(fragment);
				}
			}

			fragmentTransaction.e(toFragment);
			fragmentTransaction.a();
		}

		this.currentPosition = index;

	}

	protected TabLayout.f_2 createTabView(int index, TabLayout tabLayout) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.default_tab_item, null);
		TabLayout.f_2 tab = tabLayout.b();
		tab.a(convertView);
		return tab;
	}

	protected void setupFragments(List<Fragment> fragments) {
	}

	protected boolean isTabSelectable(int i) {
		return true;
	}

	protected boolean setupTabs(TabLayout tabLayout) {
		this.tabLayout.a(tabSelectedListener);
		for (int i = 0; i < fragments.size(); ++i) {
			TabLayout.f_2 tab = createTabView(i, this.tabLayout);
			// Only the first tab is added as selected, matching currentPosition 0 and the fragment
			// shown in initFragments.
			this.tabLayout.a(tab, i == 0);
		}
		return true;
	}

	protected TabLayout.c_2 tabSelectedListener = new TabLayout.c_2() {
		@Override
		public void a(TabLayout.f_2 tab) {
			// Switches only when the tab index differs from currentPosition.
			if (tab.d() != BaseSkinFragmentActivity.this.currentPosition) {
				showFragment(tab.d());

			}
		}

		@Override
		public void b(TabLayout.f_2 tab) {
			TextView textView = (TextView) tab.b().findViewById(android.R.id.text1);
		}

		@Override
		public void c(TabLayout.f_2 tab) {
			TextView textView = (TextView) tab.b().findViewById(android.R.id.text1);

			// This callback calls showFragment without the currentPosition check.
			showFragment(tab.d());
		}
	};

	public void selectTab(int index) {
		tabLayout.b(index).h();
	}


	@Override
	public void a(f.a.g.a_2 subject, Object arg) {
		applyStatusBarColor();
		getSkinDelegate().a();
	}

	public SkinCompatDelegate getSkinDelegate() {
		if (skinDelegate == null) {
			skinDelegate = SkinCompatDelegate.a(this);
		}
		return skinDelegate;
	}

	protected boolean isStatusBarSkinEnabled() {
		return true;
	}
	protected void applyStatusBarColor() {
		if (isStatusBarSkinEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int statusBarColorResId = j.b(this);
			int colorPrimaryResId = j.a(this);

			// 如果没有自定义 statusBarColor, 则状态栏继承 colorPrimary
			if (skin.support.widget.c_2.a(statusBarColorResId) != 0) {
				getWindow().setStatusBarColor(f.a.f.a.a_2.a().a(statusBarColorResId));
			} else if (skin.support.widget.c_2.a(colorPrimaryResId) != 0) {
				getWindow().setStatusBarColor(f.a.f.a.a_2.a().a(colorPrimaryResId));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		d_2.a(getLayoutInflater(), getSkinDelegate());
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_base_fragment);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomlayout);
		tabLayout = (TabLayout) findViewById(R.id.tablayout);

		initFragments(savedInstanceState);

		if (setupTabs(tabLayout)) {
			bottomLayout.setVisibility(View.VISIBLE);
		}

		// An optional "page" extra picks the starting tab. -1, or no extra, keeps the first tab.
		int page = getIntent().getIntExtra("page", -1);
		if (page != -1) {
			selectTab(page);
		}

		applyStatusBarColor();

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		e_2.g().b(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		PermissionRequester.getInstance().onRequestPermissionsResult(permissions, grantResults);

	}

	@Override
	protected void onResume() {
		super.onResume();
		e_2.g().a(this);
	}
}
