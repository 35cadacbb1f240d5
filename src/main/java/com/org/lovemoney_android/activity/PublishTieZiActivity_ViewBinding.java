/*
 * Connects PublishTieZiActivity's views and click handling. The constructor looks up each required
 * view by id, stores it in the activity's fields, and routes clicks on the publish, location and
 * theme views through ButterKnife's debouncing listener to onViewClicked. unbind reverses all of
 * this and can run only once.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;
import com.org.lovemoney_android.view.MyGridView;

public class PublishTieZiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  private PublishTieZiActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View locationView;

  private View issueView;

  private View themeView;

  @UiThread
  public PublishTieZiActivity_ViewBinding(final PublishTieZiActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.my_gv = Utils.findRequiredViewAsType(source, R.id.my_gv, "field 'my_gv'", MyGridView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_issue, "field 'tv_issue' and method 'onViewClicked'");
    target.tv_issue = Utils.castView(view, R.id.tv_issue, "field 'tv_issue'", TextView.class);
    issueView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap on publish does not start
    // two posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loaction, "method 'onViewClicked'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_theme, "method 'onViewClicked'");
    themeView = view;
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
    PublishTieZiActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.etContent = null;
    target.my_gv = null;
    target.tv_select = null;
    target.tv_location = null;
    target.tv_issue = null;

    // Listeners are removed before the references are dropped, so no click can reach the released
    // activity.
    issueView.setOnClickListener(null);
    issueView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    themeView.setOnClickListener(null);
    themeView = null;
  }
}
