/*
 * Hooks the tv_confirm view under the given root to IssueFinishActivitty.onViewClicked through a
 * debounced listener, and removes that listener in unbind. No fields are bound, only the click
 * handler.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;

public class IssueFinishActivitty_ViewBinding implements Unbinder {
  private IssueFinishActivitty target;

  private View confirmView;

  @UiThread
  public IssueFinishActivitty_ViewBinding(final IssueFinishActivitty target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the constructor's final target parameter, not the field, so clearing the
        // field alone would not stop it; removing the listener in unbind does.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
