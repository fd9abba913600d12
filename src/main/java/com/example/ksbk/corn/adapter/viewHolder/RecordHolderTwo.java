/*
 * Holds the views of a points-purchase row that shows an image grid, in public fields looked up
 * once from itemView so the adapter sets them directly.
 */
package com.example.ksbk.corn.adapter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ksbk.corn.ui.ImageGridView;
import com.gz.gartarex.corn.R;

/**
 * Points purchase row with an image grid (adapter_item_integration_image).
 */
public class RecordHolderTwo extends RecyclerView.ViewHolder {
    public View layHead;
    public TextView tvTime;
    public TextView tvBuyType;
    public ImageGridView igv;
    public ImageView ivVip;
    public TextView tvTitle;
    public TextView tvIssueTime;

    public RecordHolderTwo(View itemView) {
        super(itemView);
        layHead = itemView.findViewById(R.id.lay_head);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvBuyType = itemView.findViewById(R.id.tv_buyType);
        // igv takes the place of RecordHolderOne's single ivIcon; the other six fields use the
        // same ids as that holder.
        igv = itemView.findViewById(R.id.igv);
        ivVip = itemView.findViewById(R.id.iv_vip);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvIssueTime = itemView.findViewById(R.id.tv_issueTime);
    }
}
