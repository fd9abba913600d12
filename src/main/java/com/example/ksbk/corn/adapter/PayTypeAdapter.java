/*
 * ListView adapter for a list of payment methods given at construction. Each row shows the
 * method's name and an icon, which Glide loads from the server host joined with the method's thumb
 * path.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ksbk.corn.javaBean.PayType;
import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {
    private List<PayType> payTypes;
    private Context context;

    public PayTypeAdapter(List<PayType> payTypes, Context context) {
        this.payTypes = payTypes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return payTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A new view is inflated only when none is offered for reuse; a recycled view is
            // simply refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_pay_type, null);
        }
        // The child views are looked up on every call, because the row keeps no cached holder.
        ShapeImageView iv_icon = convertView.findViewById(R.id.iv_icon);
        TextView tv_payName = convertView.findViewById(R.id.tv_payName);
        com.bumptech.glide.Glide.with(context).load("http://app-server.example" + payTypes.get(position).getThumb()).into(iv_icon);
        tv_payName.setText(payTypes.get(position).getPay_name());
        return convertView;
    }
}
