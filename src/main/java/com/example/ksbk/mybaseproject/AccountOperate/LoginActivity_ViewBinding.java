/*
 * Wires the login screen's views into a LoginActivity. The constructor looks up each view by id in
 * the source view, casts it, and stores it in the activity's fields. It also hooks the five
 * clickable views to the activity's single onClick(View). It keeps its own references to those
 * five views so unbind can still detach their listeners after the activity's fields are cleared.
 * The constructor must run before the activity reads these fields, and unbind works only once; a
 * second call throws.
 */
package com.example.ksbk.mybaseproject.AccountOperate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * These five view references duplicate the activity's button fields so unbind can still reach
   * the views after those fields are nulled.
   */
  private View viewLogin;

  private View viewLoginRegister;

  private View viewLoginFindPassword;

  private View viewLoginQq;

  private View viewLoginWeixin;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or the view has another type; the two text inputs get no listener.
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", EditTextPlus.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditTextPlus.class);
    // The view is fetched once, then cast for the activity field and reused as the click source,
    // so the same object ends up in both target.login and viewLogin.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    viewLogin = view;
    // Every clickable view on this screen calls the same target.onClick(v), and the activity tells
    // them apart by v's id; DebouncingOnClickListener ignores repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onClick'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    viewLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_find_password, "field 'loginFindPassword' and method 'onClick'");
    target.loginFindPassword = Utils.castView(view, R.id.login_find_password, "field 'loginFindPassword'", TextView.class);
    viewLoginFindPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onClick'");
    target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", TextView.class);
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onClick'");
    target.loginWeixin = Utils.castView(view, R.id.login_weixin, "field 'loginWeixin'", TextView.class);
    viewLoginWeixin = view;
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
    // The target field doubles as the bound flag, so a second unbind fails here instead of with a
    // NullPointerException on the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginUsername = null;
    target.loginPassword = null;
    target.login = null;
    target.loginRegister = null;
    target.loginFindPassword = null;
    target.loginQq = null;
    target.loginWeixin = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLoginRegister.setOnClickListener(null);
    viewLoginRegister = null;
    viewLoginFindPassword.setOnClickListener(null);
    viewLoginFindPassword = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWeixin.setOnClickListener(null);
    viewLoginWeixin = null;

    // This is cleared last, so the check at the top only trips after every field and listener has
    // been released.
    this.target = null;
  }
}
