/*
 * Looks up the keyword text, time-range text and delete icon of a search-history row and assigns
 * them to the holder; unbind clears the three fields and the holder reference, and a second call
 * throws.
 */
package com.example.ksbk.corn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class SearchRecordAdapter$SearchRecordViewHolder_ViewBinding<T extends SearchRecordAdapter.SearchRecordViewHolder> implements Unbinder {
  protected T target;

  public SearchRecordAdapter$SearchRecordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must be present in the row layout with the stated view type, or the lookup fails
    // with an error naming the field.
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvKey = null;
    target.tvTime = null;
    target.ivDelete = null;

    this.target = null;
  }
}
