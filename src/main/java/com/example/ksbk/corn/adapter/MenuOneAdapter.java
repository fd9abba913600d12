/*
 * Fills the left category menu. One position is marked as selected: that row gets a vector
 * background tinted with the category's colour, white text and no divider. Every other row has no
 * background, a skin-dependent text colour and a vertical divider on the right.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.util.Logger;

import com.example.ksbk.corn.javaBean.ClassifyBean;
import com.example.ksbk.corn.util.CommonUtil;
import com.gartarex.ksbk.baseprojectlib.Base.BaseRecyclerAdapter;
import com.gz.gartarex.corn.R;

import java.util.List;

/**
 * 左侧菜单
 */

public class MenuOneAdapter extends BaseRecyclerAdapter<ClassifyBean,MenuOneAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first category is highlighted until another position is set.
     */
    int selectedPosition = 0;

    public MenuOneAdapter(Context context, List<ClassifyBean> items) {
        super(context, items);
    }

    /**
     * Only stores the index; rows show the new selection once the caller makes the list rebind
     * them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, ClassifyBean item) {
        if (selectedPosition == position){
            VectorDrawableCompat drawable =  VectorDrawableCompat.create(getContext().getResources(), R.drawable.left_menu_bg,null);
            try {
                // The colour string from the category is parsed here; a malformed or empty value
                // is logged and the background keeps its untinted colour.
                drawable.setTint(Color.parseColor(item.getClassifyColor()));
            } catch (IllegalArgumentException|StringIndexOutOfBoundsException e) {
                Logger.logError(e);
            }
            holder.backIv.setImageDrawable(drawable);
            holder.tvTitle.setTextColor(getContext().getResources().getColor(R.color.white));
            // Removes the divider that unselected rows carry, since a recycled holder may have it.
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        } else {
            holder.backIv.setImageDrawable(null);
            // White text when CommonUtil reports a skin name, black text otherwise.
            holder.tvTitle.setTextColor(CommonUtil.hasSkinName() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.black_text));
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.line_vercial_gray,0);
        }
        // The title is set in both branches, after the styling.
        holder.tvTitle.setText(item.getClassifyName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_menu_one, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvTitle;
        ImageView backIv;



        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
