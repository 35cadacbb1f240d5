/*
 * Binds WithdrawFailActivity. The toolbar and the image are stored in the activity's fields. The
 * two link views have no fields; they only get debouncing listeners that call onViewClicked with
 * the clicked view. unbind clears the fields and removes both listeners, and it throws if the
 * binding was already released.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;

public class WithdrawFailActivity_ViewBinding implements Unbinder {
  private WithdrawFailActivity target;

  /**
   * Kept only so that unbind can remove the listener from the same view it was set on.
   */
  private View eduView;

  private View yaoqingView;

  @UiThread
  public WithdrawFailActivity_ViewBinding(final WithdrawFailActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edu, "method 'onViewClicked'");
    eduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "method 'onViewClicked'");
    yaoqingView = view;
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
    WithdrawFailActivity target = this.target;
    // target doubles as the released flag: null means unbind has already run, and a second call
    // fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.image = null;

    eduView.setOnClickListener(null);
    eduView = null;
    yaoqingView.setOnClickListener(null);
    yaoqingView = null;
  }
}
