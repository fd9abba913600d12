/*
 * Shows a grid of images from a list of paths, loading each cell with Glide and setting its height
 * to the column width. setPathList() swaps in a new list and refreshes the adapter, which reads
 * pathList on every call. When preview is turned on with setShow(true), tapping a cell opens a
 * PictureBrowserDialog with the whole list, starting at that position.
 */
package com.example.ksbk.corn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.example.ksbk.mybaseproject.UI.PictureBrowserDialog;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridView extends GridView {

    Context context;
    ImageAdapter adapter;
    List<String> pathList = new ArrayList<>();
    /**
     * Off by default, so taps are ignored until setShow(true).
     */
    boolean showPreview = false;

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!showPreview){
                    return;
                }
                new PictureBrowserDialog(context,pathList,position).show();
            }
        });
        adapter = new ImageAdapter();
        setAdapter(adapter);
    }

    public List<String> getPathList() {
        return pathList;
    }

    /**
     * Keeps the given list itself, not a copy, and both the adapter and the click handler read
     * from it. Passing null would fail on the next getCount().
     */
    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
        adapter.notifyDataSetChanged();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pathList.size();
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
            // A recycled cell is reused and only its image is reloaded, but getView looks the
            // image view up again each time.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_auth_img,parent,false);
            }
            ImageView imgView = convertView.findViewById(R.id.item_issue_img);
            // The cast requires the image view's parent in the item layout to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgView.getLayoutParams();
            // The image is as high as the grid's column is wide.
            params.height = getColumnWidth();
            imgView.setLayoutParams(params);
            Glide.with(context)
                    .load(pathList.get(position))
                    .into(imgView);
            return convertView;
        }
    }

    public void setShow(boolean show) {
        this.showPreview = show;
    }
}
