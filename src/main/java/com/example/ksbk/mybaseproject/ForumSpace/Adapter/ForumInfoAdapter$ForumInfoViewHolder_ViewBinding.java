/*
 * Binds the four views of a message row (headIv, titleTv, timeTv, contentTv) into a
 * ForumInfoAdapter.ForumInfoViewHolder when that holder is built, and nulls them on unbind. Each
 * lookup throws if its id is missing from the inflated item_forum_info row or the view has another
 * type.
 */
package com.example.ksbk.mybaseproject.ForumSpace.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

public class ForumInfoAdapter$ForumInfoViewHolder_ViewBinding<T extends ForumInfoAdapter.ForumInfoViewHolder> implements Unbinder {
  protected T target;

  public ForumInfoAdapter$ForumInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ShapeImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a double release is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headIv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;

    this.target = null;
  }
}
