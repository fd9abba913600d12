/*
 * Shows a list of related articles, each row holding a title and an issue time. onCreateViewHolder
 * inflates the row layout into a DetailViewHolder, which binds its two text views when it is
 * constructed. onBindItem then fills them from each ArticleBean handed to it with its holder.
 */
package com.example.ksbk.corn.adapter.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.util.DateUtil;
import com.gartarex.ksbk.baseprojectlib.Base.BaseRecyclerAdapter;
import com.gz.gartarex.corn.R;

import java.util.List;

public class DetailRelatedAdapter extends BaseRecyclerAdapter<ArticleBean, DetailRelatedAdapter.DetailViewHolder> {

    public DetailRelatedAdapter(Context context, List<ArticleBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindItem(DetailViewHolder holder, int position, ArticleBean article) {
        holder.articleTitle.setText(article.getTitle());
        // Uses the same time_format string resource as the comment list, so changing that resource
        // changes the shown format in both places.
        holder.articleTime.setText(DateUtil.formatTimestamp(article.getIssueTime(),getContext().getString(R.string.time_format)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_detail_relate,parent,false);
        return new DetailViewHolder(view);
    }

    class DetailViewHolder extends RecyclerView.ViewHolder{

        TextView articleTitle;
        TextView articleTime;

        public DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
