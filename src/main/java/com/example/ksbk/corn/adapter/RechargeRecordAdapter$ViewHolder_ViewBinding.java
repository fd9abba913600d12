/*
 * Finds the five text views of a payment-record row, covering status or amount, label, number or
 * title, payment method and time, and assigns them to the holder. unbind empties all five and the
 * holder reference; a second unbind throws IllegalStateException.
 */
package com.example.ksbk.corn.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class RechargeRecordAdapter$ViewHolder_ViewBinding<T extends RechargeRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RechargeRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The ids use mixed case, so they must match the layout exactly.
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_payStatus, "field 'tvPayStatus'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPayStatus = null;
    target.tvText = null;
    target.tvNumber = null;
    target.tvPayType = null;
    target.tvTime = null;

    this.target = null;
  }
}
