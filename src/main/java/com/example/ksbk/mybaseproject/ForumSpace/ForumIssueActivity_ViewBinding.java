/*
 * Connects the post-writing screen's layout to its fields and click handler, and undoes that on
 * unbind. The constructor looks up every view by id and stores it on the target. Five of those
 * views also get a click listener that forwards to the target's single onClick, and these five are
 * kept in private fields. unbind clears the target's fields, removes the five listeners through
 * the kept views and then drops the target, so it can run only once.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.AddImageView;
import com.example.ksbk.mybaseproject.UI.CheckableImageButton;
import com.gz.gartarex.corn.R;

public class ForumIssueActivity_ViewBinding<T extends ForumIssueActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, because the target's own shareDel field is nulled
   * before that happens.
   */
  private View shareDelView;

  private View forumKeyView;

  private View forumLocationView;

  private View forumPicView;

  private View forumLinkView;

  public ForumIssueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sharePic = Utils.findRequiredViewAsType(source, R.id.share_pic, "field 'sharePic'", ImageView.class);
    // Lookup and cast are split because the same view serves both the field and the click
    // listener. Either step throws if the id is missing or the view has another class, naming the
    // field from the quoted label.
    view = Utils.findRequiredView(source, R.id.share_del, "field 'shareDel' and method 'onClick'");
    target.shareDel = Utils.castView(view, R.id.share_del, "field 'shareDel'", ImageView.class);
    shareDelView = view;
    // The debouncing listener drops taps that follow one just handled, so a quick double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the view lets onClick tell the buttons apart by id.
        target.onClick(v);
      }
    });
    target.shareName = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'shareName'", TextView.class);
    target.shareLink = Utils.findRequiredViewAsType(source, R.id.share_link, "field 'shareLink'", TextView.class);
    target.shareItem = Utils.findRequiredViewAsType(source, R.id.share_item, "field 'shareItem'", FrameLayout.class);
    target.forumAddress = Utils.findRequiredViewAsType(source, R.id.forum_address, "field 'forumAddress'", TextView.class);
    target.forumTextNum = Utils.findRequiredViewAsType(source, R.id.forum_textNum, "field 'forumTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forum_key, "field 'forumKey' and method 'onClick'");
    target.forumKey = Utils.castView(view, R.id.forum_key, "field 'forumKey'", CheckableImageButton.class);
    forumKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forum_location, "field 'forumLocation' and method 'onClick'");
    target.forumLocation = Utils.castView(view, R.id.forum_location, "field 'forumLocation'", CheckableImageButton.class);
    forumLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forum_pic, "field 'forumPic' and method 'onClick'");
    target.forumPic = Utils.castView(view, R.id.forum_pic, "field 'forumPic'", CheckableImageButton.class);
    forumPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forum_link, "field 'forumLink' and method 'onClick'");
    target.forumLink = Utils.castView(view, R.id.forum_link, "field 'forumLink'", CheckableImageButton.class);
    forumLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.forumEdittext = Utils.findRequiredViewAsType(source, R.id.forum_edittext, "field 'forumEdittext'", EditText.class);
    target.forumAddimage = Utils.findRequiredViewAsType(source, R.id.forum_addimage, "field 'forumAddimage'", AddImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sharePic = null;
    target.shareDel = null;
    target.shareName = null;
    target.shareLink = null;
    target.shareItem = null;
    target.forumAddress = null;
    target.forumTextNum = null;
    target.forumKey = null;
    target.forumLocation = null;
    target.forumPic = null;
    target.forumLink = null;
    target.forumEdittext = null;
    target.forumAddimage = null;

    // The kept View references are used here because the target's fields were already nulled
    // above.
    shareDelView.setOnClickListener(null);
    shareDelView = null;
    forumKeyView.setOnClickListener(null);
    forumKeyView = null;
    forumLocationView.setOnClickListener(null);
    forumLocationView = null;
    forumPicView.setOnClickListener(null);
    forumPicView = null;
    forumLinkView.setOnClickListener(null);
    forumLinkView = null;

    this.target = null;
  }
}
