/*
 * Connects a CarFragment's list, select-all checkbox, amount label and submit button to their
 * views, and routes submit clicks to the fragment's onClick. The submit view is kept in its own
 * field so unbind can remove its listener after nulling the fragment's fields. Calling unbind a
 * second time throws.
 */
package com.example.ksbk.mybaseproject.Market;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class CarFragment_ViewBinding<T extends CarFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.carSubmit, because unbind nulls that field before it removes the
   * listener.
   */
  private View submitClickView;

  public CarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.carList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'carList'", ExpandableListView.class);
    target.carAllSelect = Utils.findRequiredViewAsType(source, R.id.car_allSelect, "field 'carAllSelect'", AppCompatCheckBox.class);
    target.carAmount = Utils.findRequiredViewAsType(source, R.id.car_amount, "field 'carAmount'", AppCompatTextView.class);
    View view;
    // Fetched as a plain View, so the same reference serves both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.car_submit, "field 'carSubmit' and method 'onClick'");
    target.carSubmit = Utils.castView(view, R.id.car_submit, "field 'carSubmit'", AppCompatButton.class);
    submitClickView = view;
    // The debouncing listener filters out rapid repeated taps before it calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carList = null;
    target.carAllSelect = null;
    target.carAmount = null;
    target.carSubmit = null;

    submitClickView.setOnClickListener(null);
    submitClickView = null;

    this.target = null;
  }
}
