/*
 * Connects AddressEditActivity's form views once its layout is set. Each required view is looked
 * up by id and stored in the matching activity field. The area, city, submit and region rows also
 * get a debouncing click listener that passes the clicked view to onClick(View), which tells them
 * apart by id. Those four views are kept here so unbind can detach their listeners; unbind also
 * clears every field and marks the binding as used, so a second unbind throws.
 */
package com.example.ksbk.mybaseproject.Address;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.ItemEditLay;
import com.gz.gartarex.corn.R;

public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; cityView, submitView and regionView serve
   * the same purpose.
   */
  private View areaView;

  private View cityView;

  private View submitView;

  private View regionView;

  public AddressEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout that lacks one of
    // these rows fails at bind time rather than on first use.
    target.connectPep = Utils.findRequiredViewAsType(source, R.id.connectPep, "field 'connectPep'", ItemEditLay.class);
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onClick'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", ItemEditLay.class);
    areaView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a row is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onClick'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", ItemEditLay.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.defaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'defaultAddress'", ItemEditLay.class);
    target.postalCode = Utils.findRequiredViewAsType(source, R.id.postal_code, "field 'postalCode'", ItemEditLay.class);
    target.toDefaultAddress = Utils.findRequiredViewAsType(source, R.id.to_default_address, "field 'toDefaultAddress'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ItemEditLay.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", ItemEditLay.class);
    view = Utils.findRequiredView(source, R.id.region, "field 'region' and method 'onClick'");
    target.region = Utils.castView(view, R.id.region, "field 'region'", ItemEditLay.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.connectPep = null;
    target.area = null;
    target.city = null;
    target.defaultAddress = null;
    target.postalCode = null;
    target.toDefaultAddress = null;
    target.submit = null;
    target.phone = null;
    target.email = null;
    target.region = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into an unbound activity.
    areaView.setOnClickListener(null);
    areaView = null;

    cityView.setOnClickListener(null);
    cityView = null;

    submitView.setOnClickListener(null);
    submitView = null;

    regionView.setOnClickListener(null);
    regionView = null;

    this.target = null;
  }
}
