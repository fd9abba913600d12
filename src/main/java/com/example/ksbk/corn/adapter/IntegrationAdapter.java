/*
 * Shows article purchase records paid in points, in two layouts picked by the article's isBig
 * flag: value 2 gets a multi-image row and any other value gets a single-icon row. Both layouts
 * show the VIP badge, title, month-day issue time, dotted pay date and points paid. Relative thumb
 * paths are appended to the server host before loading. ItemClickAdapter's bind runs first and
 * makes the row clickable.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.ksbk.corn.adapter.viewHolder.RecordHolderOne;
import com.example.ksbk.corn.adapter.viewHolder.RecordHolderTwo;
import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.util.DateUtil;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class IntegrationAdapter extends ItemClickAdapter<ArticleBean, RecyclerView.ViewHolder> {
    public IntegrationAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }


    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArticleBean articleBean) {
        super.onBindItem(holder, position, articleBean);
        // This uses the same isBig test as getItemViewType, so the holder created for type 2 is a
        // RecordHolderTwo and the cast holds.
        if (articleBean.getIsBig() == 2) {
            RecordHolderTwo twoHolder = (RecordHolderTwo) holder;
            // Any non-zero isVip shows the badge, and 0 hides it with GONE so it takes no space.
            twoHolder.ivVip.setVisibility(articleBean.getIsVip() != 0 ? View.VISIBLE : View.GONE);
            // Each thumb path is appended to the host string, and the whole list of full addresses
            // is handed to the image grid.
            List<String> imgs = new ArrayList<>();
            for (String img : articleBean.getThumb()) {
                imgs.add("http://app-server.example" + img);
            }
            twoHolder.igv.setPathList(imgs);
            twoHolder.tvIssueTime.setText(String.format(getContext().getString(R.string.issue_time),
                    DateUtil.formatMonthDay(articleBean.getIssueTime())));
            twoHolder.tvTitle.setText(articleBean.getTitle());
            twoHolder.layHead.setVisibility(View.VISIBLE);
            twoHolder.tvTime.setText(DateUtil.formatDottedDate(articleBean.getPay_time()));
            twoHolder.tvBuyType.setText(
                    String.format(getContext().getString(R.string.sign_integration_pay),
                            articleBean.getPay_num()));

        } else {
            RecordHolderOne oneHolder = (RecordHolderOne) holder;
            oneHolder.layHead.setVisibility(View.VISIBLE);
            oneHolder.ivVip.setVisibility(articleBean.getIsVip() != 0 ? View.VISIBLE : View.GONE);
            // Only the first thumb is loaded, and only when the list is non-empty.
            if (articleBean.getThumb().size() > 0) {
                com.bumptech.glide.Glide.with(getContext()).load("http://app-server.example" + articleBean.getThumb().get(0)).into(oneHolder.ivIcon);
            }
            oneHolder.tvTitle.setText(articleBean.getTitle());
            oneHolder.tvIssueTime.setText(String.format(getContext().getString(R.string.issue_time),
                    DateUtil.formatMonthDay(articleBean.getIssueTime())));
            oneHolder.layHead.setVisibility(View.VISIBLE);
            oneHolder.tvTime.setText(DateUtil.formatDottedDate(articleBean.getPay_time()));
            oneHolder.tvBuyType.setText(
                    String.format(getContext().getString(R.string.sign_integration_pay),
                            articleBean.getPay_num()));
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Returns type 2 for isBig 2 and type 1 otherwise. onCreateItemViewHolder treats 1 as the
        // plain row and any other type as the image row.
        return getItem(position).getIsBig() == 2 ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.adapter_item_integration, viewGroup, false);
            return new RecordHolderOne(view);
        }
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.adapter_item_integration_image, viewGroup, false);
        return new RecordHolderTwo(view);
    }
}
