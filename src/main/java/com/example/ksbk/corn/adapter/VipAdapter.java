/*
 * Shows VIP plans from a list given at construction, one VipViewHolder per item. Clicks are
 * reported only from each holder's submit button, not from the whole row, and go with the position
 * and item to BaseListAdapter's listener.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.ksbk.corn.adapter.viewHolder.VipViewHolder;
import com.example.ksbk.corn.javaBean.Vip;
import com.example.ksbk.mybaseproject.callback.ItemClickListener;

import java.util.List;

public class VipAdapter extends BaseListAdapter<Vip> {
    private Context context;
    public VipAdapter(Context context, List<Vip> items) {
        this.items = items;
        this.context=context;
    }

    @Override
    public void setClickListener(ItemClickListener<Vip> clickListener) {
        super.setClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VipViewHolder(context,viewGroup,0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Super is not called, so BaseListAdapter's whole-row click handler is never attached.
        VipViewHolder vipHolder = (VipViewHolder) viewHolder;
        vipHolder.btnSubmit.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding is still used.
            ItemClickListener<Vip> listener = clickListener;
            if (listener != null) {
                listener.onItemClick(v, position, getItem(position));
            }
        });
        vipHolder.bindData(getItem(position));
    }
}
