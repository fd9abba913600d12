/*
 * Puts the two views of a hot-post row, forumIv and forumTv, into a ForumHotAdapter.ViewHolder
 * when it is built, and nulls them on unbind. A missing or wrongly typed view throws at
 * construction, and a second unbind throws IllegalStateException.
 */
package com.example.ksbk.mybaseproject.ForumSpace.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class ForumHotAdapter$ViewHolder_ViewBinding<T extends ForumHotAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ForumHotAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.forumIv = Utils.findRequiredViewAsType(source, R.id.forum_iv, "field 'forumIv'", ImageView.class);
    target.forumTv = Utils.findRequiredViewAsType(source, R.id.forum_tv, "field 'forumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forumIv = null;
    target.forumTv = null;

    this.target = null;
  }
}
