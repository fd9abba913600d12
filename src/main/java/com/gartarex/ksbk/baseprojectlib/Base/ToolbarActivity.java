/*
 * Activity base that wraps each screen's layout under a shared toolbar. setContentView is
 * redirected to inflate base_layout, install its Toolbar as the action bar and place the requested
 * layout inside the base_content group. Titles go to a separate TextView coloured from
 * CryptoConfig, and the up button closes the activity.
 */
package com.gartarex.ksbk.baseprojectlib.Base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.CryptoConfig;
import app.common.LayoutIds;
import lib.base.project.core.ViewIds;

public class ToolbarActivity extends BaseActivity {
    Toolbar toolbar;
    TextView titleView;
    LinearLayout rootLayout;
    /**
     * One instance is shared by every wrap, so the inner layout fills base_content.
     */
    private ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    protected void setNavigationIconRes(int resId) {
        toolbar.setNavigationIcon(resId);
    }

    /**
     * With showToolbar false, the layout is set directly and toolbar and titleView stay
     * unassigned. The title and icon methods depend on those fields, so they need the toolbar
     * path.
     */
    public void setContentWithToolbar(int layoutId, boolean showToolbar) {
        if (showToolbar) {
            rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.base_layout, null, false);
            toolbar = rootLayout.findViewById(ViewIds.toolbar);
            // Blanks the built-in title so only titleView shows text.
            toolbar.setTitle("");
            titleView = rootLayout.findViewById(ViewIds.toobar_title);
            setSupportActionBar(toolbar);
            ViewGroup content = rootLayout.findViewById(ViewIds.base_content);
            content.addView(getLayoutInflater().inflate(layoutId, null), contentParams);
            super.setContentView(rootLayout);
        } else {
            // This has to call super, since this class's setContentView(int) calls back into this
            // method.
            super.setContentView(layoutId);
        }
    }

    public void setToolbarTitle(CharSequence title, boolean navigationIcon) {
        setTitle(title);
        if (navigationIcon) {
            enableHomeUp();
            // Zero means no custom icon is configured, which leaves the action bar's default up
            // icon.
            if (CryptoConfig.navigationIcon != 0)
                setNavigationIconRes(CryptoConfig.navigationIcon);
        }
    }

    public void setToolbarTitleRes(int resId, boolean navigationIcon) {
        setToolbarTitle(getString(resId), navigationIcon);
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    protected void enableHomeUp() {
        // getSupportActionBar returns the toolbar installed by setContentWithToolbar, so that call
        // has to come first.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before subclasses, which call setContentView after super.onCreate, so the
        // feature request is in time.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentWithToolbar(layoutResID, true);
    }

    @Override
    public void setTitle(int titleId) {
        // Routed to the CharSequence overload so both overloads also apply the title colour.
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setTextColor(CryptoConfig.titleColor);
    }
}
