/*
 * Fills one favorite row holder from its item view: the selection checkbox, thumbnail, name and
 * description texts, and the open button are each looked up by id and typed, throwing if absent.
 * unbind nulls all five fields and the target, so later calls throw; FavoriteViewHolder's
 * constructor starts this through ButterKnife.bind.
 */
package com.example.ksbk.mybaseproject.Market.Favorite;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class FavoriteFragment$FavoriteAdapter$FavoriteViewHolder_ViewBinding<T extends FavoriteFragment.FavoriteAdapter.FavoriteViewHolder> implements Unbinder {
  protected T target;

  public FavoriteFragment$FavoriteAdapter$FavoriteViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the exception when the view is
    // missing.
    target.favCheckbox = Utils.findRequiredViewAsType(source, R.id.fav_checkbox, "field 'favCheckbox'", CheckBox.class);
    target.favImageview = Utils.findRequiredViewAsType(source, R.id.fav_imageview, "field 'favImageview'", ImageView.class);
    target.nameTextview = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextview'", TextView.class);
    target.valueTextview = Utils.findRequiredViewAsType(source, R.id.value_textview, "field 'valueTextview'", TextView.class);
    target.checkButton = Utils.findRequiredViewAsType(source, R.id.check_button, "field 'checkButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.favCheckbox = null;
    target.favImageview = null;
    target.nameTextview = null;
    target.valueTextview = null;
    target.checkButton = null;

    this.target = null;
  }
}
