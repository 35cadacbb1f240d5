/*
 * Sets and clears the eight @BindView fields of a FirstPagerFragment1 from a given root view. The
 * constructor assigns each field from source and keeps the fragment. unbind nulls the same fields
 * and drops the fragment, and only one unbind is allowed per binding.
 */
package com.org.lovemoney_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.view.FadingScrollView;

public class FirstPagerFragment1_ViewBinding implements Unbinder {
  private FirstPagerFragment1 target;

  @UiThread
  public FirstPagerFragment1_ViewBinding(FirstPagerFragment1 target, View source) {
    this.target = target;

    // The findRequired calls throw when an id is absent from source, so every listed view must
    // exist in the inflated layout; the AsType variants also cast the view to the given class.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nacRoot = Utils.findRequiredViewAsType(source, R.id.nac_root, "field 'nacRoot'", FadingScrollView.class);
    target.nacLayout = Utils.findRequiredViewAsType(source, R.id.nac_layout, "field 'nacLayout'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.llTop = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.imEmpty = Utils.findRequiredView(source, R.id.im_empty, "field 'imEmpty'");
    target.iv_tongzhi1 = Utils.findRequiredViewAsType(source, R.id.iv_tongzhi1, "field 'iv_tongzhi1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPagerFragment1 target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these nulls the fragment's bound fields read null, which its asynchronous callbacks
    // check for.
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.nacRoot = null;
    target.nacLayout = null;
    target.viewTop = null;
    target.llTop = null;
    target.imEmpty = null;
    target.iv_tongzhi1 = null;
  }
}
