/*
 * Binds TieZiDetailActivity's toolbar, list, swipe layout, empty view, comment row, like icon and
 * like count to the layout, and sends clicks on the comment, like and share rows to onViewClicked.
 * ll_pinglun serves as both a field and a click target, so it is found once, cast to LinearLayout
 * and kept. ll_zan and ll_share are kept only so their listeners can be removed. unbind clears
 * every field and listener and can run only once.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;

public class TieZiDetailActivity_ViewBinding implements Unbinder {
  private TieZiDetailActivity target;

  private View viewLlPinglun;

  private View viewLlZan;

  private View viewLlShare;

  @UiThread
  public TieZiDetailActivity_ViewBinding(final TieZiDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imEmpty = Utils.findRequiredView(source, R.id.im_empty, "field 'imEmpty'");
    // A single lookup serves both the field and the listener; the description names both uses, so
    // an error for a missing view mentions each.
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "field 'll_pinglun' and method 'onViewClicked'");
    // castView checks that the view found is a LinearLayout and throws with the field name if it
    // is not.
    target.ll_pinglun = Utils.castView(view, R.id.ll_pinglun, "field 'll_pinglun'", LinearLayout.class);
    viewLlPinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The like icon and count are bound as fields only; clicks on them go through the enclosing
    // ll_zan row.
    target.iv_dianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'iv_dianzan'", ImageView.class);
    target.tv_dianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tv_dianzan'", TextView.class);
    // ll_zan has no field on the target; only this local reference keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_zan, "method 'onViewClicked'");
    viewLlZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    viewLlShare = view;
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
    TieZiDetailActivity target = this.target;
    // Nulling target first makes any later unbind call throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.imEmpty = null;
    target.ll_pinglun = null;
    target.iv_dianzan = null;
    target.tv_dianzan = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous click
    // classes.
    viewLlPinglun.setOnClickListener(null);
    viewLlPinglun = null;
    viewLlZan.setOnClickListener(null);
    viewLlZan = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
