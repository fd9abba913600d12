/*
 * Shows recharge options through BaseListAdapter, one RechargeViewHolder per item, from a list
 * supplied at construction.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.ksbk.corn.adapter.viewHolder.RechargeViewHolder;
import com.example.ksbk.corn.javaBean.Recharge;

import java.util.List;

public class RechargeAdapter extends BaseListAdapter<Recharge> {
    private Context context;
    public RechargeAdapter(Context context, List<Recharge> items){
        this.context=context;
        this.items=items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every item uses the same holder, so viewType is ignored.
        return new RechargeViewHolder(context, viewGroup, 0);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Super attaches BaseListAdapter's row click handler before the holder is filled with the
        // item.
        super.onBindViewHolder(holder, position);
        RechargeViewHolder rechargeViewHolder=(RechargeViewHolder)holder;
        rechargeViewHolder.bindData(getItem(position));
    }
}
