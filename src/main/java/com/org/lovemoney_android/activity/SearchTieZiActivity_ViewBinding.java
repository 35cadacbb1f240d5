/*
 * Connects SearchTieZiActivity's annotated view fields and its onViewClicked handler to views in
 * the activity's layout. The constructor looks up each view by id and stores it in the activity.
 * It then puts click listeners on the back and search views, and both forward to onViewClicked.
 * unbind reverses all of this and may run only once.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;

public class SearchTieZiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  private SearchTieZiActivity target;

  /**
   * Kept only so that unbind can detach the listeners from these views.
   */
  private View viewBarBack;
  private View viewSearch;

  @UiThread
  public SearchTieZiActivity_ViewBinding(final SearchTieZiActivity target, View source) {
    this.target = target;

    View view;
    // A "required" lookup fails when the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imEmpty = Utils.findRequiredView(source, R.id.im_empty, "field 'imEmpty'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_bar_back, "method 'onViewClicked'");
    viewBarBack = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run a
    // search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves both views and tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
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
    SearchTieZiActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.imEmpty = null;
    target.et_search = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    viewBarBack.setOnClickListener(null);
    viewBarBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
