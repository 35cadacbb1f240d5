/*
 * Connects SelectAddressActivity's annotated view fields and its onViewClicked handler to views in
 * the activity's layout. The constructor looks each view up by id and stores it in the activity.
 * It puts debouncing click listeners on the toolbar's second title view and the search view, and
 * both forward to onViewClicked. unbind clears the fields and listeners and may be called only
 * once.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private SelectAddressActivity target;

  /**
   * Kept so that unbind can remove the click listeners.
   */
  private View viewBarSecond;
  private View viewSearch;

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is looked up once and then cast to
    // TextView below.
    view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond' and method 'onViewClicked'");
    // castView fails with the field name in its message if the view is not a TextView.
    target.titleTvBarSecond = Utils.castView(view, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
    viewBarSecond = view;
    // Repeated quick taps are suppressed, so the confirm button does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A required lookup fails when the id is missing or the view has the wrong type.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.et_location = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'et_location'", AppCompatEditText.class);
    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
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
    SelectAddressActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    target.titleTvBarSecond = null;
    target.toobar = null;
    target.et_location = null;
    target.rv_address = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    viewBarSecond.setOnClickListener(null);
    viewBarSecond = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
