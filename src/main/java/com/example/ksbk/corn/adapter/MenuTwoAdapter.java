/*
 * Shows sub-categories as icon items, each with a thumbnail loaded by Glide and the category name
 * beneath it. A null list from the caller becomes an empty list.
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

import com.example.ksbk.corn.javaBean.ClassifyBean;
import com.example.ksbk.mybaseproject.Util.FormValidator;
import com.gartarex.ksbk.baseprojectlib.Base.BaseRecyclerAdapter;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class MenuTwoAdapter extends BaseRecyclerAdapter<ClassifyBean,MenuTwoAdapter.ViewHolder> {


    public MenuTwoAdapter(Context context, List<ClassifyBean> items) {
        // Swapping null for an empty ArrayList means the base adapter always receives a list.
        super(context, items == null ? new ArrayList<>() : items);
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, ClassifyBean item) {
        // The thumbnail value first goes through FormValidator.toValidUrl, and Glide loads the
        // result into backIv for this holder.
        com.bumptech.glide.Glide.with(getContext()).load(FormValidator.toValidUrl(item.getClassifyThumb())).into(holder.backIv);
        holder.tvTitle.setText(item.getClassifyName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_classify_icon, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvTitle;
        ImageView backIv;



        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
