/*
 * Binds arbitrary objects to single-line platform list rows, showing each item's toString text
 * with matches of the current keyword highlighted in the accent color. The keyword is plain
 * adapter state, set through setKeyword and read each time a row is bound.
 */
package com.example.ksbk.mybaseproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ksbk.mybaseproject.ForumSpace.TopicTextUtils;
import com.gartarex.ksbk.baseprojectlib.Base.BaseRecyclerAdapter;
import com.gz.gartarex.corn.R;

/**
 * 高亮显示关键字的文本列表适配器
 */
public class KeywordTextAdapter extends BaseRecyclerAdapter<Object, KeywordTextAdapter.TextHolder> {

    /**
     * Starts empty and is read on every bind, so a new value only shows in rows that are bound
     * again afterwards.
     */
    String keyword = "";

    public KeywordTextAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(TextHolder holder, int position, Object item) {

        // The highlighted text is rebuilt from item.toString() on each bind, so a null item cannot
        // be shown here.
        holder.text.setText(TopicTextUtils.highlightMatches(item.toString(), keyword, getContext().getResources().getColor(R.color.colorAccent)));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        TextView text;
        public TextHolder(View itemView) {
            super(itemView);
            // android.R.id.text1 is the TextView inside the platform simple_list_item_1 layout
            // inflated in onCreateViewHolder.
            text = itemView.findViewById(android.R.id.text1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(
                android.R.layout.simple_list_item_1, parent, false);
        return new TextHolder(view);
    }
}
