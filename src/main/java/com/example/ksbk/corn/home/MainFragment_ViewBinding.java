/*
 * Wires the views of the main fragment's layout into its fields and clears them again, following
 * the ButterKnife Unbinder contract. The constructor looks up fourteen views by resource id in the
 * given root and assigns them straight into the fragment's package-visible fields, throwing if any
 * is absent or of the wrong type. unbind then nulls the same fields and drops the held fragment,
 * so it can succeed only once per binding.
 */
package com.example.ksbk.corn.home;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.PointRangeView;
import com.gz.gartarex.corn.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  /**
   * source must be the inflated root that contains every id below; the quoted field description is
   * used only in the exception message when a lookup fails.
   */
  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toobarTitle = Utils.findRequiredViewAsType(source, R.id.toobar_title, "field 'toobarTitle'", TextView.class);
    target.pointRangeView = Utils.findRequiredViewAsType(source, R.id.point_range_view, "field 'pointRangeView'", PointRangeView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The id here is recycler_menu_top, but the requested type is GridView, so the layout must
    // hold a GridView under that id or binding throws.
    target.menuTop_gv = Utils.findRequiredViewAsType(source, R.id.recycler_menu_top, "field 'menuTop_gv'", GridView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.fayTopMenu = Utils.findRequiredViewAsType(source, R.id.fay_top_menu, "field 'fayTopMenu'", RelativeLayout.class);
    target.recyclerMenuOne = Utils.findRequiredViewAsType(source, R.id.recycler_menu_one, "field 'recyclerMenuOne'", RecyclerView.class);
    target.recyclerMenuTwo = Utils.findRequiredViewAsType(source, R.id.recycler_menu_two, "field 'recyclerMenuTwo'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // grayLayout is taken as a plain View with no type check, so any view under gray_layout is
    // accepted.
    target.grayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
    target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    target.menuLeft = Utils.findRequiredViewAsType(source, R.id.menu_left, "field 'menuLeft'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the fields are then cleared through the local
    // copy.
    this.target = null;

    target.toobarTitle = null;
    target.pointRangeView = null;
    target.toolbar = null;
    target.viewpager = null;
    target.menuTop_gv = null;
    target.btnSubmit = null;
    target.ivArrow = null;
    target.fayTopMenu = null;
    target.recyclerMenuOne = null;
    target.recyclerMenuTwo = null;
    target.drawerLayout = null;
    target.grayLayout = null;
    target.laySearch = null;
    target.menuLeft = null;
  }
}
