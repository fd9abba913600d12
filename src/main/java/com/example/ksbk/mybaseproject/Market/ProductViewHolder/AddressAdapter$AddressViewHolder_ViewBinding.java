/*
 * Fills the five view fields of an AddressViewHolder from its row layout and clears them again on
 * unbind, following the ButterKnife Unbinder contract. All lookups happen once in the constructor,
 * and findRequiredView fails at once if any id is absent from the layout.
 */
package com.example.ksbk.mybaseproject.Market.ProductViewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class AddressAdapter$AddressViewHolder_ViewBinding<T extends AddressAdapter.AddressViewHolder> implements Unbinder {
  protected T target;

  public AddressAdapter$AddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.compile = Utils.findRequiredViewAsType(source, R.id.compile, "field 'compile'", Button.class);
    target.selectLine = Utils.findRequiredView(source, R.id.select_line, "field 'selectLine'");
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemNum = Utils.findRequiredViewAsType(source, R.id.item_num, "field 'itemNum'", TextView.class);
    target.itemInfo = Utils.findRequiredViewAsType(source, R.id.item_info, "field 'itemInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compile = null;
    target.selectLine = null;
    target.itemName = null;
    target.itemNum = null;
    target.itemInfo = null;
  }
}
