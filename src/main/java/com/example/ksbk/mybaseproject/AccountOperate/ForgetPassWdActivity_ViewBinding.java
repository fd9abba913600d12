/*
 * Binds the views of ForgetPassWdActivity's layout into its fields and routes clicks on the send
 * and submit buttons to its onClick. The constructor runs when the activity calls
 * ButterKnife.bind. unbind clears the fields and listeners and may run only once.
 */
package com.example.ksbk.mybaseproject.AccountOperate;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

public class ForgetPassWdActivity_ViewBinding<T extends ForgetPassWdActivity> implements Unbinder {
  protected T target;

  /**
   * The button view is kept so unbind can remove its click listener without looking it up again.
   */
  private View sendSecurityView;

  private View registerView;

  public ForgetPassWdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in the error message.
    target.sivIcon = Utils.findRequiredViewAsType(source, R.id.siv_icon, "field 'sivIcon'", ShapeImageView.class);
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", EditTextPlus.class);
    target.loginSecurity = Utils.findRequiredViewAsType(source, R.id.login_security, "field 'loginSecurity'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.send_security, "field 'sendSecurity' and method 'onClick'");
    target.sendSecurity = Utils.castView(view, R.id.send_security, "field 'sendSecurity'", Button.class);
    sendSecurityView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loginNewPasswd = Utils.findRequiredViewAsType(source, R.id.login_new_passwd, "field 'loginNewPasswd'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sivIcon = null;
    target.loginUsername = null;
    target.loginSecurity = null;
    target.sendSecurity = null;
    target.loginNewPasswd = null;
    target.register = null;

    // Removing the listeners drops the lambdas that hold a reference to the activity.
    sendSecurityView.setOnClickListener(null);
    sendSecurityView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    this.target = null;
  }
}
