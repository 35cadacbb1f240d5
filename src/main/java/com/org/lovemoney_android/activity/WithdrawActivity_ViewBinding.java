/*
 * Connects WithdrawActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's fields. It also routes clicks from the two payment boxes, the detail link and
 * the submit view to onViewClicked through debouncing listeners. unbind reverses all of this,
 * clearing the activity's fields and removing the listeners, and it may run only once per binding.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null afterwards marks the binding as released.
   */
  private WithdrawActivity target;

  /**
   * Views that carry listeners are kept in these fields so that unbind can detach those same
   * listeners later.
   */
  private View weiXinPayView;

  private View aliPayView;

  private View checkDetailView;

  private View loginView;

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView calls put the given description into their error when an id is
    // missing from the layout or has the wrong type, so a layout mismatch shows up at bind time
    // rather than at first use.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cb_wei_xin_pay, "field 'cbWeiXinPay' and method 'onViewClicked'");
    target.cbWeiXinPay = Utils.castView(view, R.id.cb_wei_xin_pay, "field 'cbWeiXinPay'", AppCompatCheckBox.class);
    weiXinPayView = view;
    // Each listener hands the clicked view itself to onViewClicked, which is how one method can
    // switch on the id for all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ali_pay, "field 'cbAliPay' and method 'onViewClicked'");
    target.cbAliPay = Utils.castView(view, R.id.cb_ali_pay, "field 'cbAliPay'", AppCompatCheckBox.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvKetixian = Utils.findRequiredViewAsType(source, R.id.tv_ketixian, "field 'tvKetixian'", TextView.class);
    target.tvMoneySign = Utils.findRequiredViewAsType(source, R.id.tv_moneySign, "field 'tvMoneySign'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    target.tvMoneyVip = Utils.findRequiredViewAsType(source, R.id.tv_money_vip, "field 'tvMoneyVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_detail, "field 'tvCheckDetail' and method 'onViewClicked'");
    target.tvCheckDetail = Utils.castView(view, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
    checkDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit view has no field in the activity; it is looked up only to attach the listener,
    // and it is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind call throws instead of passing silently, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.cbWeiXinPay = null;
    target.cbAliPay = null;
    target.etMoney = null;
    target.tvKetixian = null;
    target.tvMoneySign = null;
    target.tvMoney = null;
    target.llHint = null;
    target.tvMoneyVip = null;
    target.tvCheckDetail = null;

    // Removing the listeners drops their references to the activity, so views that outlive the
    // binding do not keep it reachable through them.
    weiXinPayView.setOnClickListener(null);
    weiXinPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    checkDetailView.setOnClickListener(null);
    checkDetailView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
