/*
 * Generic RecyclerView adapter base. It owns the item list and an optional click listener,
 * attaches a click handler to every row, and hands the typed holder and item to the subclass's
 * onBindItem. Subclasses still create the view holders, and setItems replaces the list reference
 * without notifying the view.
 */
package com.gartarex.ksbk.baseprojectlib.Base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.common.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * TH is the holder type subclasses work with. Binding casts to it unchecked, so onCreateViewHolder
 * has to return a TH.
 */
public abstract class BaseRecyclerAdapter<T, TH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter {
    private List<T> items;
    private Context context;
    ItemClickListener<T> listener;

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A new listener is set on every bind, so a recycled row reports the position and item of
        // its latest binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still takes effect.
                if (listener != null) {
                    listener.onItemClick(BaseRecyclerAdapter.this, holder.itemView, position, getItem(position));
                }
            }
        });
        onBindItem((TH) holder, position, getItem(position));
    }

    protected abstract void onBindItem(TH holder, int position, T item);

    @Override
    public int getItemCount() {
        return  items.size();
    }

    public T getItem(int rawPosition) {
        return items.get(rawPosition);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }
}
