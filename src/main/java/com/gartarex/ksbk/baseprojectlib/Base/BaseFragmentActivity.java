/*
 * Tabbed host screen. Subclasses fill the fragment list in provideFragments, and the list is added
 * to one container with all but the first hidden. A TabLayout with one tab per fragment switches
 * which fragment is shown. Each fragment's tag is its list index, which lets a recreated activity
 * find the restored fragments and the tab that was visible. currentTab is shared by the setup
 * code, the tab listener and selectTab, and after setup the "page" intent extra can choose a
 * starting tab.
 */
package com.gartarex.ksbk.baseprojectlib.Base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.LayoutIds;
import lib.base.project.core.ViewIds;
import lib.base.project.core.callback.ViewCallback;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentActivity extends BaseActivity implements ViewCallback {
    List<Fragment> fragments = new ArrayList<>();
    int currentTab = 0;
    TabLayout tabLayout;
    LinearLayout bottomLayout;

    /**
     * Hook for subclasses to append their fragments in tab order. The default adds none, which
     * leaves an empty container and no tabs.
     */
    protected void provideFragments(List<Fragment> fragments) {

    }


    private void setupFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            provideFragments(fragments);
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                // The tag is the list index, for example "2" for the third fragment, and is read
                // back on restore.
                tx.add(ViewIds.framelayout, fragments.get(i), String.valueOf(i));
                tx.hide(fragments.get(i));
            }
            if (fragments.size() != 0)
                tx.show(fragments.get(0));
            tx.commit();
        } else {
            // fragments were added with their index as tag; the restored ones take the new ones' places
            provideFragments(fragments);
            for (int i = 0; i < fragments.size(); i++) {
                fragments.set(i, getSupportFragmentManager().findFragmentByTag(String.valueOf(i)));
                // The one fragment that was not hidden when state was saved becomes the current
                // tab.
                if (!fragments.get(i).isHidden()) currentTab = i;
            }
        }
    }

    /**
     * Hides every visible fragment and shows the chosen one in a single transaction. A target that
     * is not yet added is skipped, but currentTab still moves to position.
     */
    private synchronized void selectTab(int position) {
        if (!shouldSelectTab(position)) {
            return;
        }
        Fragment targetFragment = fragments.get(position);
        if (targetFragment.isAdded()) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            for (Fragment frg : fragments) {
                if (frg.isVisible()) {
                    tx.hide(frg);
                }
            }
            tx.show(targetFragment);
            tx.commit();
        }

        currentTab = position;
    }

    /**
     * Subclass hook to veto a switch; returning false leaves the shown fragment and currentTab
     * unchanged.
     */
    protected boolean shouldSelectTab(int position) {
        return true;
    }

    protected TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Selecting the tab that is already current does nothing. This also makes the selected
            // addTab call in setupTabs start no transaction.
            if (tab.getPosition() != currentTab) {
                selectTab(tab.getPosition());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Resets the custom view's text colour to the TabLayout's tab colours; this relies on
            // the custom view holding a TextView with id android.R.id.text1.
            TextView view = tab.getCustomView().findViewById(android.R.id.text1);
            view.setTextColor(tabLayout.getTabTextColors());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            TextView view = tab.getCustomView().findViewById(android.R.id.text1);
            view.setTextColor(tabLayout.getTabTextColors());
            selectTab(tab.getPosition());
        }
    };

    /**
     * Adds one tab per fragment and marks the tab at currentTab as selected, so after a restore
     * the restored tab is selected. Returning true makes onCreate show the bottom bar.
     */
    protected boolean setupTabs(TabLayout tabLayout) {
        this.tabLayout.addOnTabSelectedListener(tabListener);
        for (int i = 0; i < fragments.size(); i++) {
            this.tabLayout.addTab(createTabView(i, this.tabLayout), i == currentTab);
        }
        return true;
    }

    /**
     * The default tab is the inflated default_tab_item with no text set.
     */
    protected TabLayout.Tab createTabView(int position, TabLayout tabLayout) {
        View tabView = LayoutInflater.from(context).inflate(LayoutIds.default_tab_item, null);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(tabView);
        return tab;
    }

    public void showTab(int position) {
        tabLayout.getTabAt(position).select();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.activity_base_fragment);
        bottomLayout = findViewById(ViewIds.bottomlayout);
        tabLayout = findViewById(ViewIds.tablayout);

        // Fragments are set up before tabs because setupTabs counts the fragment list.
        setupFragments(savedInstanceState);
        if (setupTabs(tabLayout)) {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // The optional "page" extra gives a tab index, and -1 means it is absent. Any other index
        // is selected through the tab listener.
        int page = getIntent().getIntExtra("page", -1);
        if (page != -1) {
            showTab(page);
        }
    }
}
