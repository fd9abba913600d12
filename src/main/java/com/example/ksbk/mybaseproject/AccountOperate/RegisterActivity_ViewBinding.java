/*
 * Connects the registration layout to a RegisterActivity. It assigns six view fields by id and
 * routes clicks on the send-code and register buttons to the activity's onClick(View). References
 * to those two buttons are also kept here, so unbind can remove their listeners after the
 * activity's fields are nulled. unbind works once and throws if it is called again.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * This is held apart from target.sendSecurity so its listener can still be removed in unbind
   * after that field is nulled.
   */
  private View viewSendSecurity;

  private View viewRegister;

  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // sivIcon is looked up and stored but gets no listener; a layout without siv_icon still makes
    // binding fail.
    target.sivIcon = Utils.findRequiredViewAsType(source, R.id.siv_icon, "field 'sivIcon'", ShapeImageView.class);
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", EditTextPlus.class);
    target.loginSecurity = Utils.findRequiredViewAsType(source, R.id.login_security, "field 'loginSecurity'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.send_security, "field 'sendSecurity' and method 'onClick'");
    target.sendSecurity = Utils.castView(view, R.id.send_security, "field 'sendSecurity'", Button.class);
    viewSendSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both clickable buttons share target.onClick, which switches on the clicked view's id to
    // choose between sending a code and registering.
    target.loginNewPasswd = Utils.findRequiredViewAsType(source, R.id.login_new_passwd, "field 'loginNewPasswd'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, since the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sivIcon = null;
    target.loginUsername = null;
    target.loginSecurity = null;
    target.sendSecurity = null;
    target.loginNewPasswd = null;
    target.register = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    viewSendSecurity.setOnClickListener(null);
    viewSendSecurity = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;

    this.target = null;
  }
}
