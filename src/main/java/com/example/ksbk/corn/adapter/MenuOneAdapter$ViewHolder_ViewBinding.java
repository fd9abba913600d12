/*
 * Looks up the title text and background image of a left-menu row by id and stores them on the
 * holder; unbind clears both and the holder reference, and refuses a second call.
 */
package com.example.ksbk.corn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class MenuOneAdapter$ViewHolder_ViewBinding<T extends MenuOneAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MenuOneAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.backIv = null;

    this.target = null;
  }
}
