/*
 * Draws a row of equal circles as a step indicator. The attribute constructor reads the count,
 * current point, mode and color resource ids. onMeasure sizes the view to the row when the parent
 * gives an AT_MOST bound, and onDraw colors each circle active or inactive according to the mode.
 * Setters change the current point with a redraw, or the count with a new layout pass.
 */
package com.example.ksbk.mybaseproject.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.ksbk.mybaseproject.StyleableAttrs;

public class PointRangeView extends View {

    private int pointCount = 5;
    /**
     * One-based: circle i is the current one when currentPoint equals i + 1.
     */
    private int currentPoint = 1;
    private int rangeMode = 1;
    /**
     * Colors are kept as resource ids and resolved on each onDraw.
     */
    private int inactiveColor = android.R.color.darker_gray;
    private int activeColor = android.R.color.holo_blue_dark;
    private int pointSpacing = 10;
    private int pointRadius = 6;
    Paint paint;

    public PointRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.PointRangeView);

        // From XML the count and current point default to 0, so nothing is drawn until they are
        // set, unlike the field defaults the one-argument constructor keeps.
        pointCount = array.getInt(StyleableAttrs.PointRangeView_pointCount, 0);
        currentPoint = array.getInt(StyleableAttrs.PointRangeView_currentPoint, 0);
        rangeMode = array.getInt(StyleableAttrs.PointRangeView_rangeMode, 1);
        inactiveColor = array.getResourceId(StyleableAttrs.PointRangeView_inactiveColor, android.R.color.darker_gray);
        activeColor = array.getResourceId(StyleableAttrs.PointRangeView_activeColor, android.R.color.holo_blue_dark);
        array.recycle();

        initPaint();

    }

    public PointRangeView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pointCount; i++) {
            // With radius 6 and spacing 10, the centers fall at x = 6, 28, 50 after the left padding.
            int centerX = getPaddingLeft() + (2 * i + 1) * pointRadius + i * pointSpacing;
            // mode 1 highlights only the current point, mode 2 highlights it and every point after it
            if ((rangeMode == 1 && currentPoint == i + 1) ||
              (rangeMode == 2 && currentPoint <= i + 1) ) {
                // With currentPoint 3 of 5 in mode 2, the third to fifth circles are active.
                paint.setColor(getResources().getColor(activeColor));
            } else {
                paint.setColor(getResources().getColor(inactiveColor));
            }
            // All circles share one center line, the top padding plus the radius.
            canvas.drawCircle(centerX, getPaddingTop() + pointRadius, pointRadius, paint);
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        int height = heightSize;
        if (widthMode == MeasureSpec.AT_MOST) {
            // Five points of radius 6 with spacing 10 want 40 + 60 = 100 px plus padding; for
            // other spec modes the given size is used as is.
            width = getPaddingLeft() + getPaddingRight() + pointSpacing * (pointCount - 1) +
              pointRadius * 2 * pointCount;//期望的宽度
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            height = getPaddingTop() + getPaddingBottom() + pointRadius * 2;//期望的高度
        }
        setMeasuredDimension(width, height);//保存值
    }

    public void setCurrentPoint(int currentPoint) {
        // A redraw is enough because the size does not depend on the current point.
        this.currentPoint = currentPoint;
        invalidate();
    }

    public void setSumPoint(int pointCount) {
        this.pointCount = pointCount;
        // A new layout pass is needed because the wanted width depends on the count.
        requestLayout();
    }

}
