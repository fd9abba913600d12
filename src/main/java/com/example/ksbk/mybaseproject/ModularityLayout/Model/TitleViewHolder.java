package com.example.ksbk.mybaseproject.ModularityLayout.Model;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title row with an icon, title text and right-hand text.
 */
public class TitleViewHolder extends LayoutViewHolder {

    ImageView titleIcon;
    TextView title;
    TextView rightText;

    protected TitleViewHolder() {
        super(null, null, 0);

    }

    @Override
    public void bindItem(Object item) {
    }
}
