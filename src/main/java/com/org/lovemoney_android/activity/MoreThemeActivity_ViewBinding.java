/*
 * Binds MoreThemeActivity's toolbar, RecyclerView, swipe layout and empty-state view from the
 * given root view. No click handlers are bound here. unbind clears the fields and can only be
 * called once.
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

public class MoreThemeActivity_ViewBinding implements Unbinder {
  private MoreThemeActivity target;

  @UiThread
  public MoreThemeActivity_ViewBinding(MoreThemeActivity target, View source) {
    this.target = target;

    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The empty view is looked up as a plain View, because the activity field is typed as View.
    target.imEmpty = Utils.findRequiredView(source, R.id.im_empty, "field 'imEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreThemeActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping the views after unbinding.
    target.toobar = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.imEmpty = null;
  }
}
