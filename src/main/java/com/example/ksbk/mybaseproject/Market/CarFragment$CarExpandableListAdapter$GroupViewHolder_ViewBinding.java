/*
 * Binds the store header row's checkbox and store name label into a GroupViewHolder, throwing if
 * either view is missing or has the wrong type. unbind nulls both fields and drops the holder.
 */
package com.example.ksbk.mybaseproject.Market;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class CarFragment$CarExpandableListAdapter$GroupViewHolder_ViewBinding<T extends CarFragment.CarExpandableListAdapter.GroupViewHolder>
    implements Unbinder {
  protected T target;

  public CarFragment$CarExpandableListAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.storeName = Utils.findRequiredViewAsType(source, com.gz.gartarex.corn.R.id.store_name, "field 'storeName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null holder means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkbox = null;
    target.storeName = null;

    this.target = null;
  }
}
