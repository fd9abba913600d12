/*
 * Builds a single row from an inflated layout: an optional left icon, a left label, a right label
 * and an optional right arrow. The XML-attribute constructor fills the labels, shows the icons
 * only when their resource attributes are present, and sets both text sizes. The setters change
 * the same child views afterwards.
 */
package com.example.ksbk.mybaseproject.UI;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ksbk.mybaseproject.StyleableAttrs;
import com.example.ksbk.mybaseproject.Util.ScreenUtil;
import com.gz.gartarex.corn.R;

import skin.support.widget.SkinCompatLinearLayout;

public class TextViewLay extends SkinCompatLinearLayout {

    TextView leftTextView;
    TextView rightTextView;
    ImageView arrowImage, leftImage;
    Context context;

    public TextViewLay(Context context) {
        super(context);
        this.context = context;
        // The child views must be looked up here before anything else uses them; the attribute
        // constructor depends on this order too.
        initViews();
    }

    public TextViewLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        // 获取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.TextViewLay);
        String textLeft = typedArray.getString(StyleableAttrs.TextViewLay_leftText);
        String textRight = typedArray.getString(StyleableAttrs.TextViewLay_rightText);
        leftTextView.setText(textLeft);
        rightTextView.setText(textRight);

        // -1 marks an attribute that was not given; in that case the arrow keeps its visibility
        // from the layout.
        int resourceId = typedArray.getResourceId(StyleableAttrs.TextViewLay_rightArrow, -1);
        if (resourceId != -1) {
            arrowImage.setImageResource(resourceId);
            arrowImage.setVisibility(VISIBLE);
        }

        int resourceIdLeft = typedArray.getResourceId(StyleableAttrs.TextViewLay_leftImage, -1);
        if (resourceIdLeft != -1) {
            leftImage.setImageResource(resourceIdLeft);
            leftImage.setVisibility(VISIBLE);
        }

        //获得TextView size 单位 ，这里获取度量是有两种方式一种是通过getDimension()以像素为单位获取距离值,一种是getDimensionPixelSize()以像素为单位获取距离大小;
        float size = typedArray.getDimension(StyleableAttrs.TextViewLay_leftTextSize, ScreenUtil.spToPx(context, 16));
        float rightSize = typedArray.getDimension(StyleableAttrs.TextViewLay_rightTextSize, ScreenUtil.spToPx(context, 16));
        leftTextView.setTextSize(ScreenUtil.pxToSp(context, size));
        rightTextView.setTextSize(ScreenUtil.pxToSp(context, rightSize));

        // 回收资源
        typedArray.recycle();
    }

    private void initViews() {
        // Attaching to this makes the inflated views children of the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_text_lay, this, true);
        leftTextView = view.findViewById(R.id.tv_left_text);
        rightTextView = view.findViewById(R.id.tv_right_text);
        arrowImage = view.findViewById(R.id.iv_arrow);
        leftImage = view.findViewById(R.id.iv_left);
    }


    public void setLeftImg(int src) {
        leftImage.setImageResource(src);
        leftImage.setVisibility(VISIBLE);
    }

    public void setLeftText(CharSequence text) {
        leftTextView.setText(text);
    }

    public void setLeftTextColor(ColorStateList colors) {
        leftTextView.setTextColor(colors);
    }

    public void setRightGravity(int gravity) {
        // CENTER_VERTICAL is always added, so passing Gravity.END gives END | CENTER_VERTICAL.
        rightTextView.setGravity(Gravity.CENTER_VERTICAL | gravity);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public void setRightTextColor(ColorStateList colors) {
        rightTextView.setTextColor(colors);
    }
}
