/*
 * Holds the one TextView of a record list's header row, looked up once so the adapter can set the
 * period text on each bind.
 */
package com.example.ksbk.corn.adapter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gz.gartarex.corn.R;

/**
 * Header row of a record list (adapter_item_time): the period title in tvTime.
 */
public class RecordTimeHolder extends RecyclerView.ViewHolder {
    public TextView tvTime;

    public RecordTimeHolder(View itemView) {
        super(itemView);
        tvTime = itemView.findViewById(R.id.tv_time);
    }
}
