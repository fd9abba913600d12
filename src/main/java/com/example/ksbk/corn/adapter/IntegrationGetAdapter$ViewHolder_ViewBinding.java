/*
 * Looks up the five views of a points-detail row, namely day, month, description, amount and the
 * gap marker image, and puts them in the holder's fields. unbind nulls every field and the holder
 * reference, and a repeated call throws.
 */
package com.example.ksbk.corn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class IntegrationGetAdapter$ViewHolder_ViewBinding<T extends IntegrationGetAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public IntegrationGetAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the inflated layout with the stated widget type.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDay = null;
    target.tvMonth = null;
    target.tvContent = null;
    target.tvNumber = null;
    target.ivEmpty = null;

    this.target = null;
  }
}
