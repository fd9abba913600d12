/*
 * Lists payment records in two styles chosen once, when the adapter is built. With recordType 1 a
 * row shows the serial number and a plus-signed price. Any other value shows the title, hides the
 * label, and prints the pay fee in red. Time and payment method are shown either way.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ksbk.corn.javaBean.RechargeRecord;
import com.example.ksbk.corn.util.DateUtil;
import com.gz.gartarex.corn.R;

/**
 * 充值记录
 */

public class RechargeRecordAdapter extends ItemClickAdapter<RechargeRecord, RechargeRecordAdapter.ViewHolder> {

    //1  充值记录
    private int recordType;

    public RechargeRecordAdapter(Context context, RecyclerView recyclerView, int recordType) {
        super(context, recyclerView);
        this.recordType = recordType;
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, RechargeRecord item) {
        // Shows the full date and time, e.g. "2020-01-02 13:04:05" style output from the pay
        // timestamp.
        holder.tvTime.setText(DateUtil.formatTimestamp(item.getPay_time(), "yyyy-MM-dd HH:mm:ss"));
        if (recordType == 1) {
            holder.tvNumber.setText(item.getSerial_number());
            // A price of 50 is shown as "+ 50".
            holder.tvPayStatus.setText(String.format("+ %1$s", item.getPrice()));
        } else {
            holder.tvNumber.setText(item.getTitle());
            // The hiding and red colour are never undone, which holds because one adapter never
            // mixes the two record types.
            holder.tvText.setVisibility(View.GONE);
            holder.tvPayStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.app_red));
            holder.tvPayStatus.setText(String.format("%1$s", item.getPay_fee()));
        }
        holder.tvPayType.setText(item.getPay_name());
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_recharge_record, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPayStatus;
        TextView tvText;
        TextView tvNumber;
        TextView tvPayType;
        TextView tvTime;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
