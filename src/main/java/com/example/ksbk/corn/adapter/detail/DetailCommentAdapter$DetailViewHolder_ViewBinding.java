/*
 * Binds the five views of a comment row (avatar, content, time, like count and name) into
 * DetailCommentAdapter's holder by id, and clears them all on unbind.
 */
package com.example.ksbk.corn.adapter.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

public class DetailCommentAdapter$DetailViewHolder_ViewBinding<T extends DetailCommentAdapter.DetailViewHolder> implements Unbinder {
  protected T target;

  public DetailCommentAdapter$DetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or holds a view of another type. A
    // changed layout therefore shows up when the holder is built rather than on first use, and the
    // field name is given in the error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ShapeImageView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentLike = Utils.findRequiredViewAsType(source, R.id.comment_like, "field 'commentLike'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled after the fields are cleared, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.commentContent = null;
    target.commentTime = null;
    target.commentLike = null;
    target.tvName = null;

    this.target = null;
  }
}
