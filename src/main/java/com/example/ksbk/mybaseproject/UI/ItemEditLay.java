/*
 * Builds a titled input row: a title TextView, an EditTextPlus and a trailing icon inflated from
 * one layout and bound by ButterKnife, then styled from XML attributes. The attribute constructor
 * applies one size and color to both title and input, sets the input type and focusability, and,
 * when the input is not focusable, forwards its clicks to the whole row. Getters expose the bound
 * views and the current text.
 */
package com.example.ksbk.mybaseproject.UI;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ksbk.mybaseproject.StyleableAttrs;
import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

public class ItemEditLay extends LinearLayout {
    /**
     * Package-private so ItemEditLay_ViewBinding can assign them when ButterKnife.bind runs in
     * init.
     */
    TextView title;
    EditTextPlus editText;
    ImageView icon;

    public ItemEditLay(Context context) {
        super(context);
        init(context);
    }

    public ItemEditLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // init runs first because the attributes are applied to the views it binds.
        TypedArray styleable = context.obtainStyledAttributes(attrs, StyleableAttrs.ItemEditLay);
        // The size defaults to 45 px and is applied with COMPLEX_UNIT_PX, so it is not scaled
        // again.
        int textSize = styleable.getDimensionPixelSize(StyleableAttrs.ItemEditLay_editTextSize, 45);
        int textColor = styleable.getColor(StyleableAttrs.ItemEditLay_editColor, context.getResources().getColor(R.color.black_text));
        String text = styleable.getString(StyleableAttrs.ItemEditLay_titleText);
        Drawable titleIcon = styleable.getDrawable(StyleableAttrs.ItemEditLay_titleIcon);
        Drawable rightIcon = styleable.getDrawable(StyleableAttrs.ItemEditLay_rightIcon);
        boolean editFocus = styleable.getBoolean(StyleableAttrs.ItemEditLay_editFocus, true);
        // The default of 1 equals InputType.TYPE_CLASS_TEXT.
        int inputType = styleable.getInt(StyleableAttrs.ItemEditLay_editInputType, 1);

        title.setText(text);
        title.setCompoundDrawablesWithIntrinsicBounds(titleIcon, null, null, null);
        title.setTextColor(textColor);
        title.setTextSize(COMPLEX_UNIT_PX, textSize);
        icon.setImageDrawable(rightIcon);
        editText.setTextSize(COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(textColor);
        editText.setInputType(inputType);
        editText.setFocusable(editFocus);
        // A non-focusable input would keep the tap for itself; performClick runs the row's own
        // click listener instead.
        if (!editFocus) {
            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemEditLay.this.performClick();
                }
            });
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_edit_norm, this, true);
        // Binding after inflation lets the ids be found under this view.
        ButterKnife.bind(this);

    }

    public EditTextPlus getEditText(){
        return editText;
    }
    public ImageView getIcon() {
        return icon;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public TextView getTitle() {
        return title;
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
