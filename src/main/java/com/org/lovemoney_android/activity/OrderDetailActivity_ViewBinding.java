/*
 * Connects OrderDetailActivity's eighteen @BindView fields to views under the given root and
 * routes clicks on tv_shouhuo and ll_bar_back to onViewClicked. The two clickable views are kept
 * in their own fields, because ll_bar_back has no matching field on the activity and unbind must
 * still clear both listeners. unbind runs once: it nulls target first, then every view field, and
 * finally removes the listeners so the views no longer reach the activity.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Held so that unbind can clear the click listener set on tv_shouhuo.
   */
  private View shouhuoView;
  /**
   * ll_bar_back has no field on the activity, so this reference is the only way unbind can reach
   * it.
   */
  private View backView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Reused as a scratch variable for both clickable views.
    View view;
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvGs = Utils.findRequiredViewAsType(source, R.id.tv_gs, "field 'tvGs'", TextView.class);
    target.tvExOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_ex_order_number, "field 'tvExOrderNumber'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    // The description names both the field and the click method, so an error for a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_shouhuo, "field 'tvShouhuo' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before assigning it.
    target.tvShouhuo = Utils.castView(view, R.id.tv_shouhuo, "field 'tvShouhuo'", TextView.class);
    shouhuoView = view;
    // DebouncingOnClickListener ignores a further click until the current one has been handled, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes on the clicked view so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.llWuliu = Utils.findRequiredView(source, R.id.ll_wuliu, "field 'llWuliu'");
    target.llState = Utils.findRequiredView(source, R.id.ll_state, "field 'llState'");
    // Only the method binding applies here; the view is still looked up as required, although no
    // field receives it.
    view = Utils.findRequiredView(source, R.id.ll_bar_back, "method 'onViewClicked'");
    backView = view;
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
    OrderDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBigTitle = null;
    target.toobar = null;
    target.tvGs = null;
    target.tvExOrderNumber = null;
    target.tvPeople = null;
    target.tvPhone = null;
    target.tvLocation = null;
    target.tvOrderNumber = null;
    target.tvState = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvNumber = null;
    target.tvMoney = null;
    target.tvRealMoney = null;
    target.tvShouhuo = null;
    target.llWuliu = null;
    target.llState = null;

    // Removing the listeners releases the anonymous listeners, which hold the target captured in
    // the constructor.
    shouhuoView.setOnClickListener(null);
    shouhuoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
