/*
 * Feeds an AdapterView from a list of ClassifyBean, inflating item_classify_icon cells and reusing
 * convertView when one is given. Each cell's title comes from getClassifyName, and Glide loads its
 * image from the thumb after FormValidator.toValidUrl. setItems only swaps the list, so the caller
 * must call notifyDataSetChanged for the grid to redraw.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.ksbk.corn.javaBean.ClassifyBean;
import com.example.ksbk.mybaseproject.Util.FormValidator;
import com.gz.gartarex.corn.R;

import java.util.List;

/**
 * Grid of the home tab's top menu: one cell (thumb and name) per classify.
 */
public class HomeTopAdapter extends BaseAdapter {

    private Context context;
    private List<ClassifyBean> items;

    public HomeTopAdapter(Context context, List<ClassifyBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<ClassifyBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; AdapterView asks getItem only for positions below this
        // count.
        return items == null ? 0 : items.size();
    }

    @Override
    public ClassifyBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused cell keeps its views, and both of them are set again below, so no old title or
        // image stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_icon, parent, false);
        }
        ClassifyBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getClassifyName());
        Glide.with(context).load(FormValidator.toValidUrl(item.getClassifyThumb()))
                .into((ImageView) convertView.findViewById(R.id.back_iv));
        return convertView;
    }
}
