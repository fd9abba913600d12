/*
 * Assigns the thumbnail, name and price views of a ProductItem_Normal from its item layout and
 * sets them back to null on unbind. The constructor does every lookup, so a layout missing any of
 * the three ids fails when the holder is bound.
 */
package com.example.ksbk.mybaseproject.Market.ProductViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class ProductItem_Normal_ViewBinding<T extends ProductItem_Normal> implements Unbinder {
  protected T target;

  public ProductItem_Normal_ViewBinding(T target, View source) {
    this.target = target;

    target.productThum = Utils.findRequiredViewAsType(source, R.id.product_thum, "field 'productThum'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once; a repeated call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productThum = null;
    target.productName = null;
    target.productPrice = null;
  }
}
