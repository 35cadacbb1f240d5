/*
 * Connects ThemeTieZiActivity's annotated view fields to the views in its layout and routes clicks
 * on the back, search and add views to its onViewClicked. The constructor looks up each view by id
 * in source and fails if a required one is absent. It keeps the three clickable views so that
 * unbind can detach their listeners later. unbind runs once: it nulls the target first, so a
 * second call throws.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;

public class ThemeTieZiActivity_ViewBinding implements Unbinder {
  private ThemeTieZiActivity target;

  private View viewIvBlack;

  private View viewTvSearch;

  private View viewIvAdd;

  @UiThread
  public ThemeTieZiActivity_ViewBinding(final ThemeTieZiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's type; the description string names the field
    // in the error when the id is missing or the type does not match.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imEmpty = Utils.findRequiredView(source, R.id.im_empty, "field 'imEmpty'");
    target.tv_big_title = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tv_big_title'", TextView.class);
    // The back, search and add views are not stored on the activity; only these local references
    // keep them for unbind.
    view = Utils.findRequiredView(source, R.id.iv_black, "method 'onViewClicked'");
    viewIvBlack = view;
    // DebouncingOnClickListener suppresses near-simultaneous repeat clicks, so a quick double tap
    // does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd = view;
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
    ThemeTieZiActivity target = this.target;
    // Taking and clearing target before the field resets makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.imEmpty = null;
    target.tv_big_title = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewIvBlack.setOnClickListener(null);
    viewIvBlack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
