/*
 * Connects MyFragment's layout to its fields and its click handler. The constructor looks up each
 * id in the inflated view, casts it into the matching target field, keeps its own reference, and
 * attaches a debouncing listener that forwards to target.onClick. unbind undoes this in order: it
 * nulls the target's fields, detaches every listener, drops its references and then clears target.
 * It must be constructed after inflation and unbound once only, because a second call throws.
 */
package com.example.ksbk.corn.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.TextViewLay;
import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Non-null while bound. unbind uses a null value here to detect that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * The clickable views are stored here separately from the target fields, so their listeners can
   * still be detached after those fields are nulled.
   */
  private View sivIconView;

  private View layBuyRecordView;

  private View layReadHistoryView;

  private View layMyIntegrationView;

  private View tvlWalletView;

  private View tvlVipView;

  private View tvlModeView;

  private View tvlCollectionView;

  private View tvlSetView;

  private View tvlAboutView;

  private View tvlContactView;

  private View btnSubmitView;

  private View tvLoginView;

  private View tvRechargeView;

  private View tvlYinsiView;

  /**
   * findRequiredView throws if an id is missing from the layout. The description string is the
   * text used in that error.
   */
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.siv_icon, "field 'sivIcon' and method 'onClick'");
    target.sivIcon = Utils.castView(view, R.id.siv_icon, "field 'sivIcon'", ShapeImageView.class);
    sivIconView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buyNum, "field 'tvBuyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_buyRecord, "field 'layBuyRecord' and method 'onClick'");
    target.layBuyRecord = Utils.castView(view, R.id.lay_buyRecord, "field 'layBuyRecord'", LinearLayout.class);
    layBuyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_readNum, "field 'tvReadNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_readHistory, "field 'layReadHistory' and method 'onClick'");
    target.layReadHistory = Utils.castView(view, R.id.lay_readHistory, "field 'layReadHistory'", LinearLayout.class);
    layReadHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvIntegrationNum = Utils.findRequiredViewAsType(source, R.id.tv_integrationNum, "field 'tvIntegrationNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_myIntegration, "field 'layMyIntegration' and method 'onClick'");
    target.layMyIntegration = Utils.castView(view, R.id.lay_myIntegration, "field 'layMyIntegration'", LinearLayout.class);
    layMyIntegrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvl_wallet, "field 'tvlWallet' and method 'onClick'");
    target.tvlWallet = Utils.castView(view, R.id.tvl_wallet, "field 'tvlWallet'", TextViewLay.class);
    tvlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvl_vip, "field 'tvlVip' and method 'onClick'");
    target.tvlVip = Utils.castView(view, R.id.tvl_vip, "field 'tvlVip'", TextViewLay.class);
    tvlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvl_mode, "field 'tvlMode' and method 'onClick'");
    target.tvlMode = Utils.castView(view, R.id.tvl_mode, "field 'tvlMode'", TextViewLay.class);
    tvlModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvl_collection, "field 'tvlCollection' and method 'onClick'");
    target.tvlCollection = Utils.castView(view, R.id.tvl_collection, "field 'tvlCollection'", TextViewLay.class);
    tvlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvl_set, "field 'tvlSet' and method 'onClick'");
    target.tvlSet = Utils.castView(view, R.id.tvl_set, "field 'tvlSet'", TextViewLay.class);
    tvlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvl_about, "field 'tvlAbout' and method 'onClick'");
    target.tvlAbout = Utils.castView(view, R.id.tvl_about, "field 'tvlAbout'", TextViewLay.class);
    tvlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvl_contact, "field 'tvlContact' and method 'onClick'");
    target.tvlContact = Utils.castView(view, R.id.tvl_contact, "field 'tvlContact'", TextViewLay.class);
    tvlContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ivVip has no click handler; MyFragment only toggles its visibility.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvl_yinsi is bound only for clicks. No target field is assigned, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.tvl_yinsi, "method 'onClick'");
    tvlYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before the null check. this.target is cleared only at the end,
    // after everything else is released.
    T target = this.target;
    // A second unbind fails here because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields releases the old view tree. Callbacks that arrive afterwards
    // have to check getView, as loadUserInfo does.
    target.sivIcon = null;
    target.tvName = null;
    target.tvBuyNum = null;
    target.layBuyRecord = null;
    target.tvReadNum = null;
    target.layReadHistory = null;
    target.tvIntegrationNum = null;
    target.layMyIntegration = null;
    target.tvlWallet = null;
    target.tvlVip = null;
    target.tvlMode = null;
    target.tvlCollection = null;
    target.tvlSet = null;
    target.tvlAbout = null;
    target.tvlContact = null;
    target.btnSubmit = null;
    target.ivVip = null;
    target.tvLogin = null;
    target.tvRecharge = null;

    // Each listener is an inner class holding the target, so detaching it stops the views from
    // keeping the fragment reachable.
    sivIconView.setOnClickListener(null);
    sivIconView = null;
    layBuyRecordView.setOnClickListener(null);
    layBuyRecordView = null;
    layReadHistoryView.setOnClickListener(null);
    layReadHistoryView = null;
    layMyIntegrationView.setOnClickListener(null);
    layMyIntegrationView = null;
    tvlWalletView.setOnClickListener(null);
    tvlWalletView = null;
    tvlVipView.setOnClickListener(null);
    tvlVipView = null;
    tvlModeView.setOnClickListener(null);
    tvlModeView = null;
    tvlCollectionView.setOnClickListener(null);
    tvlCollectionView = null;
    tvlSetView.setOnClickListener(null);
    tvlSetView = null;
    tvlAboutView.setOnClickListener(null);
    tvlAboutView = null;
    tvlContactView.setOnClickListener(null);
    tvlContactView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvlYinsiView.setOnClickListener(null);
    tvlYinsiView = null;

    // Clearing target last marks the binder as released for the check at the top of unbind.
    this.target = null;
  }
}
