/*
 * Connects SetActivity's layout to its fields and click handler. The constructor looks up four
 * required views, casts two of them into tvlTextSize and tvlUpdate, and sends clicks on all four
 * to target.onClick through a debouncing listener. unbind undoes this in reverse: it clears the
 * activity's fields, detaches each listener and drops its own references. After the first unbind
 * the target is null, so a second call throws.
 */
package com.example.ksbk.corn.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.TextViewLay;
import com.gz.gartarex.corn.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  /**
   * The four views are kept only so unbind can detach their listeners.
   */
  private View textSizeView;

  private View updateView;

  private View modifyPwdView;

  private View adviceView;

  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tvl_textSize, "field 'tvlTextSize' and method 'onClick'");
    target.tvlTextSize = Utils.castView(view, R.id.tvl_textSize, "field 'tvlTextSize'", TextViewLay.class);
    textSizeView = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the first one is
    // handled, so one quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvl_update, "field 'tvlUpdate' and method 'onClick'");
    target.tvlUpdate = Utils.castView(view, R.id.tvl_update, "field 'tvlUpdate'", TextViewLay.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password and feedback rows have no field in the activity, only a click route.
    view = Utils.findRequiredView(source, R.id.tvl_modifyPwd, "method 'onClick'");
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvl_advice, "method 'onClick'");
    adviceView = view;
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
    // A null target marks bindings already cleared, which makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvlTextSize = null;
    target.tvlUpdate = null;

    textSizeView.setOnClickListener(null);
    textSizeView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    adviceView.setOnClickListener(null);
    adviceView = null;

    this.target = null;
  }
}
