/*
 * Holds the views of one points-purchase row in public fields, looked up once from itemView so the
 * adapter sets them directly on each bind. The layout must contain every id looked up here, or the
 * matching field is null.
 */
package com.example.ksbk.corn.adapter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.gartarex.corn.R;

/**
 * Points purchase row with one thumbnail (adapter_item_integration).
 */
public class RecordHolderOne extends RecyclerView.ViewHolder {
    public View layHead;
    public TextView tvTime;
    public TextView tvBuyType;
    public ImageView ivIcon;
    public ImageView ivVip;
    public TextView tvTitle;
    public TextView tvIssueTime;

    public RecordHolderOne(View itemView) {
        super(itemView);
        // findViewById gives null for an id the inflated layout lacks.
        layHead = itemView.findViewById(R.id.lay_head);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvBuyType = itemView.findViewById(R.id.tv_buyType);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        ivVip = itemView.findViewById(R.id.iv_vip);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvIssueTime = itemView.findViewById(R.id.tv_issueTime);
    }
}
