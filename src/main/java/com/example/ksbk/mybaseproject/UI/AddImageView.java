/*
 * Implements a picker grid of image paths. ImageAdapter shows one cell per entry in pathList, plus
 * a trailing add cell until maxCount is reached. init must run before the grid works, because it
 * stores the Activity, the limit and the column count, then creates the adapter and click handler
 * through setupGrid. setPathList appends paths and refreshes through that same method. Tapping the
 * add cell opens the image selector for the remaining slots with request code 102, and tapping a
 * photo opens PictureBrowserDialog at that index, whose long press is forwarded to the registered
 * listener.
 */
package com.example.ksbk.mybaseproject.UI;

import android.app.Activity;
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
import android.widget.LinearLayout;

import app.util.Logger;

import com.example.ksbk.mybaseproject.Util.ImageUtils;
import com.example.ksbk.mybaseproject.Util.ScreenUtil;
import com.example.ksbk.mybaseproject.callback.ItemClickListener;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class AddImageView extends LinearLayout{
    public AddImageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    Activity activity;
    int maxCount;
    Context context;
    MeasureGridView gridView;
    /**
     * This list is mutated in place: delete taps remove entries and setPathList appends to it.
     * getPathList hands out this same list rather than a copy.
     */
    List<String> pathList = new ArrayList<>();
    ImageAdapter adapter;

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Drawable for the add cell. A change made through setAddIcon shows the next time the adapter
     * draws that cell.
     */
    private int addIcon = R.drawable.add_img_white;

    private void initView(){
        View v = LayoutInflater.from(context).inflate(R.layout.view_add_image,this,true);
        gridView = v.findViewById(R.id.gridView);
    }

    boolean showDelete;
    ItemClickListener<String> longClickListener;
    int columns;

    private void setupGrid(){
        // The first call wires the click listener and creates the adapter. Later calls only ask
        // the existing adapter to redraw from pathList.
        if (adapter == null){

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A position equal to pathList.size() is the trailing add cell. For example,
                    // with 2 paths and maxCount 9, cells 0 and 1 are photos and cell 2 is the add
                    // cell.
                    if (position == pathList.size()){
                        if (pathList.size()>=maxCount){
                            Logger.showToast(context,"最多可选"+maxCount+"张照片");
                            return;
                        }
                        // Asks only for the remaining slots: with maxCount 9 and 2 paths chosen,
                        // the selector is limited to 7.
                        ImageUtils.openImageSelector(activity,maxCount-pathList.size(),102,true);
                    }else{
                        PictureBrowserDialog browserDialog = new PictureBrowserDialog(context,pathList,position);

                        browserDialog.setOnItemLongClickListener(new PictureBrowserDialog.OnItemLongClickListener() {
                            @Override
                            public void onItemLongClick(int position) {
                                // The browser's long-pressed index selects the path, and null is
                                // passed in place of a view.
                                if (longClickListener!=null)
                                    longClickListener.onItemClick(null,position,pathList.get(position));
                            }
                        });
                        browserDialog.show();
                    }
                }
            });
            adapter = new ImageAdapter();
            gridView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }


    }

    public void init(Activity activity, int maxCount,int columns, boolean showDelete){
        this.maxCount = maxCount;
        this.showDelete = showDelete;
        this.activity = activity;
        this.columns = columns;
        // The column count is applied before the adapter exists, and getView also divides by it to
        // size each cell.
        gridView.setNumColumns(columns);
        setupGrid();
    }

    public GridView getGridView(){
        return gridView;
    }

    public List<String> getPathList() {
        return pathList;
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With 3 paths and maxCount 9 this is 4 cells, the last being the add cell. At 9 paths
            // it is exactly 9 cells, with no add cell.
            return pathList.size()==maxCount?pathList.size():pathList.size()+1;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_auth_img,null);
            }
            ImageView iv_add_img = convertView.findViewById(R.id.item_issue_img);
            ImageView iv_delete = convertView.findViewById(R.id.iv_delete);
            // The screen width less 20 px is split over the columns, e.g. 1080 px and 4 columns
            // gives (1080-20)/4 = 265 px. columns must already be set by init, since 0 would throw
            // on division.
            int height = (ScreenUtil.getScreenWidth()-10*2)/columns;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_add_img.getLayoutParams();
            layoutParams.height = Math.abs(height);
            iv_add_img.setLayoutParams(layoutParams);
            // Only the last cell, and only while the list holds fewer than maxCount paths, is the
            // add cell. Every other position loads its path with Glide.
            if (position == getCount()-1&&maxCount!=pathList.size()){
                iv_delete.setVisibility(GONE);
                iv_add_img.setImageResource(addIcon);
            }else{
                com.bumptech.glide.Glide.with(context).load(pathList.get(position)).into(iv_add_img);
                if (showDelete){
                    iv_delete.setVisibility(VISIBLE);
                }
            }
            // The listener captures this position. Removing a path shifts later paths down by one,
            // and the redraw rebinds every cell with its new index.
            iv_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pathList.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    public void setAddIcon(int addIcon) {
        this.addIcon = addIcon;
    }

    public void setOnLongClickListener(ItemClickListener<String> listener){
        this.longClickListener = listener;
    }

    /**
     * Appends rather than replaces, so two calls keep the paths from both lists.
     */
    public void setPathList(List<String> list){
        pathList.addAll(list);
        setupGrid();
    }
}
