/*
 * Connects DetailActivity's layout to its fields with ButterKnife. The constructor looks up each
 * required view by id, casts it into the matching field, and for five buttons adds a debouncing
 * click listener that forwards to target.onClick. unbind reverses this by nulling the target's
 * fields, clearing the listeners and dropping the target, so a second unbind throws
 * IllegalStateException. The activity's onClick reacts only to add_cart and immediately_order;
 * taps on collect, cus_servie and store reach it but match no case.
 */
package com.example.ksbk.mybaseproject.Market.Detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each listened view is kept here so unbind can remove its listener even after the target's
   * fields are nulled.
   */
  private View collectView;

  private View cusServieView;

  private View storeView;

  private View addCartView;

  private View immediatelyOrderView;

  @UiThread
  public DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message names both the
    // field and the method so a broken layout is easy to trace.
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onClick'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", CheckBox.class);
    collectView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after a handled
    // one, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cus_servie, "field 'cusServie' and method 'onClick'");
    target.cusServie = Utils.castView(view, R.id.cus_servie, "field 'cusServie'", Button.class);
    cusServieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store, "field 'store' and method 'onClick'");
    target.store = Utils.castView(view, R.id.store, "field 'store'", Button.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_cart, "field 'addCart' and method 'onClick'");
    target.addCart = Utils.castView(view, R.id.add_cart, "field 'addCart'", Button.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.immediately_order, "field 'immediatelyOrder' and method 'onClick'");
    target.immediatelyOrder = Utils.castView(view, R.id.immediately_order, "field 'immediatelyOrder'", Button.class);
    immediatelyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // operate_ll is bound as a field only and gets no listener.
    target.operateLl = Utils.findRequiredViewAsType(source, R.id.operate_ll, "field 'operateLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collect = null;
    target.cusServie = null;
    target.store = null;
    target.addCart = null;
    target.immediatelyOrder = null;
    target.operateLl = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // classes.
    collectView.setOnClickListener(null);
    collectView = null;
    cusServieView.setOnClickListener(null);
    cusServieView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    immediatelyOrderView.setOnClickListener(null);
    immediatelyOrderView = null;

    this.target = null;
  }
}
