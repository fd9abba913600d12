/*
 * Assigns ContactActivity's four view fields from views found by id in the given source view, and
 * clears them again on unbind.
 */
package com.example.ksbk.corn.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.TextViewLay;
import com.gz.gartarex.corn.R;

public class ContactActivity_ViewBinding<T extends ContactActivity> implements Unbinder {
  protected T target;

  public ContactActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the constructor throw,
    // naming the quoted field in the message.
    target.tvlMobile = Utils.findRequiredViewAsType(source, R.id.tvl_mobile, "field 'tvlMobile'", TextViewLay.class);
    target.tvlWx = Utils.findRequiredViewAsType(source, R.id.tvl_wx, "field 'tvlWx'", TextViewLay.class);
    target.tvlQq = Utils.findRequiredViewAsType(source, R.id.tvl_qq, "field 'tvlQq'", TextViewLay.class);
    target.activityContact = Utils.findRequiredViewAsType(source, R.id.activity_contact, "field 'activityContact'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvlMobile = null;
    target.tvlWx = null;
    target.tvlQq = null;
    target.activityContact = null;

    this.target = null;
  }
}
