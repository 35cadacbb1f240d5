/*
 * Connects TuiGuangDetailActivity's view fields to views found in a given root view, and sends
 * clicks from two of those views to the activity's onViewClicked. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. It also keeps its
 * own references to the two clickable views. unbind later nulls the target's fields and detaches
 * both listeners, so it must run once, and only after the constructor.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;
import com.org.lovemoney_android.view.CircleImageView;

public class TuiGuangDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to tell that bindings were
     * already cleared.
     */
    private TuiGuangDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View titleTvBarSecondView;

    /**
     * Kept only so unbind can remove its listener, since the target has no field for this view.
     */
    private View tvXiazaiView;

    @UiThread
    public TuiGuangDetailActivity_ViewBinding(final TuiGuangDetailActivity target, View source) {
        this.target = target;

        View view;
        // This view is both a field and a click source, so it is found once and then cast; the
        // description names both uses for the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond' and method 'onViewClicked'");
        target.titleTvBarSecond = Utils.castView(view, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
        titleTvBarSecondView = view;
        // Both clickable views call the same target.onViewClicked, which gets the clicked view and
        // so can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
        // Only a listener is bound for tv_xiazai, with no field on the target, so the view is
        // found without a cast.
        view = Utils.findRequiredView(source, R.id.tv_xiazai, "method 'onViewClicked'");
        tvXiazaiView = view;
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
        TuiGuangDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTvBarSecond = null;
        target.toobar = null;
        target.tvTitle = null;
        target.civHeader = null;
        target.tvName = null;
        target.tvTime = null;
        target.web = null;

        // Removing the listeners drops the views' references to the target through the anonymous
        // click handlers.
        titleTvBarSecondView.setOnClickListener(null);
        titleTvBarSecondView = null;
        tvXiazaiView.setOnClickListener(null);
        tvXiazaiView = null;
    }
}
