/*
 * Lists articles in two row kinds, chosen by whether an article has a creation time. An article
 * with an empty creation time acts as a time header that shows only its title. Any other article
 * becomes a history row bound from the whole article, and ItemClickAdapter's bind runs first to
 * attach the row click.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.ksbk.corn.adapter.viewHolder.RecordTimeHolder;
import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.util.CommonUtil;
import com.gz.gartarex.corn.R;

public class CreateTimeArticleAdapter extends ItemClickAdapter<ArticleBean,RecyclerView.ViewHolder> {
    public CreateTimeArticleAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArticleBean articleBean) {
        super.onBindItem(holder, position, articleBean);
        if (CommonUtil.isEmpty(getItem(position).getCreate_time())) {
            // The cast holds because getItemViewType returns 0 for this same empty-creation-time
            // test, and onCreateItemViewHolder builds a RecordTimeHolder for any type other than
            // 1.
            RecordTimeHolder recordTimeHolder = (RecordTimeHolder) holder;
            recordTimeHolder.tvTime.setText(articleBean.getTitle());
        } else {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            historyViewHolder.bindItem(articleBean);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This test must match the one in onBindItem: 0 is a header row and 1 is a history row.
        if (CommonUtil.isEmpty(getItem(position).getCreate_time())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new HistoryViewHolder(getContext(), viewGroup, 0);
        } else {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.adapter_item_time, viewGroup, false);
            return new RecordTimeHolder(itemView);
        }
    }

}
