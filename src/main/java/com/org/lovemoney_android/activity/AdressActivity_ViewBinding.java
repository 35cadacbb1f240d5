/*
 * Connects AdressActivity's view fields and its add button to the views of the inflated layout,
 * and undoes that connection on unbind. The constructor looks up each required view by id and
 * assigns it to the matching field. It then puts a debounced click listener on tv_add that calls
 * onViewClicked. unbind clears the fields and the listener, and throws if it is called a second
 * time.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;

public class AdressActivity_ViewBinding implements Unbinder {
  private AdressActivity target;

  /**
   * Kept only so that unbind can take the click listener back off the add button.
   */
  private View viewTvAdd;

  @UiThread
  public AdressActivity_ViewBinding(final AdressActivity target, View source) {
    this.target = target;

    View view;
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imEmpty = Utils.findRequiredViewAsType(source, R.id.im_empty, "field 'imEmpty'", ImageView.class);
    // The description string names the method to report if tv_add is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdressActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here and does not
    // touch the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBigTitle = null;
    target.toobar = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.imEmpty = null;

    // Removing the listener ends the hold it keeps on target through the captured reference.
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
