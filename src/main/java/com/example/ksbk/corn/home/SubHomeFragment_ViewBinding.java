/*
 * Binds the feed list and its pull-to-refresh container into the home fragment's fields and nulls
 * them on unbind.
 */
package com.example.ksbk.corn.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SubHomeFragment_ViewBinding<T extends SubHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Throws if either id is missing from source or has another type.
   */
  public SubHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ptr = null;
  }
}
