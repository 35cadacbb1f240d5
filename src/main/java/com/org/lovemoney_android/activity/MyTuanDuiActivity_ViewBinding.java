/*
 * Assigns MyTuanDuiActivity's views from its layout to the activity's fields and sends clicks on
 * the second title text to onViewClicked. It also keeps the clicked view, so that unbind can
 * detach the listener installed here.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;

public class MyTuanDuiActivity_ViewBinding implements Unbinder {
  private MyTuanDuiActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View titleView;

  @UiThread
  public MyTuanDuiActivity_ViewBinding(final MyTuanDuiActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    // One lookup serves both the field and the click handler, so if the id is absent the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond' and method 'onViewClicked'");
    // castView checks that the view found is a TextView, and fails with the field name if it is
    // not.
    target.titleTvBarSecond = Utils.castView(view, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the rules page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so this listener can call the activity; the listener therefore holds the
        // activity until it is removed.
        target.onViewClicked();
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imEmpty = Utils.findRequiredView(source, R.id.im_empty, "field 'imEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTuanDuiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.tab = null;
    target.titleTvBarSecond = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.imEmpty = null;

    // Removing the listener releases the anonymous class and, through it, the activity it refers
    // to.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
