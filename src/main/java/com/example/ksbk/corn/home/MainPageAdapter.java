/*
 * Supplies the pages of the home ViewPager: a fixed home page first, then one classification page
 * per entry of the list it holds. Pager positions are offset by one against the list, and
 * setPrimaryItem records whichever page fragment the pager currently shows.
 */
package com.example.ksbk.corn.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.example.ksbk.corn.javaBean.ClassifyBean;

import java.util.List;

public class MainPageAdapter extends FragmentPagerAdapter {

    List<ClassifyBean> classifyBeans;

    public MainPageAdapter(FragmentManager fm, List<ClassifyBean> values) {
        super(fm);
        classifyBeans = values;
    }

    @Override
    public int getCount() {
        // The extra page is the home page at position 0, so an empty list still gives one page.
        return classifyBeans.size() + 1;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) return new SubHomeFragment();
        // Position n above 0 maps to list entry n - 1, e.g. position 3 shows the third entry,
        // always with type 1 so that page gets its leading all page.
        return SubClassifyFragment.newInstance(classifyBeans.get(position - 1), 1);
    }

    /**
     * Only swaps the reference; the pager reads the new count only after the caller calls
     * notifyDataSetChanged.
     */
    public void setClassifyBeans(List<ClassifyBean> classifyBeans) {
        this.classifyBeans = classifyBeans;
    }

    Fragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The casts mirror getItem: position 0 holds the home fragment, any other position a
        // classification fragment.
        if (position == 0) currentFragment = (SubHomeFragment) object;
        else currentFragment = (SubClassifyFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
