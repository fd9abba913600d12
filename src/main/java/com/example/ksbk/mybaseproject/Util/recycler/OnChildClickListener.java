/*
 * Reports a tap on a group row, passing the view, the group position and an expanded flag.
 */
package com.example.ksbk.mybaseproject.Util.recycler;

import android.view.View;

/**
 * A click on a group header (or one of its views) of an ExpandableRecyclerAdapter.
 */
public interface OnChildClickListener {
    void onChildClick(View view, int groupPosition, boolean isExpanded);
}
