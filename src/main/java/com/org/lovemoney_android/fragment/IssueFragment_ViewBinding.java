/*
 * Binds the views of an IssueFragment's layout to its fields and routes their clicks to its
 * onViewClicked. The constructor looks up each required view in source, casts it to the field's
 * type and stores it on the target; eight clickable views also get a debouncing listener that
 * forwards the clicked view, and they are kept in fields of this class. unbind reverses this once:
 * it nulls the target's view fields, clears those listeners and drops the kept views, so the
 * fragment no longer holds views from a discarded layout.
 */
package com.org.lovemoney_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;
import com.org.lovemoney_android.view.MyGridView;

public class IssueFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the bindings as already
   * cleared.
   */
  private IssueFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; four of them,
   * quangouView, fujinView, issueView and xieyiView, have no matching field on the target.
   */
  private View checkView;

  private View videoView;

  private View deleteView;

  private View startView;

  private View quangouView;

  private View fujinView;

  private View issueView;

  private View xieyiView;

  /**
   * Must run on the UI thread, after source has been inflated with every id used below; a missing
   * id or a view of the wrong type raises an error whose message carries the quoted description,
   * such as field 'etTitle'.
   */
  @UiThread
  public IssueFragment_ViewBinding(final IssueFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up, cast onto a target field where
    // there is one, saved in its own field, then given a listener.
    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'etPeople'", EditText.class);
    target.etYongjin = Utils.findRequiredViewAsType(source, R.id.et_yongjin, "field 'etYongjin'", EditText.class);
    target.etLiulan = Utils.findRequiredViewAsType(source, R.id.et_liulan, "field 'etLiulan'", EditText.class);
    target.etTuiTitle = Utils.findRequiredViewAsType(source, R.id.et_tui_title, "field 'etTuiTitle'", EditText.class);
    target.etTuiDetail = Utils.findRequiredViewAsType(source, R.id.et_tui_detail, "field 'etTuiDetail'", EditText.class);
    target.etFawei = Utils.findRequiredViewAsType(source, R.id.et_fawei, "field 'etFawei'", EditText.class);
    target.tvIssueTask = Utils.findRequiredViewAsType(source, R.id.tv_issue_task, "field 'tvIssueTask'", TextView.class);
    // Lookup and cast are split because one view serves both a field and a click method; the
    // description names both, so a failure message points at each.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    checkView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one is handled, so
    // a quick double tap calls onViewClicked once; p0 is the clicked view, which lets the single
    // handler branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myGv = Utils.findRequiredViewAsType(source, R.id.my_gv, "field 'myGv'", MyGridView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    // viewTop and llJuli are stored as plain View, with no cast.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.llJuli = Utils.findRequiredView(source, R.id.ll_juli, "field 'llJuli'");
    target.scView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'scView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQuan = Utils.findRequiredViewAsType(source, R.id.iv_quan, "field 'ivQuan'", ImageView.class);
    target.ivFujin = Utils.findRequiredViewAsType(source, R.id.iv_fujin, "field 'ivFujin'", ImageView.class);
    // Bound only for its click, since the fragment has no field for this container.
    view = Utils.findRequiredView(source, R.id.ll_quangou, "method 'onViewClicked'");
    quangouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fujin, "method 'onViewClicked'");
    fujinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue, "method 'onViewClicked'");
    issueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it. A second call throws IllegalStateException,
   * because target is nulled before anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    IssueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etPeople = null;
    target.etYongjin = null;
    target.etLiulan = null;
    target.etTuiTitle = null;
    target.etTuiDetail = null;
    target.etFawei = null;
    target.tvIssueTask = null;
    target.tvCheck = null;
    target.myGv = null;
    target.llLocation = null;
    target.viewTop = null;
    target.llJuli = null;
    target.scView = null;
    target.ivVideo = null;
    target.ivDelete = null;
    target.ivStart = null;
    target.ivQuan = null;
    target.ivFujin = null;

    // Each listener is removed before its view reference is dropped, so a view that outlives this
    // binding no longer calls back into the fragment.
    checkView.setOnClickListener(null);
    checkView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    startView.setOnClickListener(null);
    startView = null;
    quangouView.setOnClickListener(null);
    quangouView = null;
    fujinView.setOnClickListener(null);
    fujinView = null;
    issueView.setOnClickListener(null);
    issueView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
  }
}
