package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.org.lovemoney_android.R;

public class ShopStoreDetailActivity_ViewBinding implements Unbinder {
  private ShopStoreDetailActivity target;

  private View rlGuigeView;
  private View tvPayView;

  @UiThread
  public ShopStoreDetailActivity_ViewBinding(ShopStoreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.rollPager = Utils.findRequiredViewAsType(source, R.id.roll_pager, "field 'rollPager'", RollPagerView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoren = Utils.findRequiredViewAsType(source, R.id.tv_moren, "field 'tvMoren'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.tvSelectGuige = Utils.findRequiredViewAsType(source, R.id.tv_select_guige, "field 'tvSelectGuige'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_guige, "method 'onViewClicked'");
    rlGuigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopStoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.rollPager = null;
    target.tvMoney1 = null;
    target.tvMoney = null;
    target.tvContent = null;
    target.tvMoren = null;
    target.web = null;
    target.tvSelectGuige = null;

    rlGuigeView.setOnClickListener(null);
    rlGuigeView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
