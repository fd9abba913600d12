/*
 * Row holder for the reading history list: it inflates the history item layout, binds its views
 * and shows an article's title and issue date. The checkbox and container views are exposed as
 * public fields for other code to drive.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.mybaseproject.ModularityLayout.Model.LayoutViewHolder;
import com.gz.gartarex.corn.R;

public  class HistoryViewHolder extends LayoutViewHolder<ArticleBean> {
    public TextView articleTitle;
    public TextView articleTime;

    public CheckBox cbCheck;
    public RelativeLayout raySelect;
    public LinearLayout layContain;
    public LinearLayout layContent;



    public HistoryViewHolder(Context context, ViewGroup parent, int layoutResId) {
        // The layoutResId argument is not passed on; the row always uses
        // R.layout.adapter_item_history.
        super(context, parent, R.layout.adapter_item_history);
        // Runs after super so that itemView already exists when the fields are looked up.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(ArticleBean item) {
        articleTitle.setText(item.getTitle());
        // Shows only month and day, e.g. a timestamp on 5 March becomes "03.05".
        articleTime.setText(DateUtil.formatTimestamp(item.getIssueTime(),"MM.dd"));

    }
}
