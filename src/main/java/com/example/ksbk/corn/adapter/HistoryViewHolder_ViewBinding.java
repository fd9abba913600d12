/*
 * Finds the six views of a history row by id and assigns them to the holder's public fields:
 * title, time, checkbox, the selection layout and the two linear containers. unbind sets all six
 * back to null and drops the holder reference. The two steps are meant to run once each and in
 * that order.
 */
package com.example.ksbk.corn.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class HistoryViewHolder_ViewBinding<T extends HistoryViewHolder> implements Unbinder {
  protected T target;

  public HistoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if an id is missing from the
    // layout or the view has another type, so the layout must contain all six.
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
    target.articleTime = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'articleTime'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.raySelect = Utils.findRequiredViewAsType(source, R.id.ray_select, "field 'raySelect'", RelativeLayout.class);
    target.layContain = Utils.findRequiredViewAsType(source, R.id.lay_contain, "field 'layContain'", LinearLayout.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleTitle = null;
    target.articleTime = null;
    target.cbCheck = null;
    target.raySelect = null;
    target.layContain = null;
    target.layContent = null;

    this.target = null;
  }
}
