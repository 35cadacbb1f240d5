/*
 * Implements ButterKnife's binding for FenleiDetailActivity. The constructor looks up each
 * annotated id in source and assigns the view to the matching field, and ButterKnife throws if an
 * id is missing or has the wrong type. unbind hands back the activity's references by setting
 * every bound field to null. An instance is single-use: after the first unbind the target is null,
 * so a second call throws.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;

public class FenleiDetailActivity_ViewBinding implements Unbinder {
  private FenleiDetailActivity target;

  @UiThread
  public FenleiDetailActivity_ViewBinding(FenleiDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the error ButterKnife raises when the view is
    // missing.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.toobar1 = Utils.findRequiredViewAsType(source, R.id.toobar1, "field 'toobar1'", Toolbar.class);
    target.llBarBack1 = Utils.findRequiredViewAsType(source, R.id.ll_bar_back1, "field 'llBarBack1'", LinearLayout.class);
    target.etSearch1 = Utils.findRequiredViewAsType(source, R.id.et_search1, "field 'etSearch1'", EditText.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imEmpty = Utils.findRequiredViewAsType(source, R.id.im_empty, "field 'imEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiDetailActivity target = this.target;
    // Nulling target first marks the binding as cleared, so a repeated unbind fails right away and
    // the field clears that follow never run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.toobar1 = null;
    target.llBarBack1 = null;
    target.etSearch1 = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.imEmpty = null;
  }
}
