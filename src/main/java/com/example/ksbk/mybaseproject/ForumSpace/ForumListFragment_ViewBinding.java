/*
 * ButterKnife binding for the forum list fragment. It finds each required view in the inflated
 * layout, assigns it to the fragment's field, and wires three of them to the fragment's onClick
 * through debouncing listeners. References to those three views are kept so unbind can detach
 * their listeners. unbind clears every field it set and throws if called a second time.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.Forum.InputEditText;
import com.gartarex.ksbk.baseprojectlib.LoadManager.RecyclerScrollView;
import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ForumListFragment_ViewBinding<T extends ForumListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View searchEditView;

  private View forumAddView;

  private View searchLayView;

  public ForumListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id, and the quoted description names the field in
    // that error.
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'onClick'");
    target.searchEdit = Utils.castView(view, R.id.search_edit, "field 'searchEdit'", EditTextPlus.class);
    searchEditView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to the
    // fragment's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Finds the view and casts it to the field's type in one step, failing when either the view is
    // missing or its type does not match.
    target.hotTitleRl = Utils.findRequiredViewAsType(source, R.id.hot_title_rl, "field 'hotTitleRl'", RelativeLayout.class);
    target.hotRecy = Utils.findRequiredViewAsType(source, R.id.hot_recy, "field 'hotRecy'", RecyclerView.class);
    target.forumListRecy = Utils.findRequiredViewAsType(source, R.id.forum_list_recy, "field 'forumListRecy'", RecyclerView.class);
    target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.forum_add_fbtn, "field 'forumAddFbtn' and method 'onClick'");
    target.forumAddFbtn = Utils.castView(view, R.id.forum_add_fbtn, "field 'forumAddFbtn'", FloatingActionButton.class);
    forumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerScrollview = Utils.findRequiredViewAsType(source, R.id.recycler_scrollview, "field 'recyclerScrollview'", RecyclerScrollView.class);
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEditText'", InputEditText.class);
    view = Utils.findRequiredView(source, R.id.search_lay, "field 'searchLay' and method 'onClick'");
    target.searchLay = Utils.castView(view, R.id.search_lay, "field 'searchLay'", FrameLayout.class);
    searchLayView = view;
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
    // A null target means unbind already ran, so a second call fails loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEdit = null;
    target.hotTitleRl = null;
    target.hotRecy = null;
    target.forumListRecy = null;
    target.ptrlayout = null;
    target.forumAddFbtn = null;
    target.recyclerScrollview = null;
    target.inputEditText = null;
    target.searchLay = null;

    // Detaching the listeners drops the anonymous listeners, which hold the fragment through
    // target.
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    forumAddView.setOnClickListener(null);
    forumAddView = null;
    searchLayView.setOnClickListener(null);
    searchLayView = null;

    // Clearing target is what makes a later unbind hit the guard above.
    this.target = null;
  }
}
