/*
 * Inflates a group of three text size radio buttons into itself. It preselects the button whose
 * view id is stored in preferences under "text_size", the centre one by default, and writes the
 * new id back whenever the selection changes. ButterKnife fills the view fields through the
 * generated binding. An optional external listener is told of each change after it is saved.
 */
package com.example.ksbk.corn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.util.PrefsHelper;

import com.gz.gartarex.corn.R;

public class TextSizeChoosedView extends LinearLayout {

    public TextView cancelTv;
    RadioButton textSmall;
    RadioButton textCenter;
    RadioButton textBig;
    RadioGroup textSizeChoose;

    public TextSizeChoosedView(Context context) {
        super(context);
        initView();
    }

    public TextSizeChoosedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    RadioGroup.OnCheckedChangeListener checkedChangeListener;

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_text_choose,this,true);
        // Fills textSizeChoose and the other fields, so it must run before they are used below.
        ButterKnife.bind(this, view);
        int checkedId = PrefsHelper.getInstance(getContext()).getPrefs().getInt("text_size",R.id.text_center);
        // Checking before the listener is attached keeps this initial selection from being saved
        // again or reported to the caller.
        textSizeChoose.check(checkedId);
        textSizeChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                PrefsHelper.getInstance(getContext()).put("text_size",checkedId);
                if(checkedChangeListener != null){
                    checkedChangeListener.onCheckedChanged(group,checkedId);
                }
            }
        });
    }

    /**
     * The binding calls this when the cancel view is clicked.
     */
    public void onClick() {

    }

    public void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }
}
