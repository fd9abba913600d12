/*
 * Inflates the view_add_image grid layout and exposes a list of paths. While intercept is false,
 * which is its default, the view intercepts every touch, so its children receive none.
 */
package com.example.ksbk.mybaseproject.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.example.ksbk.mybaseproject.callback.ItemClickListener;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridView extends LinearLayout{

    public ImageGridView(Context context,AttributeSet attrs){
        super(context,attrs);
        this.context = context;
        initView();
    }

    Context context;
    boolean intercept;
    List<String> pathList = new ArrayList<>();

    private void initView(){
        View v = LayoutInflater.from(context).inflate(R.layout.view_add_image,this,true);
        MeasureGridView gridView = v.findViewById(R.id.gridView);
    }

    public List<String> getPathList() {
        return pathList;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event keeps touches from reaching the grid or any other child,
        // and this view's own onTouchEvent receives them instead.
        return !intercept;
    }

    public void setOnLongClickListener(ItemClickListener<String> listener){

    }
}
