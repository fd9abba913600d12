/*
 * Finds the five views of a large article card by id (title, image strip, VIP badge, time and view
 * count) and assigns them to ArticleBigViewHolder's fields. unbind nulls all of them and the
 * target.
 */
package com.example.ksbk.corn.adapter.modelholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ksbk.corn.ui.ArrayImageView;
import com.gz.gartarex.corn.R;

public class ArticleBigViewHolder_ViewBinding<T extends ArticleBigViewHolder> implements Unbinder {
  protected T target;

  public ArticleBigViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // igv must be an ArrayImageView in the layout. Any other type, or a missing id, makes
    // findRequiredViewAsType throw with the field name in its message.
    target.igv = Utils.findRequiredViewAsType(source, R.id.igv, "field 'igv'", ArrayImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_seeNum, "field 'tvSeeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.igv = null;
    target.ivVip = null;
    target.tvTime = null;
    target.tvSeeNum = null;

    this.target = null;
  }
}
