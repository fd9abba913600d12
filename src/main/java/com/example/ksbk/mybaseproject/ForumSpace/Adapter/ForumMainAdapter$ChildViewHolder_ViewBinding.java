/*
 * Copies the four views of a comment row from source into a ChildViewHolder's fields, and unbind
 * later nulls those fields and the stored target so the holder stops pointing at the views.
 */
package com.example.ksbk.mybaseproject.ForumSpace.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

public class ForumMainAdapter$ChildViewHolder_ViewBinding<T extends ForumMainAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  public ForumMainAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or the view there has
    // another type, so the comment layout must contain all four ids.
    target.headIm = Utils.findRequiredViewAsType(source, R.id.head_im, "field 'headIm'", ShapeImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headIm = null;
    target.nameTv = null;
    target.optionTv = null;
    target.contentTv = null;

    // Clearing target marks this binding as spent, which is what the null check above relies on.
    this.target = null;
  }
}
