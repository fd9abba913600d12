/*
 * Binds the tab strip and the pager of the sub-classification layout into the fragment's fields,
 * and nulls them again on unbind.
 */
package com.example.ksbk.corn.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class SubClassifyFragment_ViewBinding<T extends SubClassifyFragment> implements Unbinder {
  protected T target;

  /**
   * Both ids must exist in source with the stated types, or the lookup throws.
   */
  public SubClassifyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
