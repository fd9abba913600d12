/*
 * Binds DetailFragment's views from the view inflated in onCreateView. Nine fields are looked up
 * by id and cast, and the freight, style and buy_appreise rows also get debouncing click listeners
 * that forward to the fragment's onClick. unbind clears the same nine fields, removes the three
 * listeners and drops the target; a second call throws IllegalStateException. The fragment's
 * onClick acts only on the style row.
 */
package com.example.ksbk.mybaseproject.Market.Detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.ImageViewPager;
import com.gz.gartarex.corn.R;

public class DetailFragment_ViewBinding<T extends DetailFragment> implements Unbinder {
  protected T target;

  private View freightLyView;

  private View productStyleView;

  private View buyAppreiseView;

  @UiThread
  public DetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The pager is cast to the project's ImageViewPager, so the layout must use that class under
    // this id or binding throws.
    target.iamgeViewPager = Utils.findRequiredViewAsType(source, R.id.iamgeViewPager, "field 'iamgeViewPager'", ImageViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.saleNum = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleNum'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.freight_ly, "field 'freightLy' and method 'onClick'");
    target.freightLy = Utils.castView(view, R.id.freight_ly, "field 'freightLy'", LinearLayout.class);
    freightLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // style_content is a TextView here, while the dialog binds the same id name to a LinearLayout;
    // each lookup searches only its own source view, so the two do not clash.
    target.styleContent = Utils.findRequiredViewAsType(source, R.id.style_content, "field 'styleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_style, "field 'productStyle' and method 'onClick'");
    target.productStyle = Utils.castView(view, R.id.product_style, "field 'productStyle'", LinearLayout.class);
    productStyleView = view;
    // This listener is the path by which a style-row tap reaches the activity, through the
    // fragment's StyleListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_appreise, "field 'buyAppreise' and method 'onClick'");
    target.buyAppreise = Utils.castView(view, R.id.buy_appreise, "field 'buyAppreise'", LinearLayout.class);
    buyAppreiseView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iamgeViewPager = null;
    target.title = null;
    target.productPrice = null;
    target.saleNum = null;
    target.freight = null;
    target.freightLy = null;
    target.styleContent = null;
    target.productStyle = null;
    target.buyAppreise = null;

    // The held views are used here because the target's matching fields were nulled just above.
    freightLyView.setOnClickListener(null);
    freightLyView = null;
    productStyleView.setOnClickListener(null);
    productStyleView = null;
    buyAppreiseView.setOnClickListener(null);
    buyAppreiseView = null;

    this.target = null;
  }
}
