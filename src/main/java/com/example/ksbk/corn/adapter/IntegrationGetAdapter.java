/*
 * Shows the list of points earned from sign-ins, one row per Sign record. Each row gets the
 * message, the formatted points and the month and day of the creation time. A marker image appears
 * under a row when the following record is not on the very next calendar day.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ksbk.corn.javaBean.Sign;
import com.example.ksbk.corn.util.DateUtil;
import com.gz.gartarex.corn.R;

/**
 * 获取积分明细
 */

public class IntegrationGetAdapter extends ItemClickAdapter<Sign, IntegrationGetAdapter.ViewHolder> {


    public IntegrationGetAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, Sign item) {
        holder.tvContent.setText(item.getMsg());
        // The string resources act as format patterns; the points value and the month text fill
        // their placeholders.
        holder.tvNumber.setText(String.format(getContext().getString(R.string.sign_integration), item.getIntegral()));
        holder.tvMonth.setText(String.format(getContext().getString(R.string.sign_month), DateUtil.formatMonth(item.getCreate_time())));
        String dayStr = DateUtil.formatDayOfMonth(item.getCreate_time());
        holder.tvDay.setText(dayStr);
        // Reset on every bind because a recycled holder may still show the marker from an earlier
        // row.
        holder.ivEmpty.setVisibility(View.GONE);
        // The last item has no following item to compare, so its marker stays hidden.
        if (getDataList().size() > position + 1){
            String year = DateUtil.formatYear(item.getCreate_time());
            String nextYear = DateUtil.formatYear(getItem(position + 1).getCreate_time());
            String month = DateUtil.formatMonth(item.getCreate_time());
            String nextMonth = DateUtil.formatMonth(getItem(position + 1).getCreate_time());

            // Marks a gap when year or month differ, or when this day number exceeds the next
            // item's by more than one, e.g. 15 then 13 gives 2 and shows the marker, while 15 then
            // 14 gives 1 and does not. parseInt requires formatDayOfMonth to return plain digits.
            if (!year.equals(nextYear) || !month.equals(nextMonth) || Integer.parseInt(dayStr) - Integer.parseInt(DateUtil.formatDayOfMonth(getItem(position + 1).getCreate_time())) > 1){
                holder.ivEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_integration_get, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDay;
        TextView tvMonth;
        TextView tvContent;
        TextView tvNumber;
        ImageView ivEmpty;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
