/*
 * Implements ButterKnife's binding for ForgetPwActivity. It assigns the two input fields and the
 * get-code text view, and routes clicks on the get-code, return and login views to onViewClicked.
 * Each listener is a DebouncingOnClickListener, which suppresses repeated clicks in quick
 * succession. The clicked views are kept in fields because unbind needs them to remove the
 * listeners. unbind clears the activity's fields and listeners, and can run only once.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;

public class ForgetPwActivity_ViewBinding implements Unbinder {
  private ForgetPwActivity target;

  private View getCodeView;

  private View returnView;

  private View loginView;

  @UiThread
  public ForgetPwActivity_ViewBinding(final ForgetPwActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    // One lookup serves both the tvGetCode field and the click binding. The view is cast only
    // after it is found.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The return and login views are not fields of the activity. They are looked up only to
    // receive click listeners.
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    loginView = view;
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
    ForgetPwActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPw = null;
    target.tvGetCode = null;

    // Removing the listeners stops the views from calling onViewClicked on an activity that has
    // been unbound.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
