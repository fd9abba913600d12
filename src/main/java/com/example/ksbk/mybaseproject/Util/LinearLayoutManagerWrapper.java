/*
 * Wraps LinearLayoutManager's layout pass in a try block so the RecyclerView survives index errors
 * when data changes between a notify and the layout.
 */
package com.example.ksbk.mybaseproject.Util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data may change between a notify and the next layout: the
 * RecyclerView's "Inconsistency detected" IndexOutOfBoundsException is dropped instead of crashing.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
