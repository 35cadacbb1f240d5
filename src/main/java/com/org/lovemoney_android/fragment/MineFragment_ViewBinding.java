/*
 * Binds MineFragment's layout to its view fields and to its single click handler. The constructor
 * looks up each view by id, and ButterKnife's Utils throws, quoting the description string, when a
 * required view is absent. Eleven clickable views each get a debouncing listener that forwards to
 * onViewClicked, and each one is also kept in a field so unbind can detach it later. unbind runs
 * once: it nulls the fragment's fields, which MineFragment's network callback tests, and it
 * removes every listener.
 */
package com.org.lovemoney_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;
import com.org.lovemoney_android.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps a clicked view only so that unbind can remove its listener; none
   * are read elsewhere.
   */
  private View headerView;

  private View buyVipView;

  private View renWuView;

  private View fabuView;

  private View xiaoxiView;

  private View qiaoboView;

  private View tuanduiView;

  private View yaoqingView;

  private View shezhiView;

  private View fankuiView;

  private View orderView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click source, so it is looked up once, cast, stored, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onViewClicked'");
    target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    headerView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are fields only are looked up and type-checked in one call, and they get no
    // listener.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivRenWu = Utils.findRequiredViewAsType(source, R.id.iv_ren_wu, "", ImageView.class);
    target.viewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_buy_vip, "field 'iv_buy_vip' and method 'onViewClicked'");
    target.iv_buy_vip = Utils.castView(view, R.id.iv_buy_vip, "field 'iv_buy_vip'", ImageView.class);
    buyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_user_time = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tv_user_time'", TextView.class);
    // rl_ren_wu is a click source only and is not the same view as the ivRenWu field bound above.
    view = Utils.findRequiredView(source, R.id.rl_ren_wu, "method 'onViewClicked'");
    renWuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fabu, "method 'onViewClicked'");
    fabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xioaxi, "method 'onViewClicked'");
    xiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qiaobo, "method 'onViewClicked'");
    qiaoboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuandui, "method 'onViewClicked'");
    tuanduiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "method 'onViewClicked'");
    yaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shezhi, "method 'onViewClicked'");
    shezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fankui, "method 'onViewClicked'");
    fankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called through the fragment's Unbinder in onDestroyView. The order is: clear target first,
   * then fields, then listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets MineFragment's callbacks detect a destroyed view through
    // their null checks.
    target.civHeader = null;
    target.tvUserName = null;
    target.ivRenWu = null;
    target.viewPoint = null;
    target.iv_vip = null;
    target.iv_buy_vip = null;
    target.tv_user_time = null;

    // Removing each listener drops the views' references to the fragment, whose views are being
    // torn down.
    headerView.setOnClickListener(null);
    headerView = null;
    buyVipView.setOnClickListener(null);
    buyVipView = null;
    renWuView.setOnClickListener(null);
    renWuView = null;
    fabuView.setOnClickListener(null);
    fabuView = null;
    xiaoxiView.setOnClickListener(null);
    xiaoxiView = null;
    qiaoboView.setOnClickListener(null);
    qiaoboView = null;
    tuanduiView.setOnClickListener(null);
    tuanduiView = null;
    yaoqingView.setOnClickListener(null);
    yaoqingView = null;
    shezhiView.setOnClickListener(null);
    shezhiView = null;
    fankuiView.setOnClickListener(null);
    fankuiView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
