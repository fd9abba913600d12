/*
 * Attaches four views of the forum detail layout to the activity's fields and later detaches them.
 * The constructor looks up each view by id in the given root view and stores it on the target.
 * unbind clears those fields and then the target reference, so it can run only once.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.Forum.InputEditText;
import com.gartarex.ksbk.baseprojectlib.LoadManager.RecyclerScrollView;
import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ForumDetailActivity_ViewBinding<T extends ForumDetailActivity> implements Unbinder {
  protected T target;

  public ForumDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another class makes the constructor throw
    // an exception that names the field from the quoted label.
    target.forumListRecy = Utils.findRequiredViewAsType(source, R.id.forum_list_recy, "field 'forumListRecy'", RecyclerView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", InputEditText.class);
    target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
    target.recyclerScrollview = Utils.findRequiredViewAsType(source, R.id.recycler_scrollview, "field 'recyclerScrollview'", RecyclerScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forumListRecy = null;
    target.inputEt = null;
    target.ptrlayout = null;
    target.recyclerScrollview = null;

    this.target = null;
  }
}
