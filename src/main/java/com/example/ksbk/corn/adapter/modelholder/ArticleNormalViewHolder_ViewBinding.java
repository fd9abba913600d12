/*
 * Finds the icon, VIP badge, title, time and view-count views of a standard article row by id and
 * stores them in ArticleNormalViewHolder's fields. Each lookup throws if the id is absent or the
 * view has another type. unbind nulls all five fields and the target, and calling it again throws.
 */
package com.example.ksbk.corn.adapter.modelholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class ArticleNormalViewHolder_ViewBinding<T extends ArticleNormalViewHolder> implements Unbinder {
  protected T target;

  public ArticleNormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ivIcon must be an ImageView, because the holder loads the row's first thumbnail into it with
    // Glide.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_seeNum, "field 'tvSeeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.ivVip = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvSeeNum = null;

    this.target = null;
  }
}
