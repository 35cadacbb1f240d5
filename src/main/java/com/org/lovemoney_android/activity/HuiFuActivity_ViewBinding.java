/*
 * Binds HuiFuActivity's annotated view fields to views found by id under the given root, and
 * routes clicks on ll_pinglun to onViewClicked; unbind undoes both. The constructor throws if a
 * required view id is missing from the layout, and unbind can be called only once.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;

public class HuiFuActivity_ViewBinding implements Unbinder {
  private HuiFuActivity target;

  private View pinglunView;

  @UiThread
  public HuiFuActivity_ViewBinding(final HuiFuActivity target, View source) {
    this.target = target;

    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imEmpty = Utils.findRequiredView(source, R.id.im_empty, "field 'imEmpty'");
    // The same view is kept in pinglunView so unbind can still remove its listener after the
    // activity's field is cleared.
    View view = Utils.findRequiredView(source, R.id.ll_pinglun, "field 'll_pinglun' and method 'onViewClicked'");
    target.ll_pinglun = Utils.castView(view, R.id.ll_pinglun, "field 'll_pinglun'", LinearLayout.class);
    pinglunView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens a single reply dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuiFuActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.imEmpty = null;
    target.ll_pinglun = null;
    target.ll_bottom = null;

    pinglunView.setOnClickListener(null);
    pinglunView = null;
  }
}
