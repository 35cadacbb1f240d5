/*
 * Fills MineOrderActivity's five view fields, including the TabLayout, from the inflated layout
 * and clears them in unbind. The typed lookups throw if an id is missing or the view has the wrong
 * class; im_empty is only checked for presence.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;

public class MineOrderActivity_ViewBinding implements Unbinder {
  private MineOrderActivity target;

  @UiThread
  public MineOrderActivity_ViewBinding(MineOrderActivity target, View source) {
    this.target = target;

    // The quoted field names only feed the error message when a lookup fails.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imEmpty = Utils.findRequiredView(source, R.id.im_empty, "field 'imEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.tab = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.imEmpty = null;
  }
}
