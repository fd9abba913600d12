/*
 * Inflates adapter_item_recharge into a RecyclerView holder and looks up the credit and price
 * TextViews once in the constructor; bindData then fills both through format string resources with
 * the holder's context.
 */
package com.example.ksbk.corn.adapter.viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ksbk.corn.javaBean.Recharge;
import com.gz.gartarex.corn.R;

/**
 * One recharge option of the wallet grid: the credit it buys and its price.
 */
public class RechargeViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private TextView tvCredit;
    private TextView tvPrice;

    public RechargeViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the item to the parent
        // itself; viewType is not read.
        super(LayoutInflater.from(context).inflate(R.layout.adapter_item_recharge, parent, false));
        this.context = context;
        tvCredit = itemView.findViewById(R.id.tv_credit);
        tvPrice = itemView.findViewById(R.id.tv_price);
    }

    public void bindData(Recharge recharge) {
        // recharge_credit and recharge_price are format strings whose placeholders take getCredit
        // and getReal_price.
        tvCredit.setText(context.getString(R.string.recharge_credit, recharge.getCredit()));
        tvPrice.setText(context.getString(R.string.recharge_price, recharge.getReal_price()));
    }
}
