/*
 * Looks up the image pager by id and stores it in AdverViewHolder's imagesViewpager, throwing if
 * the layout lacks it. unbind nulls that field and the target, and a second unbind throws.
 */
package com.example.ksbk.corn.adapter.modelholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.ImageViewPager;
import com.gz.gartarex.corn.R;

public class AdverViewHolder_ViewBinding<T extends AdverViewHolder> implements Unbinder {
  protected T target;

  public AdverViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imagesViewpager = Utils.findRequiredViewAsType(source, R.id.images_viewpager, "field 'imagesViewpager'", ImageViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imagesViewpager = null;

    this.target = null;
  }
}
