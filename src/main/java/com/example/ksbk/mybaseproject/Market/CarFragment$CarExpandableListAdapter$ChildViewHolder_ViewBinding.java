/*
 * Binds the widgets of one cart product row to a ChildViewHolder's fields by resource ID, and
 * later clears them. The constructor looks up every view in the inflated row and keeps the holder.
 * unbind nulls each field and then drops the holder, so it can succeed only once per binding.
 */
package com.example.ksbk.mybaseproject.Market;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class CarFragment$CarExpandableListAdapter$ChildViewHolder_ViewBinding<T extends CarFragment.CarExpandableListAdapter.ChildViewHolder>
    implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  public CarFragment$CarExpandableListAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the row or the view has another
    // class, so a broken layout fails here rather than at first use.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.productThum = Utils.findRequiredViewAsType(source, com.gz.gartarex.corn.R.id.product_thum, "field 'productThum'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, com.gz.gartarex.corn.R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, com.gz.gartarex.corn.R.id.product_price, "field 'productPrice'", TextView.class);
    target.productNum = Utils.findRequiredViewAsType(source, com.gz.gartarex.corn.R.id.product_num, "field 'productNum'", TextView.class);
    target.productStyle = Utils.findRequiredViewAsType(source, com.gz.gartarex.corn.R.id.product_style, "field 'productStyle'", TextView.class);
    // The separator is bound as a plain View because only its visibility is changed.
    target.line = Utils.findRequiredView(source, com.gz.gartarex.corn.R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkbox = null;
    target.productThum = null;
    target.productName = null;
    target.productPrice = null;
    target.productNum = null;
    target.productStyle = null;
    target.line = null;

    this.target = null;
  }
}
