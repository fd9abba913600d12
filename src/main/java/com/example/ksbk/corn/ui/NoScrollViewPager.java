package com.example.ksbk.corn.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 不可以滑动的viewpager
 */

public class NoScrollViewPager extends ViewPager {


    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always reports that it cannot scroll horizontally, in either direction and on any page.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
