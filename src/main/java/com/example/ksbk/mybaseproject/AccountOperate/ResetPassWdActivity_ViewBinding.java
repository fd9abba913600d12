/*
 * Binds the reset-password layout to a ResetPassWdActivity. Three input fields and one button are
 * looked up by id, and the button's clicks call the activity's no-argument onClick. The button
 * view is also kept here so unbind can detach its listener. unbind clears everything and throws if
 * called again.
 */
package com.example.ksbk.mybaseproject.AccountOperate;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

public class ResetPassWdActivity_ViewBinding<T extends ResetPassWdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.register so unbind can still remove the listener after that field
   * is nulled.
   */
  private View viewRegister;

  public ResetPassWdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditTextPlus.class);
    // The new-password input reuses the login_new_passwd id that the registration layout also
    // uses.
    target.loginNewPwd = Utils.findRequiredViewAsType(source, R.id.login_new_passwd, "field 'loginNewPwd'", EditTextPlus.class);
    target.loginRePwd = Utils.findRequiredViewAsType(source, R.id.login_rePassword, "field 'loginRePwd'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick is called without the view, since this screen has only one clickable view.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginPassword = null;
    target.loginNewPwd = null;
    target.loginRePwd = null;
    target.register = null;

    viewRegister.setOnClickListener(null);
    viewRegister = null;

    this.target = null;
  }
}
