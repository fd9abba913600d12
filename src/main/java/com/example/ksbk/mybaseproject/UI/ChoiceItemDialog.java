/*
 * Implements a dialog that lists the given strings as full-width tappable rows, built in onCreate
 * after ButterKnife binds the container. setOnItemClickListener must be called before the dialog
 * is first shown, because a row gets a click handler only if a listener exists when the row is
 * created. showAtBottom shows the dialog, then stretches its window to the display width and docks
 * it at the bottom.
 */
package com.example.ksbk.mybaseproject.UI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ksbk.mybaseproject.callback.IndexedConsumer;
import com.gz.gartarex.corn.R;

public class ChoiceItemDialog extends Dialog {

    String[] items;

    public ChoiceItemDialog(Context context,String... items) {
        super(context, R.style.loading_dialog);
        this.items = items;
    }

    @BindView(R.id.content_view)
    LinearLayout contentView;

    private View createItemView(final int index,final String item){
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.button_normal);
        textView.setTextColor(0xffffffff);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        textView.setText(item);
        textView.setGravity(Gravity.CENTER);
        // Padding and margin are raw pixels, not dp: each row has 30 px above and below its text
        // and a 60 px gap above it.
        int px = 30;
        textView.setPadding(0,px,0,px);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,px*2,0,0);
        textView.setLayoutParams(lp);
        if (listener!=null)
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row's index and text, and leaves dismissing the dialog to the
                    // listener.
                    listener.accept(index,item);
                }
            });
        return textView;
    }

    private void addItems(String... items){
        // Clearing the container first ensures it holds exactly one row per item.
        contentView.removeAllViews();
        for (int i=0;i<items.length;i++){
            contentView.addView(createItemView(i,items[i]));
        }
    }

    public void showAtBottom(Activity activity){
        super.show();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    IndexedConsumer<String> listener;

    public void setOnItemClickListener(IndexedConsumer<String> listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choiceitem_dialog);
        ButterKnife.bind(this);
        addItems(items);
    }
}
