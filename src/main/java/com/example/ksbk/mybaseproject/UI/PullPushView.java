/*
 * Stacks two children vertically and lets the user drag between them as two pages, scrolling this
 * view's content rather than moving the children. onInterceptTouchEvent takes over a mainly
 * vertical drag past the touch slop only when the visible child cannot scroll further that way.
 * onTouchEvent then follows the finger within scroll limits and, on release, snaps with a Scroller
 * to the top or to the bottom child's top, based on position and fling speed. computeScroll runs
 * that snap frame by frame, and currentState records which child is in view.
 */
package com.example.ksbk.mybaseproject.UI;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import app.util.Logger;

public class PullPushView extends LinearLayout {
    Scroller scroller;
    /**
     * Obtained or cleared on ACTION_DOWN in onInterceptTouchEvent and recycled on up or cancel;
     * onTouchEvent feeds moves into it.
     */
    VelocityTracker velocityTracker;
    View topView,bottomView;
    // 0 = top view shown, 1 = bottom view shown
    int currentState = 0;
    float downX = 0, downY = 0;
    /**
     * lastY holds the previous event's y so each move scrolls by the distance since the last
     * event.
     */
    float lastX = 0, lastY = 0;
    private int touchSlop = 0;
    /**
     * Pixels per second; a downward fling faster than this returns to the top child.
     */
    private int flingVelocity = 2000;
    /**
     * When true, canChildScroll also searches nested children, so a scrollable view inside a plain
     * container can keep the gesture.
     */
    boolean childScrollable = false;

    public PullPushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullPushView(Context context) {
        super(context);
        init(context);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Starts from the current scroll and covers the vertical distance to destY; invalidate leads
     * to computeScroll, which steps the animation.
     */
    private void smoothScrollTo(int destY) {
        int dy = destY - getScrollY();
        scroller.startScroll(getScrollX(), getScrollY(), getScrollX(), dy);
        invalidate();
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        setOrientation(VERTICAL);
    }

    /**
     * Direction 1 asks whether the view can still scroll to show content below, -1 content above.
     */
    private boolean canChildScroll(View view, int direction) {
        if (ViewCompat.canScrollVertically(view, direction)) {
            return true;
        }
        if (childScrollable) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    if (canChildScroll(((ViewGroup) view).getChildAt(i), direction)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the scroll has finished, which ends the redraw
        // loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Checked after inflation so topView and bottomView are fixed; any other child count
        // throws.
        if (getChildCount() != 2) {
            throw new IllegalStateException("PullPushView must have 2 elements");
        }
        topView = getChildAt(0);
        bottomView = getChildAt(1);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            lastX = downX;
            lastY = downY;
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Relative to the down point; negative when the finger moved up.
            int dy = (int) (ev.getY() - downY);
            lastX = ev.getX();
            lastY = ev.getY();
            // Only drags more vertical than horizontal are considered.
            if (Math.abs(lastX - downX) < Math.abs(downY - lastY)) {
                if (currentState == 0) {
                    // On the top child an upward drag is taken once that child cannot scroll
                    // further; with a slop of 24, a drag of -30 px is intercepted.
                    if (!canChildScroll(topView, 1) && dy < -touchSlop) {
                        return true;
                    }
                } else if (currentState == 1) {
                    // On the bottom child a downward drag is taken only when that child is already
                    // at its top.
                    if (!canChildScroll(bottomView, -1) && dy > touchSlop) {
                        return true;
                    }
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            recycleVelocityTracker();
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int top = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Each child gets the full width at its measured height, and the second starts where
            // the first ends, in this view's own coordinates.
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with this view's own specs, so each may be as tall as the view;
        // the rest is reached by scrolling.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_MOVE:
            velocityTracker.addMovement(event);
            // Finger moving up gives a positive dy, scrolling the content toward the bottom child.
            int dy = (int) (lastY - event.getY());
            // Clamps so the scroll never goes above the top child.
            if (getScrollY() + dy < 0) dy = -getScrollY();
            Logger.log(String.format("dy =%d", dy));
            // Clamps so the visible bottom never passes bottomView's bottom: height 800, bottom
            // 1600, scrollY 780 and dy 40 give dy 20.
            if (getScrollY() + dy + (getHeight()) > bottomView.getBottom())
                dy = bottomView.getBottom() - getHeight() - getScrollY();
            Logger.log(String.format("bottomView = %d,getHeight() = %d", bottomView.getBottom(), getHeight()));
            scrollBy(0, dy);
            lastY = event.getY();
            Logger.log(String.format("Y : %f , getY: %d  ,dy :%d", event.getY(), getScrollY(), dy));
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Velocity in pixels per second; positive means the finger moved down.
            velocityTracker.computeCurrentVelocity(1000);
            float yVelocity = velocityTracker.getYVelocity();
            recycleVelocityTracker();
            Logger.log(String.format("yVelocity : %f",yVelocity));
            // snap back to the top unless dragged past half the height without a downward fling
            if (getScrollY() + getHeight() / 2 < topView.getBottom() || yVelocity > flingVelocity) {
                currentState = 0;
                smoothScrollTo(0);
                break;
            } else {
                // bottomView's top equals the top child's measured height, as set in onLayout.
                smoothScrollTo(bottomView.getTop());
                currentState = 1;
            }
        }
        // Consuming every event keeps the rest of the gesture here.
        return true;
    }
}
