/*
 * Connects MySettingActivity to an inflated view tree. The constructor looks up seven required
 * views into the activity's fields and gives seven clickable views a debouncing listener, each
 * forwarding to onViewClicked. unbind reverses this by nulling those fields and removing the
 * listeners. The stored target doubles as a guard, so calling unbind a second time throws.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;
import com.org.lovemoney_android.view.CircleImageView;

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private MySettingActivity target;

  /**
   * These view references are kept only so unbind can remove the listeners attached in the
   * constructor.
   */
  private View viewRlAli;

  private View viewRlHeader;

  private View viewRlNicheng;

  private View viewRlWx;

  private View viewTvExit;

  private View viewTvAddress;

  private View viewTvPw;

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.llTopBar = Utils.findRequiredView(source, R.id.ll_top_bar, "field 'llTopBar'");
    target.rlTopBar = Utils.findRequiredView(source, R.id.rl_top_bar, "field 'rlTopBar'");
    // The local view variable is reused for each clickable id, so each view is saved to its own
    // field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onViewClicked'");
    viewRlHeader = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick. The clicked view is
    // forwarded so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nicheng, "method 'onViewClicked'");
    viewRlNicheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali, "method 'onViewClicked'");
    viewRlAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    viewRlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pw, "method 'onViewClicked'");
    viewTvPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    viewTvAddress = view;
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
    MySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer holds the activity and a repeat call
    // fails the check above.
    this.target = null;

    target.toobar = null;
    target.civHeader = null;
    target.tvNicheng = null;
    target.tvAli = null;
    target.tvWx = null;
    target.llTopBar = null;
    target.rlTopBar = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    viewRlHeader.setOnClickListener(null);
    viewRlHeader = null;
    viewRlNicheng.setOnClickListener(null);
    viewRlNicheng = null;
    viewRlAli.setOnClickListener(null);
    viewRlAli = null;
    viewRlWx.setOnClickListener(null);
    viewRlWx = null;
    viewTvPw.setOnClickListener(null);
    viewTvPw = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
  }
}
