/*
 * Finds the attachment row's name and download text views by id and stores them on the holder;
 * unbind clears both fields and the held holder, so the holder is only bound between construction
 * and unbind.
 */
package com.example.ksbk.corn.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class DetailFileAdapter$ViewHolder_ViewBinding<T extends DetailFileAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DetailFileAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvLoad = null;

    this.target = null;
  }
}
