/*
 * Looks up the fourteen views of a post header row by resource id and stores them in a
 * TopViewHolder's fields: the author line, post text, time, location, like and comment counters,
 * image grid and share card. unbind reverses this by nulling each field and then the stored
 * target, so the holder no longer references the row's views afterwards. A binding can be unbound
 * only once, because the second call finds target already null.
 */
package com.example.ksbk.mybaseproject.ForumSpace.Adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ksbk.corn.ui.ArrayImageView;
import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

public class ForumMainAdapter$TopViewHolder_ViewBinding<T extends ForumMainAdapter.TopViewHolder> implements Unbinder {
  protected T target;

  public ForumMainAdapter$TopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required and typed, so a missing id or a view of the wrong class in the
    // header layout fails here, with the quoted field name in the error.
    target.headIm = Utils.findRequiredViewAsType(source, R.id.head_im, "field 'headIm'", ShapeImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.optionIv = Utils.findRequiredViewAsType(source, R.id.option_iv, "field 'optionIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    // likeNumTv is requested as a CheckedTextView, so like_num_tv in the layout must be one; the
    // adapter relies on this to show the liked state with setChecked.
    target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.like_num_tv, "field 'likeNumTv'", CheckedTextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
    target.imagelistIv = Utils.findRequiredViewAsType(source, R.id.imagelist_iv, "field 'imagelistIv'", ArrayImageView.class);
    target.shareItem = Utils.findRequiredViewAsType(source, R.id.share_item, "field 'shareItem'", FrameLayout.class);
    target.sharePic = Utils.findRequiredViewAsType(source, R.id.share_pic, "field 'sharePic'", ImageView.class);
    target.shareDel = Utils.findRequiredViewAsType(source, R.id.share_del, "field 'shareDel'", ImageView.class);
    target.shareName = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'shareName'", TextView.class);
    target.shareLink = Utils.findRequiredViewAsType(source, R.id.share_link, "field 'shareLink'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headIm = null;
    target.nameTv = null;
    target.optionIv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.locationTv = null;
    target.likeNumTv = null;
    target.commentNumTv = null;
    target.imagelistIv = null;
    target.shareItem = null;
    target.sharePic = null;
    target.shareDel = null;
    target.shareName = null;
    target.shareLink = null;

    // Dropped last, after the fields, so the null check above can detect any later unbind.
    this.target = null;
  }
}
