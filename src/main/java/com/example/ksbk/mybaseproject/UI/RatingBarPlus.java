/*
 * Draws a row of star bitmaps with a partial fill and can let the user set the rating by touch.
 * rating holds the raw value; updateProgress rounds it down to whole steps into progress, which
 * onDraw paints as full front stars plus a cropped slice, and tells a listener when it changes.
 * Star size comes from the background bitmap and may be rescaled in onMeasure to an exact height.
 * Touches are ignored in indicator mode; otherwise the touched x becomes a rating applied through
 * setRating.
 */
package com.example.ksbk.mybaseproject.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.ksbk.mybaseproject.StyleableAttrs;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RatingBarPlus extends View {
    /**
     * The front bitmap is stretched to the background's star size when drawn.
     */
    Bitmap bgBitmap, frontBitmap;
    Paint paint;

    /**
     * sizeMode 2 makes onMeasure scale the stars to a given exact height.
     */
    int numStars = 1, sizeMode = 1;
    int intervalSpace = 0;
    /**
     * rating is the value as set; progress is that value cut to whole steps and is what the fill
     * shows.
     */
    float rating = 0,progress = 0;
    float stepSize = 1;
    boolean indicator = true;

    int starWidth = 0,starHeight=0;
    OnProgressChangeListener progressListener;

    public RatingBarPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.RatingBarPlus);
        stepSize = array.getFloat(StyleableAttrs.RatingBarPlus_stepSize, 1);
        rating = array.getFloat(StyleableAttrs.RatingBarPlus_rating, 0);
        indicator = array.getBoolean(StyleableAttrs.RatingBarPlus_isIndicator, true);
        numStars = array.getInt(StyleableAttrs.RatingBarPlus_numStars, 1);
        intervalSpace = array.getDimensionPixelSize(StyleableAttrs.RatingBarPlus_intervalSpace, 0);
        sizeMode = array.getInt(StyleableAttrs.RatingBarPlus_sizeMode, 1);
        int bgDrawableId = array.getResourceId(StyleableAttrs.RatingBarPlus_bgStar, 0);
        bgBitmap = BitmapFactory.decodeResource(getResources(), bgDrawableId);
        int frontDrawableId = array.getResourceId(StyleableAttrs.RatingBarPlus_frontStar, 0);
        frontBitmap = BitmapFactory.decodeResource(getResources(), frontDrawableId);
        array.recycle();
        init();
    }

    public RatingBarPlus(Context context) {
        super(context);
        init();
    }

    // rounds the rating down to a whole number of steps
    private void updateProgress() {
        // Float.toString gives the short decimal form, so 3.7f becomes exactly 3.7 rather than the
        // float's binary expansion.
        BigDecimal decimal = new BigDecimal(Float.toString(rating));
        // Element 1 is the fraction, 0.7 for 3.7.
        BigDecimal[] bigDecimals = decimal.divideAndRemainder(new BigDecimal(1));
        BigDecimal newStep = new BigDecimal(Float.toString(stepSize));
        // For rating 3.7 and step 0.5, the fraction 0.7 / 0.5 = 1.4 truncates to 1, giving
        // progress 3.5. The quotient is cut to whole steps, also when it has no exact decimal
        // form (0.7 / 0.3); a zero step throws ArithmeticException.
        float progress = (int)rating + (bigDecimals[1].divide(newStep, 0, RoundingMode.DOWN)).intValue() * stepSize;
        // Fires only when the rounded value changes, so moves within one step send nothing.
        if (progressListener!=null&&progress!=this.progress) {
            this.progressListener.onProgressChanged(progress);
        }
        this.progress = progress;

    }

    private void calculateRating(float x) {
        // Each star takes its width plus the gap: width 40, gap 10, no padding and x 115 give
        // index 2 and fraction (115 - 100) / 40 = 0.375.
        int index = (int) ((x - getPaddingLeft()) / (intervalSpace + starWidth));
        float value = x - getPaddingLeft();
        float newRating = (value - (intervalSpace + starWidth) * index) / starWidth;
        // A touch in the gap gives a fraction above 1 and is capped to a full star.
        if (newRating > 1) {
            newRating = 1;
        } else {
            // Rounds to the nearest step: with step 0.5, 0.375 has floor 0 and remainder 0.375
            // above 0.25, so it becomes 0.5 and the rating 2.5.
            float floor = (int) (newRating / stepSize) * stepSize;
            newRating = newRating % stepSize > stepSize / 2.0f ? floor + stepSize : floor;
        }
        setRating(index + newRating);
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Star size starts as the background's pixel size, or 0 without one.
        starWidth = bgBitmap!=null?bgBitmap.getWidth():0;
        starHeight = bgBitmap!=null?bgBitmap.getHeight():0;
        updateProgress();
    }

    public float getProgress() {
        return progress;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < numStars; i++) {
            int x = getPaddingLeft() + intervalSpace * i + starWidth * i;
            int y = getPaddingTop();
            Rect r = new Rect(x, y, x + starWidth, y + starHeight);
            canvas.drawBitmap(bgBitmap, null, r, paint);
            // 绘制要绘制的图片
        }
        // One full front star per whole unit: progress 2.5 fills stars 0 and 1.
        for (int i=0;i<=progress-1;i++) {
            int x = getPaddingLeft() + intervalSpace * i + starWidth * i;
            int y = getPaddingTop();
            Rect r = new Rect(x, y, x + starWidth, y + starHeight);
            canvas.drawBitmap(frontBitmap, null, r, paint);
            // 绘制要绘制的图片
        }
        // Source and destination are cropped by the same share, so a half star shows the left half
        // of the bitmap rather than a squeezed whole one.
        int srcWidth = (int) (frontBitmap.getWidth() * (progress%1f));
        int dstWidth = (int) (starWidth * (progress%1f));
        // The slice is placed at the star indexed by the whole part of rating.
        int left = getPaddingLeft() + (intervalSpace + starWidth) * (int) rating;
        int top = getPaddingTop();
        Rect dst = new Rect(left, top, left + dstWidth, top + starHeight);
        Rect src = new Rect(0, 0, srcWidth, frontBitmap.getHeight());
        // 绘制要绘制的图片
        canvas.drawBitmap(frontBitmap, src, dst, paint);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize;
        int height = heightSize;
        if (widthMode == MeasureSpec.AT_MOST) {
            // Five 40 px stars with 10 px gaps want 240 px plus padding.
            width = getPaddingLeft() + getPaddingRight() + intervalSpace * (numStars - 1) + starWidth * numStars;//期望的宽度
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            height = getPaddingTop() + getPaddingBottom() + starHeight;//期望的高度
        } else if (sizeMode == 2) {
            // scale the stars to fill the given height
            int h = height - getPaddingTop() - getPaddingBottom();
            // The width keeps the aspect ratio: 40 by 40 stars in a 60 px inner height become 60
            // by 60.
            starWidth = starWidth * h / starHeight;
            starHeight = h;
        }
        setMeasuredDimension(width, height);//保存值
    }

    public void setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
        // A new background resets the star size, hence the new layout pass.
        starWidth = bgBitmap!=null?bgBitmap.getWidth():0;
        starHeight = bgBitmap!=null?bgBitmap.getHeight():0;
        requestLayout();
        invalidate();
    }

    public void setFrontBitmap(Bitmap frontBitmap) {
        this.frontBitmap = frontBitmap;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        // Focusable only while it accepts touches.
        setFocusable(!this.indicator);
    }

    public void setIntervalSpace(int intervalSpace) {
        this.intervalSpace = intervalSpace;
        requestLayout();
    }

    public void setNumStars(int numStars) {
        this.numStars = numStars;
        requestLayout();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.progressListener = listener;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (indicator) {
            // Returning false lets the touch go to the parents.
            return false;
        } else {
            // Every down and move event sets the rating, so dragging sweeps it along.
            calculateRating(event.getX());
            return true;
        }
    }

    public void setRating(float rating) {
        this.rating = rating;
        updateProgress();
        invalidate();
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
        // A new step rounds the current rating again.
        updateProgress();
        invalidate();
    }

    /**
     * Receives the new rounded progress from updateProgress, whether it came from setRating,
     * setStepSize or a touch.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(float progress);

    }
}
