/*
 * Connects RegiestActivitty's views and click handling. The constructor looks up the five required
 * views by id and stores them in the activity. It routes clicks on get-code, return and login
 * through debouncing listeners to onViewClicked. unbind clears the fields and listeners and throws
 * if called twice.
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

public class RegiestActivitty_ViewBinding implements Unbinder {
  private RegiestActivitty target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View getCodeView;

  private View returnView;

  private View loginView;

  @UiThread
  public RegiestActivitty_ViewBinding(final RegiestActivitty target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    // Debouncing drops quick repeated taps, so one tap does not start two code requests or
    // countdowns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "", EditText.class);
    target.etTui = Utils.findRequiredViewAsType(source, R.id.et_tui, "", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    returnView = view;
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
    RegiestActivitty target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPw = null;
    target.etTui = null;

    // Listeners are detached before the references are dropped, so no click can reach the released
    // activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
