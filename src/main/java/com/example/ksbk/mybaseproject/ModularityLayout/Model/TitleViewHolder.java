/*
 * Title row holder with an icon, a title and a right-side text that TitleViewHolder_ViewBinding
 * can fill; it extends the raw LayoutViewHolder type, so bindItem takes an Object.
 */
package com.example.ksbk.mybaseproject.ModularityLayout.Model;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleViewHolder extends LayoutViewHolder {

    ImageView titleIcon;
    TextView title;
    TextView rightText;

    protected TitleViewHolder(Context context, ViewGroup parent, int itemLayoutId) {
        super(context, parent, itemLayoutId);

    }

    @Override
    public void bindItem(Object item) {
    }
}
