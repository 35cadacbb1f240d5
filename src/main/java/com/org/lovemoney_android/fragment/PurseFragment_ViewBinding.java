/*
 * Binds PurseFragment's RecyclerView and SwipeToLoadLayout fields by id; Utils throws if either
 * view is missing or of another type. unbind nulls both fields once and throws on a second call.
 * PurseFragment's callbacks test swipeToLoadLayout for null to detect that its view has been
 * unbound.
 */
package com.org.lovemoney_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;

public class PurseFragment_ViewBinding implements Unbinder {
  private PurseFragment target;

  @UiThread
  public PurseFragment_ViewBinding(PurseFragment target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, late network replies in PurseFragment find swipeToLoadLayout null and skip their
    // view updates.
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
