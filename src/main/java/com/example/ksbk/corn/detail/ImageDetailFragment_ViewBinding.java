/*
 * Assigns the fragment's view fields from the inflated layout by id, then clears them on unbind.
 * Each lookup requires a view with that id and type, and the quoted field name identifies the
 * field when it is missing. unbind works once: after it has nulled the target, a second call
 * throws.
 */
package com.example.ksbk.corn.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ksbk.corn.ui.ViewPagerWrap;
import com.gz.gartarex.corn.R;

public class ImageDetailFragment_ViewBinding<T extends ImageDetailFragment> implements Unbinder {
  /**
   * Kept until unbind so that it can null the fields; null afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  public ImageDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.articleTime = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'articleTime'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerWrap.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
    target.articleIconImg = Utils.findRequiredViewAsType(source, R.id.article_icon_img, "field 'articleIconImg'", ImageView.class);
    target.articleIconText = Utils.findRequiredViewAsType(source, R.id.article_icon_text, "field 'articleIconText'", TextView.class);
    target.articleIcon = Utils.findRequiredViewAsType(source, R.id.article_icon, "field 'articleIcon'", LinearLayout.class);
    target.pageNum = Utils.findRequiredViewAsType(source, R.id.pageNum, "field 'pageNum'", TextView.class);
    target.pageSum = Utils.findRequiredViewAsType(source, R.id.pageSum, "field 'pageSum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleTime = null;
    target.viewpager = null;
    target.articleTitle = null;
    target.articleIconImg = null;
    target.articleIconText = null;
    target.articleIcon = null;
    target.pageNum = null;
    target.pageSum = null;

    this.target = null;
  }
}
