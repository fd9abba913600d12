/*
 * Fills TextDetailFragment's view fields. The constructor looks each required view up by id in the
 * inflated layout, assigns it to the target, and gives the floating button a debounced click
 * listener that calls the target's onClick. unbind clears those fields and that listener; it works
 * once, and a second call throws because the target has already been dropped.
 */
package com.example.ksbk.corn.detail;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartarex.ksbk.baseprojectlib.LoadManager.RecyclerScrollView;
import com.gz.gartarex.corn.R;
import com.tencent.smtt.sdk.WebView;

public class TextDetailFragment_ViewBinding<T extends TextDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View forumAddView;

  public TextDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails when the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
    target.detailAdvert = Utils.findRequiredViewAsType(source, R.id.detail_advert, "field 'detailAdvert'", RecyclerView.class);
    target.detailRelated = Utils.findRequiredViewAsType(source, R.id.detail_related, "field 'detailRelated'", RecyclerView.class);
    target.detailComment = Utils.findRequiredViewAsType(source, R.id.detail_comment, "field 'detailComment'", RecyclerView.class);
    // One lookup serves both the field and the click handler, as the description string says.
    View view = Utils.findRequiredView(source, R.id.forum_add_fbtn, "field 'forumAddFbtn' and method 'onClick'");
    target.forumAddFbtn = Utils.castView(view, R.id.forum_add_fbtn, "field 'forumAddFbtn'", FloatingActionButton.class);
    forumAddView = view;
    // The debouncing listener drops extra clicks that come before it re-enables, so a quick double
    // tap toggles the panel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.detailWeb = Utils.findRequiredViewAsType(source, R.id.detail_web, "field 'detailWeb'", WebView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", RecyclerScrollView.class);
    target.editCommon = Utils.findRequiredViewAsType(source, R.id.edit_common, "field 'editCommon'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.common_send, "field 'btnSend'", Button.class);
    target.layCommon = Utils.findRequiredViewAsType(source, R.id.lay_common, "field 'layCommon'", LinearLayout.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.recyclerFile = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recyclerFile'", RecyclerView.class);
    target.layProgress = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailTitle = null;
    target.detailTime = null;
    target.detailAdvert = null;
    target.detailRelated = null;
    target.detailComment = null;
    target.forumAddFbtn = null;
    target.detailWeb = null;
    target.content = null;
    target.scrollView = null;
    target.editCommon = null;
    target.btnSend = null;
    target.layCommon = null;
    target.tvFile = null;
    target.recyclerFile = null;
    target.layProgress = null;

    forumAddView.setOnClickListener(null);
    forumAddView = null;

    // Dropping the target is what makes a repeated unbind throw.
    this.target = null;
  }
}
