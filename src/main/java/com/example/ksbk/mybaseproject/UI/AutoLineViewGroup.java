/*
 * Lays children out in rows like wrapped text, with itemSpace between children and lineSpace
 * between rows; both come from XML attributes or default to 10 and 20. onMeasure counts rows to
 * size the group when a dimension is not exact, capping the height at maxLine rows when that is
 * set. onLayout then places the children, wrapping again against the width it was actually given.
 */
package com.example.ksbk.mybaseproject.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.example.ksbk.mybaseproject.StyleableAttrs;

/**
 * 可换行布局
 * lineSpace  行间距
 * itemSpace  子view间距
 */

public class AutoLineViewGroup extends ViewGroup {
    /**
     * A value of 0 means no cap. Only onMeasure reads it, so it limits the reported height but not
     * how many children onLayout places.
     */
    private int maxLine = 0;   //  最大行数，默认不限
    private int lineSpace = 10;
    private int itemSpace = 20;

    public AutoLineViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AutoLineViewGroup);
        // The defaults match the field defaults.
        lineSpace = a.getDimensionPixelSize(StyleableAttrs.AutoLineViewGroup_lineSpace,10);
        itemSpace = a.getDimensionPixelSize(StyleableAttrs.AutoLineViewGroup_itemSpace,20);
        a.recycle();
    }

    public AutoLineViewGroup(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Incoming params are replaced by wrap-content params, so their width and height are
        // dropped.
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * Children go left to right and wrap before one whose right edge would reach the group's own
     * width (r - l). Each new line drops by that child's height plus lineSpace.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        for (int i = 0;i<childCount;i++){
            View childView = getChildAt(i);
            int childw = childView.getMeasuredWidth();
            int childh = childView.getMeasuredHeight();
            // Example with width 300, padding 0 and itemSpace 20: two 100 px children sit at 0 and
            // 120. The third would end at 340, which reaches 300, so it starts a new row at 0.
            if (childLeft+childw>=r-l){
                childLeft = getPaddingLeft();
                childTop += childh + lineSpace;
            }
            childView.layout(childLeft,childTop,childLeft+childw,childTop+childh);
            childLeft+=childw+itemSpace;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec,heightMeasureSpec);
        int childCount = getChildCount();
        int lineWidth = 0;
        int maxRight = 0;
        int contentHeight = 0;
        int lineCount = 1;
        for (int i=0;i<childCount;i++){
            View childView = getChildAt(i);
            int childw = childView.getMeasuredWidth();
            int childh = childView.getMeasuredHeight();
            lineWidth += childw+itemSpace;

            // The running width includes each child's trailing itemSpace. In a 300 px content
            // width, 80 px children give 100, 200 and 300 (still fits), and a fourth gives 400,
            // which starts row two at 100.
            if (lineWidth>wSize-getPaddingLeft()-getPaddingRight()){
                lineWidth = childw + itemSpace;
                lineCount += 1;
            }
            maxRight = Math.max(maxRight, lineWidth);
            // Assumes every row is as tall as the current child, so the last child's height wins.
            // Three rows of 40 px with lineSpace 10 give 3*40+2*10 = 140.
            contentHeight = lineCount*childh + lineSpace*(lineCount-1);
            if (maxLine != 0 && maxLine < lineCount){
                contentHeight = maxLine*childh + lineSpace*(maxLine-1);
            }

            // Fixes each child at exactly its measured size before layout reads it.
            childView.measure(MeasureSpec.makeMeasureSpec(childw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childh, MeasureSpec.EXACTLY));

        }
        contentHeight = getPaddingTop()+getPaddingBottom()+contentHeight;
        // When the width is not EXACTLY, it is the running width of the widest line plus padding.
        int finalW = wMode==MeasureSpec.EXACTLY ? wSize :maxRight + getPaddingRight() + getPaddingLeft();
        int finalH = hMode==MeasureSpec.EXACTLY ? hSize : contentHeight;
        setMeasuredDimension(finalW,finalH);
    }

    public void setLineSpace(int space){
        this.lineSpace = space;
    }

    public void setMaxline(int maxLine){
        this.maxLine = maxLine;
    }
}
