/*
 * Connects CommunityMamageiActivity's seven view fields and five clickable views to the inflated
 * layout, and breaks those connections on unbind. The constructor looks up every view by id and
 * fails if one is absent. Each clickable view gets a debounced listener that passes the clicked
 * view to onViewClicked, which switches on the view's id to choose a screen. Each clickable view
 * is also kept in its own field. unbind first clears the activity's fields, then uses the kept
 * views to remove their listeners.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;
import com.org.lovemoney_android.view.CircleImageView;

public class CommunityMamageiActivity_ViewBinding implements Unbinder {
  private CommunityMamageiActivity target;

  /**
   * Kept, like the four view fields after it, only so that unbind can take the listener back off
   * that view.
   */
  private View viewTvWodefatie;

  private View viewFlPinglun;

  private View viewFlHuifu;

  private View viewFlZan;

  private View viewTvGuanzhu;

  @UiThread
  public CommunityMamageiActivity_ViewBinding(final CommunityMamageiActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup below; once the variable moves on, the matching field keeps
    // the reference.
    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.civ_header = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civ_header'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_fensi = Utils.findRequiredViewAsType(source, R.id.tv_fensi, "field 'tv_fensi'", TextView.class);
    target.tv_pingluncount = Utils.findRequiredViewAsType(source, R.id.tv_pingluncount, "field 'tv_pingluncount'", TextView.class);
    target.tv_huifucount = Utils.findRequiredViewAsType(source, R.id.tv_huifucount, "field 'tv_huifucount'", TextView.class);
    target.tv_zancount = Utils.findRequiredViewAsType(source, R.id.tv_zancount, "field 'tv_zancount'", TextView.class);
    // The description names the target method for the error raised if this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_wodefatie, "method 'onViewClicked'");
    viewTvWodefatie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 matters here: one method serves all five views and tells them apart by the id
        // of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pinglun, "method 'onViewClicked'");
    viewFlPinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_huifu, "method 'onViewClicked'");
    viewFlHuifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_zan, "method 'onViewClicked'");
    viewFlZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "method 'onViewClicked'");
    viewTvGuanzhu = view;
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
    CommunityMamageiActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here and does not run into
    // the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled; the views themselves stay as they are in the layout.
    target.toobar = null;
    target.civ_header = null;
    target.tv_name = null;
    target.tv_fensi = null;
    target.tv_pingluncount = null;
    target.tv_huifucount = null;
    target.tv_zancount = null;

    // Each anonymous listener holds the target captured in the constructor, so removing them ends
    // those references.
    viewTvWodefatie.setOnClickListener(null);
    viewTvWodefatie = null;
    viewFlPinglun.setOnClickListener(null);
    viewFlPinglun = null;
    viewFlHuifu.setOnClickListener(null);
    viewFlHuifu = null;
    viewFlZan.setOnClickListener(null);
    viewFlZan = null;
    viewTvGuanzhu.setOnClickListener(null);
    viewTvGuanzhu = null;
  }
}
