/*
 * Common base for product row holders: a subclass inflates its own layout and fills it from a
 * Product in bind.
 */
package com.example.ksbk.mybaseproject.Market.ProductViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ksbk.mybaseproject.Bean.Market.Product;

public abstract class ProductItemBase extends RecyclerView.ViewHolder {
    public ProductItemBase(View itemView) {
        super(itemView);
    }

    public abstract void  bind(Product product);
}
