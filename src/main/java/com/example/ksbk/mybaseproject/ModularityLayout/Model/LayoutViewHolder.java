/*
 * Generic base holder that inflates the given layout id without attaching it to the parent and
 * keeps the Context for subclasses; bindItem fills the row from one typed item.
 */
package com.example.ksbk.mybaseproject.ModularityLayout.Model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract  class LayoutViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;

    public LayoutViewHolder(Context context, ViewGroup parent, int itemLayoutId) {
        super(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
        this.context = context;
    }

    public abstract void bindItem(T t) ;
}
