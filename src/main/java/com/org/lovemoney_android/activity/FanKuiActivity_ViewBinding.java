/*
 * Binds FanKuiActivity's three fields from the source view, and calls its no-argument
 * onViewClicked when tv_login is clicked, through a debouncing listener. unbind nulls the fields,
 * detaches the listener and throws if it runs a second time.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;

public class FanKuiActivity_ViewBinding implements Unbinder {
  private FanKuiActivity target;

  private View viewTvLogin;

  @UiThread
  public FanKuiActivity_ViewBinding(final FanKuiActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    // Only tv_login gets a listener; it is kept in viewTvLogin so that unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FanKuiActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.toobar = null;
    target.etContent = null;

    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
