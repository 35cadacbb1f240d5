/*
 * Connects EditAdressActivity's annotated fields to views found in the given source view, and
 * routes clicks on the region text, the default toggle row and the save button to onViewClicked.
 * Each lookup is required, so a missing id or a view of the wrong type fails while the binding is
 * being built. unbind clears the fields and listeners and may run only once.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;

public class EditAdressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private EditAdressActivity target;

  /**
   * Views that received click listeners are kept so that unbind can detach them.
   */
  private View viewTvAdress;

  private View viewRlSelect;

  private View viewTvSave;

  @UiThread
  public EditAdressActivity_ViewBinding(final EditAdressActivity target, View source) {
    this.target = target;

    View view;
    target.titleTvBarSecond = Utils.findRequiredViewAsType(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.etPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'etPeople'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_adress is both a bound field and a click source, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_adress, "field 'tvAdress' and method 'onViewClicked'");
    target.tvAdress = Utils.castView(view, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    viewTvAdress = view;
    // The debouncing listener filters rapid repeat clicks, then passes the clicked view, whose id
    // picks the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select, "method 'onViewClicked'");
    viewRlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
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
    EditAdressActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTvBarSecond = null;
    target.toobar = null;
    target.etPeople = null;
    target.etPhone = null;
    target.tvAdress = null;
    target.etDetail = null;
    target.ivSelect = null;

    // Removing the listeners stops the views from keeping references to the activity through them.
    viewTvAdress.setOnClickListener(null);
    viewTvAdress = null;
    viewRlSelect.setOnClickListener(null);
    viewRlSelect = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
