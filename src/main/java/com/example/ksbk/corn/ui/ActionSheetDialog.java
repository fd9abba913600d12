/*
 * Shows a list of strings in a full-width dialog anchored to the bottom of the screen, with a
 * cancel button and no title. The constructor inflates the layout and binds the views. setItems()
 * builds the RecyclerView adapter on its first call and refreshes it on later ones, so no items
 * appear until setItems() is called. Tapping an item calls the listener given to the constructor
 * with the view and position, then dismisses the dialog. Tapping cancel only dismisses it.
 */
package com.example.ksbk.corn.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.Util.ScreenUtil;
import com.example.ksbk.mybaseproject.callback.ItemClickListener;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog extends Dialog{
    private List<String> items;
    private TextView cancelView;
    private LinearLayout titleLayout;
    private RecyclerView recyclerView;
    /**
     * Supplied by the caller and may be null. An item tap still dismisses the dialog when it is
     * null.
     */
    private ItemClickListener<String> itemClickListener;

    public ActionSheetDialog(Context context, ItemClickListener<String> itemClickListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.itemClickListener = itemClickListener;
        initDialog(context);
    }

    private OptionAdapter adapter;

    /**
     * The adapter and RecyclerView are set up only on the first call. Later calls hand it the
     * current items and refresh.
     */
    private void setupAdapter(){
        if(adapter == null){
            adapter = new OptionAdapter(items);
            // This wrapper is the adapter's own listener, so every item tap runs the dialog-level
            // listener and then dismiss(), in that order.
            adapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(view,position,"");
                    }
                    dismiss();
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerDecoration(getContext(), R.color.transparent,0,0));
            recyclerView.setAdapter(adapter);
        }
        // Replaces the adapter's list reference on every call, including the first, so a second
        // setItems() shows the new list and not the one the adapter was built with.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    private void initDialog(Context context) {
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_select_item, null);
        setContentView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        titleLayout = view.findViewById(R.id.ll_title);
        titleLayout.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.lv_dialog);
        cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 使dialog显示在屏幕底部
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        // The width is set to the screen width from ScreenUtil, so the sheet spans the screen.
        params.width = ScreenUtil.getScreenWidth();
        window.setAttributes(params);
        // This runs from the constructor before any setItems(), so items starts as an empty list
        // and not null.
        if(items == null){
            items = new ArrayList<>();
        }
    }

    /**
     * A null list is ignored and the previous items stay. Six or more items fix the list height at
     * 300 dp, so longer lists scroll inside it; e.g. 8 items give a 300 dp list, while 3 items
     * keep the layout's height. A later call with fewer items does not reset the height set here.
     */
    public void setItems(List<String> items) {
        if(items == null){
            return;
        }
        this.items = items;
        if(this.items.size() >= 6){
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = ScreenUtil.dp2px(300.0f);
            recyclerView.setLayoutParams(layoutParams);
        }
        setupAdapter();
    }

    private class OptionAdapter extends RecyclerView.Adapter<TextViewHolder>{
        /**
         * The dialog sets this on each setupAdapter() call. getItemCount() reads it directly, so
         * it must not be null.
         */
        private List<String> items;

        public OptionAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private ItemClickListener itemClickListener;

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_text,parent,false);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TextViewHolder holder, final int position) {
            holder.textView.setText(items.get(position));
            // position is captured at bind time. The click reports that position and the string at
            // it in the current list.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(v,position,items.get(position));
                    }
                }
            });
        }
    }

    private class TextViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_text);
        }
    }
}
