/*
 * Binds TaskProgressActivity's toolbar, swipe layout and recycler fields from the given root view.
 * No click listeners are involved, and unbind clears the three fields. A second call to unbind
 * throws, because the target reference is cleared on the first call.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;

public class TaskProgressActivity_ViewBinding implements Unbinder {
  private TaskProgressActivity target;

  @UiThread
  public TaskProgressActivity_ViewBinding(TaskProgressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.swipeToLoadLayout = null;
    target.recycler = null;
  }
}
