/*
 * Binds a SearchBean into adapter_item_search: the title and the plain-text content get the search
 * key marked by SpanUtil.highlightText, and DateUtil formats the issue time. The key is read from
 * the static SearchFragment.searchKey at bind time, so rows bound after it changes show the new
 * key. An empty key leaves both texts unmarked.
 */
package com.example.ksbk.corn.adapter.viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ksbk.corn.javaBean.SearchBean;
import com.example.ksbk.corn.search.SearchFragment;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.corn.util.SpanUtil;
import com.gz.gartarex.corn.R;

/**
 * One search result: title and text with the searched key marked, and the issue time.
 */
public class SearchViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private TextView title;
    private TextView content;
    private TextView time;

    public SearchViewHolder(Context context, ViewGroup parent, int viewType) {
        super(LayoutInflater.from(context).inflate(R.layout.adapter_item_search, parent, false));
        this.context = context;
        title = itemView.findViewById(R.id.tv_title);
        content = itemView.findViewById(R.id.tv_content);
        time = itemView.findViewById(R.id.tv_time);
    }

    public void bindData(SearchBean bean) {
        // searchKey must not be null, because isEmpty is called on it below.
        String key = SearchFragment.searchKey;
        // The server sends the markup entity-escaped: the first pass unescapes it, the second drops the tags.
        String text = Html.fromHtml(Html.fromHtml(bean.getContent() == null ? "" : bean.getContent()).toString()).toString();
        // With an empty key the raw title is shown without spans.
        title.setText(key.isEmpty() ? bean.getTitle() : SpanUtil.highlightText(context, bean.getTitle(), key));
        content.setText(key.isEmpty() ? text : SpanUtil.highlightText(context, text, key));
        time.setText(DateUtil.formatDateTime(bean.getIssue_time()));
    }
}
