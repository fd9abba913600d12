/*
 * Binds the title and time text views of a related-article row into DetailRelatedAdapter's holder
 * and clears both on unbind. A missing id or a view of the wrong type makes the constructor throw.
 */
package com.example.ksbk.corn.adapter.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class DetailRelatedAdapter$DetailViewHolder_ViewBinding<T extends DetailRelatedAdapter.DetailViewHolder> implements Unbinder {
  protected T target;

  public DetailRelatedAdapter$DetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
    target.articleTime = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'articleTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled after clearing, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleTitle = null;
    target.articleTime = null;

    this.target = null;
  }
}
