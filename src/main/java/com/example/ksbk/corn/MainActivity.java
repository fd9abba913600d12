/*
 * Home screen with three tabs, home, search and me, held as fragments in one container. The click
 * handler, which the generated view binding wires to the three checked text views, switches
 * between them by hiding and showing. onCreate creates or recovers the fragments and asks for
 * storage write permission when it is missing. The back key needs two presses within two seconds
 * to close the app.
 */
package com.example.ksbk.corn;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.ksbk.corn.home.MainFragment;
import com.example.ksbk.corn.me.MyFragment;
import com.example.ksbk.corn.search.SearchFragment;
import com.gz.gartarex.corn.R;

public class MainActivity extends BaseModelActivity {

	FrameLayout fragment;

	private FragmentManager fragmentManager;
	private SearchFragment searchFragment;
	private MainFragment homeFragment;
	private MyFragment meFragment;

	AppCompatCheckedTextView ctvHome;
	CheckedTextView ctvSearch;
	CheckedTextView ctvMe;

	private long lastBackPressTime;

	static {
		// Set in a static block so it is on before any instance inflates vector drawables from
		// resources.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	protected boolean canSwitchTab() {
		// resetToHome is called on the home fragment before every switch, including a click on the
		// tab already checked.
		if (homeFragment != null) {
			homeFragment.resetToHome();
		}
		return true;
	}

	public void handleBackPress() {
		// A first press, or one more than 2000 ms after the last, only shows the hint and stores
		// its time. For example, presses at t=0 and t=1500 close the app, while presses at t=0 and
		// t=2500 show the hint twice.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText(this, R.string.main_doublePress, Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			finish();
			// After finish, System.exit ends the whole process, not just this activity.
			System.exit(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentWithToolbar(R.layout.activity_main, false);
		ButterKnife.bind(this);

		// All three fragments are added in one transaction, with home shown and the other two
		// hidden. Recreated (e.g. after a rotation), the fragment manager has put them back, shown
		// or hidden as they were, and they are found again by their tags.
		fragmentManager = getSupportFragmentManager();
		if (savedInstanceState != null) {
			homeFragment = (MainFragment) fragmentManager.findFragmentByTag("home");
			searchFragment = (SearchFragment) fragmentManager.findFragmentByTag("search");
			meFragment = (MyFragment) fragmentManager.findFragmentByTag("me");
		} else {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

			homeFragment = new MainFragment();
			fragmentTransaction.add(R.id.fragment, homeFragment, "home");

			searchFragment = new SearchFragment();
			fragmentTransaction.add(R.id.fragment, searchFragment, "search");

			meFragment = new MyFragment();
			fragmentTransaction.add(R.id.fragment, meFragment, "me");

			fragmentTransaction.hide(meFragment);
			fragmentTransaction.hide(searchFragment);
			fragmentTransaction.show(homeFragment);
			fragmentTransaction.commit();
		}


		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// 当前未获取写sd卡权限
			// 进行权限请求
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down event of a press counts; auto-repeat events from holding back go
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			handleBackPress();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onViewClicked(View view) {


		// canSwitchTab returns true here, but a subclass override returning false would block
		// every switch.
		if (!canSwitchTab()) return;

		FragmentTransaction ft = fragmentManager.beginTransaction();
		switch (view.getId()) {
			case R.id.ctv_home:
				// Clicking the tab that is already checked returns before the commit, so nothing
				// changes.
				if (ctvHome.isChecked()) {
					return;
				}
				ctvHome.setChecked(true);
				ctvSearch.setChecked(false);
				ctvMe.setChecked(false);

				// The null checks cover fragments that findFragmentByTag did not find after a
				// restore.
				if (meFragment != null) {
					ft.hide(meFragment);
				}

				if (searchFragment != null) {
					ft.hide(searchFragment);
				}

				if (homeFragment != null) {
					ft.show(homeFragment);
				}
				break;

			case R.id.ctv_search:
				if (ctvSearch.isChecked()) {
					return;
				}
				ctvHome.setChecked(false);
				ctvSearch.setChecked(true);
				ctvMe.setChecked(false);

				if (homeFragment != null) {
					ft.hide(homeFragment);
				}

				if (meFragment != null) {
					ft.hide(meFragment);
				}

				if (searchFragment != null) {
					ft.show(searchFragment);
				}
				break;

			case R.id.ctv_me:
				if (ctvMe.isChecked()) {
					return;
				}
				ctvHome.setChecked(false);
				ctvSearch.setChecked(false);
				ctvMe.setChecked(true);

				if (homeFragment != null) {
					ft.hide(homeFragment);
				}

				if (searchFragment != null) {
					ft.hide(searchFragment);
				}

				if (meFragment != null) {
					ft.show(meFragment);
				}
				break;

			default:
				return;
		}

		ft.commit();
	}
}
