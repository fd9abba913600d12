/*
 * Implements a ViewPager whose swiping can be switched off. While slideAble is false it neither
 * intercepts nor handles touches, so swipes do not turn pages and touches go to the child views.
 */
package com.example.ksbk.mybaseproject.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.example.ksbk.mybaseproject.StyleableAttrs;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CustomViewPager);
        // Swiping is off unless this attribute is true.
        setSlideAble(a.getBoolean(StyleableAttrs.CustomViewPager_slideAble, false));
        a.recycle();
    }

    /**
     * Also false after the one-argument constructor, so a pager created in code stays locked until
     * setSlideAble(true) is called.
     */
    private boolean slideAble = false;

    public void setSlideAble(boolean slideAble) {
        this.slideAble = slideAble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slideAble ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slideAble ? super.onTouchEvent(ev) : false;
    }
}
