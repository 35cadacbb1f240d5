/*
 * Connects MainActivity's annotated field and click handler to the inflated layout: the
 * constructor fills myVpTop and wires all five tab views to onViewClicked, and unbind undoes this.
 * Each tab view is kept in a field only so unbind can detach its listener later.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;
import com.org.lovemoney_android.view.MyViewPage;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewTab0;

  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  private View viewTab4;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type; the quoted
   * text names the member in that error.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.myVpTop = Utils.findRequiredViewAsType(source, R.id.my_vp_top, "field 'myVpTop'", MyViewPage.class);
    view = Utils.findRequiredView(source, R.id.tab0, "method 'onViewClicked'");
    viewTab0 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // target.onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onViewClicked'");
    viewTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onViewClicked'");
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "method 'onViewClicked'");
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4, "method 'onViewClicked'");
    viewTab4 = view;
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
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myVpTop = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    viewTab0.setOnClickListener(null);
    viewTab0 = null;
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
    viewTab4.setOnClickListener(null);
    viewTab4 = null;
  }
}
