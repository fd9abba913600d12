/*
 * Flattens groups into adapter positions: each group takes children + 2 rows, header first and
 * footer last. locate walks the groups to turn a position into {group, row}. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all route through it to the subclass's create and bind
 * methods. Counts are read from getGroupCount and getChildrenCount on every call, so the adapter
 * must be notified after they change.
 */
package com.example.ksbk.mybaseproject.Util.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter of groups, always expanded: each group shows as its header, one row per
 * child, then its footer. A tap on a header row, or on a view registered with setOnItemHeaderClick,
 * goes to the OnChildClickListener; a view registered with setOnItemChildClick goes to the
 * OnChildItemClickListener.
 */
public abstract class ExpandableRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Negative so they cannot clash with the child type 0 or other non-negative types.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_CHILD = 0;

    private OnChildClickListener onChildClickListener;
    private OnChildItemClickListener onChildItemClickListener;

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    public abstract void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int viewType);

    public abstract void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType);

    public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);

    public abstract void bindFooterViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.onChildItemClickListener = listener;
    }

    public void setOnItemHeaderClick(View view, final int groupPosition, final boolean isExpanded) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    // isExpanded is passed through as given; onBindViewHolder always gives true.
                    onChildClickListener.onChildClick(v, groupPosition, isExpanded);
                }
            }
        });
    }

    public void setOnItemChildClick(View view, final int groupPosition, final int childPosition) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildItemClickListener != null) {
                    onChildItemClickListener.onChildItemClick(v, groupPosition, childPosition);
                }
            }
        });
    }

    /**
     * {group, row within the group}: row 0 is the header, 1..n the children, n+1 the footer.
     */
    private int[] locate(int position) {
        // Groups of 2 and 0 children make rows 0-3 and 4-5. For position 5, group 0 (size 4)
        // leaves 1, which falls inside group 1, giving {1, 1}, its footer.
        for (int p = 0; p < getGroupCount(); p++) {
            int size = getChildrenCount(p) + 2;
            if (position < size) {
                return new int[]{p, position};
            }
            position -= size;
        }
        // Reached for a position at or past getItemCount().
        throw new IndexOutOfBoundsException("no row at " + position);
    }

    @Override
    public int getItemCount() {
        // The same sum that locate walks: 2 and 0 children give 4 + 2 = 6.
        int count = 0;
        for (int p = 0; p < getGroupCount(); p++) {
            count += getChildrenCount(p) + 2;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[1] == 0) {
            return TYPE_HEADER;
        }
        // Child rows report TYPE_CHILD, so createChildViewHolder gets 0 unless a subclass
        // overrides getItemViewType.
        return at[1] == getChildrenCount(at[0]) + 1 ? TYPE_FOOTER : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return createHeaderViewHolder(parent);
        }
        if (viewType == TYPE_FOOTER) {
            return createFooterViewHolder(parent);
        }
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            // Set before binding, so bindHeaderViewHolder may replace the itemView click listener.
            setOnItemHeaderClick(holder.itemView, at[0], true);
            bindHeaderViewHolder(holder, at[0]);
        } else if (viewType == TYPE_FOOTER) {
            bindFooterViewHolder(holder, at[0]);
        } else {
            // Subtracting 1 turns the header-based row into a 0-based child index.
            bindChildViewHolder(holder, at[0], at[1] - 1, viewType);
        }
    }
}
