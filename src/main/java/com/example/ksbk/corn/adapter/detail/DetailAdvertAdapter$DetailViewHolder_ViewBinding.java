/*
 * Connects a DetailAdvertAdapter row holder to its layout. The constructor finds the advert image
 * view by id and stores it in the holder's detailAdvertImg field; unbind clears that field and the
 * stored target.
 */
package com.example.ksbk.corn.adapter.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class DetailAdvertAdapter$DetailViewHolder_ViewBinding<T extends DetailAdvertAdapter.DetailViewHolder> implements Unbinder {
  protected T target;

  public DetailAdvertAdapter$DetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.detailAdvertImg = Utils.findRequiredViewAsType(source, R.id.detail_advert_img, "field 'detailAdvertImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call lands here and throws; each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailAdvertImg = null;

    this.target = null;
  }
}
