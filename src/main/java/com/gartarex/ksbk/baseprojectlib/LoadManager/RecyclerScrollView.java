/*
 * Watches its own scrolling and, once the content reaches its bottom edge while moving down, calls
 * the single registered listener. bindRecycler has to be applied to the inner RecyclerView so that
 * it hands its scrolling to this view.
 */
package com.gartarex.ksbk.baseprojectlib.LoadManager;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A scroll view around a page that ends in a list: the list scrolls with the page, and when the
 * page is scrolled to its end the listener is asked for more.
 */
public class RecyclerScrollView extends NestedScrollView {

    public interface OnNeedMoreRequestListener {
        void onNeedMoreRequest();
    }

    private OnNeedMoreRequestListener needMoreRequest;

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets the list inside scroll with the page rather than on its own.
     */
    public static void bindRecycler(Context context, RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setNeedMoreRequest(OnNeedMoreRequestListener listener) {
        this.needMoreRequest = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t > oldt limits this to downward scrolls, and canScrollVertically(1) returning false
        // means the bottom is reached; with no listener set, nothing is requested.
        if (t > oldt && !canScrollVertically(1) && needMoreRequest != null) {
            needMoreRequest.onNeedMoreRequest();
        }
    }
}
