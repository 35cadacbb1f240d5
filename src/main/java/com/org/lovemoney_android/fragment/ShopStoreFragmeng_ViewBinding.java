/*
 * Connects the fragment's ButterKnife fields to views in its inflated layout and clears them
 * again. The constructor looks up each required id in the source view, and unbind nulls the same
 * five fields. A second call to unbind throws IllegalStateException.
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

public class ShopStoreFragmeng_ViewBinding implements Unbinder {
  private ShopStoreFragmeng target;

  @UiThread
  public ShopStoreFragmeng_ViewBinding(ShopStoreFragmeng target, View source) {
    this.target = target;

    // The quoted field name is given to the lookup for its error message when the id is absent
    // from the layout.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.llTop = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.imEmpty = Utils.findRequiredView(source, R.id.im_empty, "field 'imEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopStoreFragmeng target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes any later unbind hit the exception
    // above.
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.viewTop = null;
    target.llTop = null;
    target.imEmpty = null;
  }
}
