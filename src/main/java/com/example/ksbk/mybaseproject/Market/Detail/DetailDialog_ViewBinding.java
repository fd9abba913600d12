/*
 * Binds DetailDialog's views with ButterKnife once the dialog's layout is set. shumb, productName,
 * productPrice and styleContent are looked up by id and cast, and cancel and submit also get
 * debouncing listeners that call the dialog's onClick. styleContent is the container that
 * populateViews refills on every show. unbind nulls the same fields, removes both listeners and
 * drops the target, and calling it twice throws IllegalStateException.
 */
package com.example.ksbk.mybaseproject.Market.Detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class DetailDialog_ViewBinding<T extends DetailDialog> implements Unbinder {
  protected T target;

  private View cancelView;

  private View submitView;

  @UiThread
  public DetailDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // dialog_detail layout must hold each of these ids with these classes.
    target.shumb = Utils.findRequiredViewAsType(source, R.id.shumb, "field 'shumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
    cancelView = view;
    // cancel is an ImageView but still takes this listener; the dialog's onClick dismisses on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.styleContent = Utils.findRequiredViewAsType(source, R.id.style_content, "field 'styleContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shumb = null;
    target.cancel = null;
    target.productName = null;
    target.productPrice = null;
    target.styleContent = null;
    target.submit = null;

    // Views are released from this class's own references, since the target's fields are already
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
