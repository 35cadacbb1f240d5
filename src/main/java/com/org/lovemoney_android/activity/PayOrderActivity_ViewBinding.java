/*
 * Connects a PayOrderActivity to its inflated layout. The constructor looks up fourteen views into
 * the activity's fields and attaches click listeners to eight views. Every listener calls the
 * activity's single onViewClicked(View) with the clicked view, so the activity tells them apart by
 * the view. The binding keeps the target and the eight clickable views so that unbind() can later
 * null every field it filled and detach every listener it attached. The constructor runs on the UI
 * thread against a source that already holds these ids, and unbind() may succeed only once.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null value marks the binding as already
   * released.
   */
  private PayOrderActivity target;

  /**
   * Each clickable view is kept only so unbind() can remove the listener attached to it. Six of
   * the eight have no matching field on the activity.
   */
  private View viewCbAliPay;

  private View viewCbWeiXinPay;

  private View viewIvDecrease;

  private View viewIvPlus;

  private View viewLlAli;

  private View viewLlWeiXin;

  private View viewIvPay;

  private View viewLlAdress;

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted text names the field in that error. A layout that drops one of these ids
    // therefore fails here at bind time instead of leaving a null field.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney12 = Utils.findRequiredViewAsType(source, R.id.tv_money12, "field 'tvMoney12'", TextView.class);
    target.tvMoneySum = Utils.findRequiredViewAsType(source, R.id.tv_money_sum, "field 'tvMoneySum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // For a view that is both a field and a click target, the view is fetched once untyped and
    // then cast into the field, so the field and the listener below share the same instance.
    view = Utils.findRequiredView(source, R.id.cb_ali_pay, "field 'cbAliPay' and method 'onViewClicked'");
    target.cbAliPay = Utils.castView(view, R.id.cb_ali_pay, "field 'cbAliPay'", AppCompatCheckBox.class);
    viewCbAliPay = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one is
    // re-enabled on the next main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wei_xin_pay, "field 'cbWeiXinPay' and method 'onViewClicked'");
    target.cbWeiXinPay = Utils.castView(view, R.id.cb_wei_xin_pay, "", AppCompatCheckBox.class);
    viewCbWeiXinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining six views are click targets only. They are looked up with findRequiredView and
    // stored solely for unbind().
    view = Utils.findRequiredView(source, R.id.iv_decrease, "method 'onViewClicked'");
    viewIvDecrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
    viewIvPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onViewClicked'");
    viewLlAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wei_xin, "method 'onViewClicked'");
    viewLlWeiXin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay, "method 'onViewClicked'");
    viewIvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adress, "method 'onViewClicked'");
    viewLlAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Lint flags a subclass override that does not call this method, because the release done here
   * must not be skipped.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes any later call fail the check above.
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree. Any code reading
    // these fields after unbind() sees null.
    target.toobar = null;
    target.tvTitle = null;
    target.tvMoney1 = null;
    target.tvMoney = null;
    target.tvNumber = null;
    target.tvMoney12 = null;
    target.tvMoneySum = null;
    target.tvName = null;
    target.tvAdress = null;
    target.tvPhone = null;
    target.tvGuige = null;
    target.ivCover = null;
    target.cbAliPay = null;
    target.cbWeiXinPay = null;

    // Each anonymous listener captures the target activity. Detaching them stops the views from
    // keeping the activity reachable.
    viewCbAliPay.setOnClickListener(null);
    viewCbAliPay = null;
    viewCbWeiXinPay.setOnClickListener(null);
    viewCbWeiXinPay = null;
    viewIvDecrease.setOnClickListener(null);
    viewIvDecrease = null;
    viewIvPlus.setOnClickListener(null);
    viewIvPlus = null;
    viewLlAli.setOnClickListener(null);
    viewLlAli = null;
    viewLlWeiXin.setOnClickListener(null);
    viewLlWeiXin = null;
    viewIvPay.setOnClickListener(null);
    viewIvPay = null;
    viewLlAdress.setOnClickListener(null);
    viewLlAdress = null;
  }
}
