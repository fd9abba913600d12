/*
 * Common activity base that builds HTTP requests reporting back to itself, follows skin changes,
 * and pins the font scale to the default. Skin support is hooked in before super.onCreate by
 * installing the lazily created skin delegate as the inflater factory; after that, updateSkin
 * repaints the views and the status bar. Requests made through createModel are tagged with this
 * activity, and onDestroy cancels them through the shared HttpClient with that same tag.
 */
package com.example.ksbk.corn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.LayoutInflaterCompat;

import app.http.HttpClient;
import app.http.RequestBuilder;

import com.example.ksbk.mybaseproject.permission.PermissionRequester;
import com.gartarex.ksbk.baseprojectlib.Base.ToolbarActivity;

import skin.support.SkinCompatManager;

import skin.support.app.SkinCompatDelegate;
import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObservable;
import skin.support.observe.SkinObserver;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatThemeUtils;

/**
 * Base activity that re-applies its skin and status bar color when notified through updateSkin, and
 * closes itself on the shared finish broadcast.
 */
public class BaseModelActivity<T> extends ToolbarActivity
    implements SkinObserver, RequestBuilder.ResultListener {

	private SkinCompatDelegate skinDelegate;
	protected T model;

	/**
	 * Registered in onStart and unregistered in onDestroy (only if onStart ran: a finish() in
	 * onCreate destroys the activity unstarted). Any started activity of this type finishes when
	 * the finish action is broadcast.
	 */
	private boolean finishReceiverRegistered;
	BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	protected RequestBuilder createModel(String url, boolean authenticated) {
		// Results of the returned builder arrive in this activity's onResult, which does nothing
		// unless a subclass overrides it.
		RequestBuilder requestBuilder = com.example.ksbk.mybaseproject.network.RequestBuilder.createAuthenticatedRequest(url, context, authenticated);
		requestBuilder.setListener(this);
		return requestBuilder;
	}

	@Override
	public void updateSkin(SkinObservable subject, Object arg) {
		applyStatusBarColor();
		getSkinDelegate().applySkin();
	}

	/** Requests built by createModel carry this activity as their tag. */
	@Override
	public Object provideTag() {
		return this;
	}

	@Override
	public void onResult(Object tag, RequestBuilder builder, boolean success, String result) {
	}

	/**
	 * 修复系统字体大小影响app布局问题
	 */
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		Configuration configuration = resources.getConfiguration();
		float scale = configuration.fontScale;
		// Any non-default font scale, for example 1.3, is handled by replacing the whole
		// configuration with a default one, so text sizes resolve as at scale 1.0 whatever the
		// system setting is.
		if (scale != 1) {
			Configuration defaultConfiguration = new Configuration();
			defaultConfiguration.setToDefaults();
			resources.updateConfiguration(defaultConfiguration, resources.getDisplayMetrics());
		}
		return resources;
	}

	public SkinCompatDelegate getSkinDelegate() {
		// Created on first use, so onCreate can hand it to setFactory2 before super.onCreate.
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
	public void onConfigurationChanged(Configuration newConfig) {

		//全局禁止字体跟随系统设置生效 ，全局放大和缩小字体 无效
		if (newConfig.fontScale != 1)//非默认值
			getResources();
		super.onConfigurationChanged(newConfig);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The factory must be installed before super.onCreate, because a layout inflater accepts
		// its factory only once and all later inflation must go through the skin delegate.
		LayoutInflaterCompat.setFactory2(getLayoutInflater(), getSkinDelegate());

		super.onCreate(savedInstanceState);
		applyStatusBarColor();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag avoids unregistering a receiver that was never registered, which would throw
		// IllegalArgumentException.
		if (finishReceiverRegistered) unregisterReceiver(finishReceiver);
		// Pairs with the addObserver call in onResume.
		SkinCompatManager.getInstance().deleteObserver(this);
		//处理由activity发起的网络请求
		HttpClient.getInstance().cancel(this);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		PermissionRequester.getInstance().onRequestPermissionsResult(permissions, grantResults);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The observer stays registered until onDestroy, so updateSkin can also arrive while the
		// activity is paused or stopped.
		SkinCompatManager.getInstance().addObserver(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter("com.gz.gartarex.corn_m_activity_finish");
		registerReceiver(finishReceiver, filter);
		finishReceiverRegistered = true;
	}
}
