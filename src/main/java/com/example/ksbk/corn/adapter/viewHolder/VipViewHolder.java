/*
 * Inflates adapter_item_vip and binds a Vip: Glide loads the picture from the fixed host joined
 * with the thumb path, and the price line comes from the vip_price format with price and unit.
 * btnSubmit is public so the adapter can attach the buy action; the holder itself sets no
 * listener.
 */
package com.example.ksbk.corn.adapter.viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.example.ksbk.corn.javaBean.Vip;
import com.gz.gartarex.corn.R;

/**
 * One VIP plan: picture, name, price per unit, and the buy button.
 */
public class VipViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvPrice;
    public Button btnSubmit;

    public VipViewHolder(Context context, ViewGroup parent, int viewType) {
        super(LayoutInflater.from(context).inflate(R.layout.adapter_item_vip, parent, false));
        this.context = context;
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_name);
        tvPrice = itemView.findViewById(R.id.tv_price);
        btnSubmit = itemView.findViewById(R.id.btn_submit);
    }

    public void bindData(Vip vip) {
        // getThumb is joined straight after the host with no separator added, so it must begin
        // with '/'.
        Glide.with(context).load("http://app-server.example" + vip.getThumb()).into(ivIcon);
        tvName.setText(vip.getName());
        tvPrice.setText(context.getString(R.string.vip_price, vip.getPrice(), vip.getUnit()));
    }
}
