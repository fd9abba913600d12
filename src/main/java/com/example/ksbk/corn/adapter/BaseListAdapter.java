/*
 * Abstract RecyclerView adapter over a public item list that subclasses assign directly. It
 * supplies the item count, ids, lookup by position and removal, and on each bind it makes the
 * whole row forward clicks to an optional listener.
 */
package com.example.ksbk.corn.adapter;

import android.support.v7.widget.RecyclerView;

import com.example.ksbk.mybaseproject.callback.ItemClickListener;

import java.util.List;

/**
 *适用于简单的RecyclerView适配器
 *
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {
    public ItemClickListener<T> clickListener;
    public List<T> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each item's hashCode, so items that compare equal share an id.
        return items.get(position).hashCode();
    }
    public void setClickListener(ItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is captured when the row is bound, and the item is fetched again from the
        // list when the click happens.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, position, getItem(position));
            }
        });
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void removeItem(int position) {
        //移除后刷新列表
        items.remove(position);
        // Refreshing every row rebinds them all, so each row's captured click position matches the
        // shortened list again.
        notifyDataSetChanged();
    }

}
