/*
 * Connects PayActivity's view fields and click handling to a layout. The constructor looks up the
 * toolbar, the amount text and both check boxes. It routes clicks on the two check boxes and on
 * tv_login to onViewClicked, and unbind undoes all of it. Each clickable view is kept in a field
 * so that unbind can detach its listener.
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

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View loginView;

  private View weiXinPayView;

  private View aliPayView;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is absent from the source view, so a layout
    // lacking any of these ids fails at bind time.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_wei_xin_pay, "field 'cbWeiXinPay' and method 'onViewClicked'");
    target.cbWeiXinPay = Utils.castView(view, R.id.cb_wei_xin_pay, "", AppCompatCheckBox.class);
    weiXinPayView = view;
    // DebouncingOnClickListener drops a click that arrives while another click in the same frame
    // is still being handled, so rapid repeated taps reach onViewClicked once.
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
    PayActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.tvPay = null;
    target.cbWeiXinPay = null;
    target.cbAliPay = null;

    weiXinPayView.setOnClickListener(null);
    weiXinPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
