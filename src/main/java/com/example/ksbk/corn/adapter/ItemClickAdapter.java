/*
 * Base for the load-more adapters in this package. It turns load-more off on construction, reads
 * items from the parent's data list, and on each bind makes the whole row send the bound position
 * and item to an optional listener.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.example.ksbk.mybaseproject.callback.ItemClickListener;
import com.gartarex.ksbk.baseprojectlib.LoadManager.LoadMoreAdapter;

public abstract class ItemClickAdapter<T,VH extends RecyclerView.ViewHolder>
        extends LoadMoreAdapter<T,VH>  {
    public ItemClickListener<T> clickListener;

    public ItemClickAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        setLoadMoreEnabled(false);
    }
    @Override
    public T getItem(int position) {
        return getDataList().get(position);
    }

    @Override
    protected void onBindItem(VH holder, int position, T t) {
        // The listener is read at click time, so one set after binding still takes effect.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(view, position, t);
            }
        });
    }

    public void setClickListener(ItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }


}
