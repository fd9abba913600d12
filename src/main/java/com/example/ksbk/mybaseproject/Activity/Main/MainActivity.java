/*
 * Hosts the app's main tabbed screen on top of BaseFragmentActivity. It supplies three page
 * fragments, gives each tab its icon and label, and sets the tab text colours before the base
 * class sets the tabs up. Other code can switch pages by calling start, and the page number is
 * applied when an existing instance receives the new intent. Screens that need raw touches
 * register a TouchInterceptor, and each touch passes through the registered list before normal
 * dispatch.
 */
package com.example.ksbk.mybaseproject.Activity.Main;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.example.ksbk.mybaseproject.ForumSpace.ForumListFragment;
import com.example.ksbk.mybaseproject.Market.CarFragment;
import com.example.ksbk.mybaseproject.Market.ProductListFragment;
import com.example.ksbk.mybaseproject.callback.TouchInterceptor;
import com.gartarex.ksbk.baseprojectlib.Base.BaseFragmentActivity;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Interceptors in the order they were added. Duplicates are kept, so a listener added twice is
     * called twice per event and needs two removals, because remove drops only the first match.
     */
    List<TouchInterceptor> touchListeners = new ArrayList<TouchInterceptor>();

    /**
     * The page index goes under the "page" extra. In this class it is read only by onNewIntent,
     * where -1 means no page was given.
     */
    public static void start(Context context, int pageNo) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page", pageNo);
        context.startActivity(intent);
    }

    /**
     * The order of adding fixes each page's tab position: product list at 0, forum at 1, cart at
     * 2. This matches the shopping, community and cart labels that createTabView gives those
     * positions.
     */
    @Override
    protected void provideFragments(List<Fragment> fragments) {
        // 加入Fragment
        fragments.add(new ProductListFragment());
        fragments.add(ForumListFragment.newInstance("",null));

        fragments.add(new CarFragment());
    }

    @Override
    protected TabLayout.Tab createTabView(int position, TabLayout tabLayout) {
        // The pages begin at the shopping label: position 0 takes case 1, so only positions 0 to 3
        // get an icon and text here. Any other position keeps the tab exactly as the base class built it.
        TabLayout.Tab tab = super.createTabView(position, tabLayout);
        switch (position + 1) {
            case 0:
                tab.setIcon(R.drawable.recommen_botbar);
                tab.setText(R.string.recommen);
                break;
            case 1:
                tab.setIcon(R.drawable.stree_botbar);
                tab.setText(R.string.go_shoping);
                break;
            case 2:
                tab.setIcon(R.drawable.community_botbar);
                tab.setText(R.string.community);
                break;
            case 3:
                tab.setIcon(R.drawable.cart_botbar);
                tab.setText(R.string.shoping_cart);
                break;
            case 4:
                tab.setIcon(R.drawable.mine_botbar);
                tab.setText(R.string.my_center);
                break;
        }
        return tab;
    }

    @Override
    protected boolean setupTabs(TabLayout tabLayout) {
        // The colour state list is applied first; then the base class does its own tab setup, and
        // its result is returned unchanged.
        tabLayout.setTabTextColors(getResources().getColorStateList(R.color.normal_title));
        return super.setupTabs(tabLayout);
    }

    /**
     * 在页面加入事件监听回调
     */
    public void addTouchListener(TouchInterceptor listener) {
        touchListeners.add(listener);
    }

    public void removeTouchListener(TouchInterceptor listener) {
        touchListeners.remove(listener);
    }

    // Every registered listener sees the touch event before normal dispatch.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each listener's return value is ignored, so no listener can consume the event.
        // super.dispatchTouchEvent always runs afterwards and alone decides the result.
        for (int i = 0; i < touchListeners.size(); i++) {
            touchListeners.get(i).dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 is the fallback when the intent carries no "page" extra, for example one not built by
        // start; in that case the current tab is left as it is.
        int pageNo = intent.getIntExtra("page", -1);
        if (pageNo != -1) {
            showTab(pageNo);
        }
    }
}
