/*
 * Connects MyPurseActivity's annotated fields and its onViewClicked handler to views in a source
 * view. The constructor finds each required view by id and casts it to the field's type. For the
 * two amount panels and the withdraw row, it installs a DebouncingOnClickListener that passes the
 * clicked view to onViewClicked. Those three views are also kept in this class's own fields, so
 * unbind can remove their listeners after clearing the activity's fields.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;
import com.org.lovemoney_android.view.MyViewPage;

public class MyPurseActivity_ViewBinding implements Unbinder {
  private MyPurseActivity target;

  /**
   * These are kept only so unbind can remove the click listeners; the activity has no field for
   * the withdraw row.
   */
  private View llPurseView;
  private View llFanxianView;
  private View rlTixianView;

  @UiThread
  public MyPurseActivity_ViewBinding(final MyPurseActivity target, View source) {
    this.target = target;

    target.titleTvBarSecond = Utils
        .findRequiredViewAsType(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond'",
            TextView.class);
    target.tvMoney = Utils
        .findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.toobar = Utils
        .findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.mTabLayout = Utils
        .findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils
        .findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPage.class);
    target.imEmpty = Utils
        .findRequiredView(source, R.id.im_empty, "field 'imEmpty'");
    View view;
    // A single lookup supplies both the llPurse field and the click target.
    view = Utils.findRequiredView(source, R.id.ll_purse, "field 'llPurse' and method 'onViewClicked'");
    target.llPurse = Utils
        .castView(view, R.id.ll_purse, "field 'llPurse'", LinearLayout.class);
    llPurseView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous click's
    // reset has run, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fanxian, "field 'llFanxian' and method 'onViewClicked'");
    target.llFanxian = Utils
        .castView(view, R.id.ll_fanxian, "field 'llFanxian'", LinearLayout.class);
    llFanxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyType = Utils
        .findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
    target.tvPurse = Utils
        .findRequiredViewAsType(source, R.id.tv_purse, "field 'tvPurse'", TextView.class);
    target.tvFanxian = Utils
        .findRequiredViewAsType(source, R.id.tv_fanxian, "field 'tvFanxian'", TextView.class);
    target.ivBg = Utils
        .findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // rl_tixian is found only to attach the click handler; no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.rl_tixian, "method 'onViewClicked'");
    rlTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MyPurseActivity target = this.target;
    // target is cleared below, so calling unbind a second time throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.titleTvBarSecond = null;
    target.tvMoney = null;
    target.toobar = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.imEmpty = null;
    target.llPurse = null;
    target.llFanxian = null;
    target.tvMoneyType = null;
    target.tvPurse = null;
    target.tvFanxian = null;
    target.ivBg = null;

    // Removing the listeners stops these views from calling back into an activity whose fields are
    // already null.
    llPurseView.setOnClickListener(null);
    llPurseView = null;
    llFanxianView.setOnClickListener(null);
    llFanxianView = null;
    rlTixianView.setOnClickListener(null);
    rlTixianView = null;
  }
}
