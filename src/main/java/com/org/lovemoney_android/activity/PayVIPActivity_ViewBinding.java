/*
 * Connects a PayVIPActivity to its layout. It fills toobar, tvPay and both payment checkboxes, and
 * gives the two checkboxes and the tv_login view debounced click listeners that all call the
 * activity's onViewClicked(View), where the view id selects the action. The three clickable views
 * are kept so unbind() can detach their listeners and null the fields it filled, and a second
 * unbind() throws.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;

public class PayVIPActivity_ViewBinding implements Unbinder {
  private PayVIPActivity target;

  private View viewCbWeiXinPay;

  private View viewCbAliPay;

  /**
   * tv_login has no field on the activity. It is looked up only to carry the click that starts
   * payment.
   */
  private View viewTvLogin;

  @UiThread
  public PayVIPActivity_ViewBinding(final PayVIPActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // The view is fetched once and cast into the field, so the listener is on the same checkbox
    // whose isChecked state the activity reads.
    view = Utils.findRequiredView(source, R.id.cb_wei_xin_pay, "field 'cbWeiXinPay' and method 'onViewClicked'");
    target.cbWeiXinPay = Utils.castView(view, R.id.cb_wei_xin_pay, "", AppCompatCheckBox.class);
    viewCbWeiXinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ali_pay, "field 'cbAliPay' and method 'onViewClicked'");
    target.cbAliPay = Utils.castView(view, R.id.cb_ali_pay, "field 'cbAliPay'", AppCompatCheckBox.class);
    viewCbAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A missing tv_login id throws here at bind time, with the quoted text naming the method in
    // the error.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayVIPActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so code touching them after unbind() gets
    // null.
    target.toobar = null;
    target.tvPay = null;
    target.cbWeiXinPay = null;
    target.cbAliPay = null;

    // Each listener captures the activity, so detaching them stops the views from keeping it
    // reachable.
    viewCbWeiXinPay.setOnClickListener(null);
    viewCbWeiXinPay = null;
    viewCbAliPay.setOnClickListener(null);
    viewCbAliPay = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
