/*
 * Reports a tap inside a child row, passing the view plus the group and child positions.
 */
package com.example.ksbk.mybaseproject.Util.recycler;

import android.view.View;

/**
 * A click on a view of a child row of an ExpandableRecyclerAdapter.
 */
public interface OnChildItemClickListener {
    void onChildItemClick(View view, int groupPosition, int childPosition);
}
