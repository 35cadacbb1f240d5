/*
 * Binds TaskDetailActivity's view fields to the views found by id in the given root. It attaches
 * debounced click listeners that route taps on tv_state and tv_check to onViewClicked. unbind
 * clears every field, removes both listeners and refuses to run a second time.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;
import com.org.lovemoney_android.view.CircleImageView;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  /**
   * The clickable views are held here, apart from the target's fields, so that unbind can still
   * remove their listeners after it has nulled target.tvState.
   */
  private View viewTvState;

  private View viewTvCheck;

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has the wrong type,
    // so the layout and these fields must stay in step.
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.civUserHeader = Utils.findRequiredViewAsType(source, R.id.civ_user_header, "field 'civUserHeader'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvIssueTima = Utils.findRequiredViewAsType(source, R.id.tv_issue_tima, "field 'tvIssueTima'", TextView.class);
    target.tvShengyu = Utils.findRequiredViewAsType(source, R.id.tv_shengyu, "field 'tvShengyu'", TextView.class);
    target.tvSuoxu = Utils.findRequiredViewAsType(source, R.id.tv_suoxu, "", TextView.class);
    target.tvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tvYongjin'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    viewTvState = view;
    // Butter Knife's debouncing listener drops further clicks until the pending one has been
    // handled. This adds to the manual disabling done in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.rlTopBar = Utils.findRequiredView(source, R.id.rl_top_bar, "field 'rlTopBar'");
    target.llTopBar = Utils.findRequiredView(source, R.id.ll_top_bar, "field 'llTopBar'");
    target.llTask = Utils.findRequiredView(source, R.id.ll_task, "field 'llTask'");
    target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    // tv_check has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    viewTvCheck = view;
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
    TaskDetailActivity target = this.target;
    // The target reference is cleared first, so a second unbind call fails here instead of running
    // again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBigTitle = null;
    target.toobar = null;
    target.civUserHeader = null;
    target.tvUserName = null;
    target.tvIssueTima = null;
    target.tvShengyu = null;
    target.tvSuoxu = null;
    target.tvYongjin = null;
    target.ll = null;
    target.tvState = null;
    target.tvTaskTitle = null;
    target.rlTopBar = null;
    target.llTopBar = null;
    target.llTask = null;
    target.rlBottom = null;

    viewTvState.setOnClickListener(null);
    viewTvState = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
  }
}
