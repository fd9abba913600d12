/*
 * Shows search results, one SearchViewHolder per SearchBean, with load-more off and row clicks
 * handled by ItemClickAdapter.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.ksbk.corn.adapter.viewHolder.SearchViewHolder;
import com.example.ksbk.corn.javaBean.SearchBean;

public class SearchAdapter extends ItemClickAdapter<SearchBean, SearchViewHolder> {

    public SearchAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);

    }



    @Override
    protected void onBindItem(SearchViewHolder holder, int position, SearchBean searchBean) {
        // Super attaches the row click handler before the holder fills in the result.
        super.onBindItem(holder, position, searchBean);
        holder.bindData(searchBean);
    }

    @Override
    protected SearchViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new SearchViewHolder(getContext(), viewGroup, 0);
    }


}
