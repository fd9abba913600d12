/*
 * Keeps ViewPager's paging, but turns an IllegalArgumentException from its touch interception into
 * "not intercepted". Both constructors only pass through, for creation in code and from XML.
 */
package com.example.ksbk.corn.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for pages of zoomable images (PhotoView): it wraps the touch interception, where a
 * pinch on a page can make ViewPager throw IllegalArgumentException.
 */
public class ViewPagerWrap extends ViewPager {

    public ViewPagerWrap(Context context) {
        super(context);
    }

    public ViewPagerWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false leaves the event with the child view, so a failed pinch neither pages nor
            // crashes.
            return false;
        }
    }
}
