/*
 * Finds each view of a forum post row inside a source view and stores it in the matching field of
 * a ForumViewHolder, then clears those fields again on unbind. ButterKnife.bind in the holder's
 * constructor reaches this class by its name, so all lookups happen once, when the holder is
 * built. unbind may run only once; after it, this object no longer refers to the holder.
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

public class ForumAdapter$ForumViewHolder_ViewBinding<T extends ForumAdapter.ForumViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, which is how a second unbind call
   * is detected.
   */
  protected T target;

  public ForumAdapter$ForumViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id, casts to the given class, and throws if the view is
    // missing or of another type; the quoted text names the field in that error. A layout lacking
    // any of these fourteen ids fails when the holder is constructed.
    target.headIm = Utils.findRequiredViewAsType(source, R.id.head_im, "field 'headIm'", ShapeImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.optionIv = Utils.findRequiredViewAsType(source, R.id.option_iv, "field 'optionIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.like_num_tv, "field 'likeNumTv'", CheckedTextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
    target.imagelistIv = Utils.findRequiredViewAsType(source, R.id.imagelist_iv, "field 'imagelistIv'", ArrayImageView.class);
    // The five share views: a frame that the adapter shows or hides as a whole, plus its picture,
    // delete icon, name and link.
    target.shareItem = Utils.findRequiredViewAsType(source, R.id.share_item, "field 'shareItem'", FrameLayout.class);
    target.sharePic = Utils.findRequiredViewAsType(source, R.id.share_pic, "field 'sharePic'", ImageView.class);
    target.shareDel = Utils.findRequiredViewAsType(source, R.id.share_del, "field 'shareDel'", ImageView.class);
    target.shareName = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'shareName'", TextView.class);
    target.shareLink = Utils.findRequiredViewAsType(source, R.id.share_link, "field 'shareLink'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of silently nulling an already cleared holder.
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

    // Dropping the reference lets the holder be collected independently of this binding object.
    this.target = null;
  }
}
