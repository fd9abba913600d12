/*
 * Connects ModifyAddressActivity's layout to its fields and click handler. The constructor finds
 * five required views, casts each into its field (four TextViewLay rows and the submit Button),
 * keeps a reference to each view, and sends clicks on every one of them to target.onClick through
 * a debouncing listener. unbind clears the activity's fields first, then detaches and drops each
 * kept view, then the target. A second unbind throws because the target is already null.
 */
package com.example.ksbk.corn.me.info;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.TextViewLay;
import com.gz.gartarex.corn.R;

public class ModifyAddressActivity_ViewBinding<T extends ModifyAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View provinceView;

  private View cityView;

  private View districtView;

  private View streetView;

  private View submitView;

  public ModifyAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tvl_province, "field 'tvlProvince' and method 'onClick'");
    target.tvlProvince = Utils.castView(view, R.id.tvl_province, "field 'tvlProvince'", TextViewLay.class);
    provinceView = view;
    // The debouncing listener drops a quick repeat tap, so one double tap opens one picker or
    // sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvl_city, "field 'tvlCity' and method 'onClick'");
    target.tvlCity = Utils.castView(view, R.id.tvl_city, "field 'tvlCity'", TextViewLay.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvl_district, "field 'tvlDistrict' and method 'onClick'");
    target.tvlDistrict = Utils.castView(view, R.id.tvl_district, "field 'tvlDistrict'", TextViewLay.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvl_street, "field 'tvlStreet' and method 'onClick'");
    target.tvlStreet = Utils.castView(view, R.id.tvl_street, "field 'tvlStreet'", TextViewLay.class);
    streetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button is both a field and a click source; the activity relabels it through the
    // field in onCreate.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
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
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvlProvince = null;
    target.tvlCity = null;
    target.tvlDistrict = null;
    target.tvlStreet = null;
    target.btnSubmit = null;

    // Listeners are removed so the views no longer hold the activity through target.onClick.
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    districtView.setOnClickListener(null);
    districtView = null;
    streetView.setOnClickListener(null);
    streetView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Clearing the target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
