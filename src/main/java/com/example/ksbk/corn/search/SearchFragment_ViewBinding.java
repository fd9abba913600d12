/*
 * Connects SearchFragment to its inflated layout. It looks up each view by id, stores the five
 * views the fragment uses in its fields, and routes taps on the delete icon, the time chip and the
 * four time buttons to onViewClicked. It keeps its own references to those six clickable views, so
 * unbind can detach their listeners after clearing the fragment's fields.
 */
package com.example.ksbk.corn.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.ClearEditText;
import com.gz.gartarex.corn.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  /**
   * Becomes null once unbound, which unbind uses to refuse a second call.
   */
  protected T target;

  private View viewIvDelete;

  private View viewTvSearchTime;

  private View viewTvTime1;

  private View viewTvTime2;

  private View viewTvTime3;

  private View viewTvTime4;

  /**
   * Runs when onCreateView binds the fragment. A missing id or a view of the wrong type makes the
   * lookup throw, with the field or method named in the message.
   */
  public SearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    // The debouncing listener drops a tap that arrives too soon after another, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_searchTime, "field 'tvSearchTime' and method 'onViewClicked'");
    target.tvSearchTime = Utils.castView(view, R.id.tv_searchTime, "field 'tvSearchTime'", TextView.class);
    viewTvSearchTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // These four buttons have no field in the fragment; only their click is wired.
    view = Utils.findRequiredView(source, R.id.tv_time1, "method 'onViewClicked'");
    viewTvTime1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time2, "method 'onViewClicked'");
    viewTvTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time3, "method 'onViewClicked'");
    viewTvTime3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time4, "method 'onViewClicked'");
    viewTvTime4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's network callback checks these nulled fields before touching tvEmpty.
    target.search = null;
    target.ivDelete = null;
    target.tvSearchTime = null;
    target.recycler = null;
    target.tvEmpty = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvSearchTime.setOnClickListener(null);
    viewTvSearchTime = null;
    viewTvTime1.setOnClickListener(null);
    viewTvTime1 = null;
    viewTvTime2.setOnClickListener(null);
    viewTvTime2 = null;
    viewTvTime3.setOnClickListener(null);
    viewTvTime3 = null;
    viewTvTime4.setOnClickListener(null);
    viewTvTime4 = null;

    this.target = null;
  }
}
