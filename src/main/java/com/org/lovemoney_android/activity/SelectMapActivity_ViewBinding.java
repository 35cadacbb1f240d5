/*
 * Connects SelectMapActivity's bound fields to views in the inflated layout and sends clicks on
 * the title text and on the locate icon to onViewClicked. The constructor looks up each view by id
 * and throws if one is missing or has the wrong type. It keeps the two clickable views so unbind
 * can detach their listeners. unbind nulls every field and may run only once.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.org.lovemoney_android.R;

public class SelectMapActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a second unbind finds it null and
     * throws.
     */
    private SelectMapActivity target;

    /**
     * These two fields are kept only so unbind can remove the click listeners later.
     */
    private View viewTitleTvBarSecond;
    private View viewIvDingwei;

    @UiThread
    public SelectMapActivity_ViewBinding(final SelectMapActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the id is absent, naming both
        // the field and the click method that need the view.
        view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond' and method 'onViewClicked'");
        target.titleTvBarSecond = Utils.castView(view, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
        viewTitleTvBarSecond = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap on
        // the title text reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.iv_dingwei, "field 'ivDingwei' and method 'onViewClicked'");
        target.ivDingwei = Utils.castView(view, R.id.iv_dingwei, "field 'ivDingwei'", ImageView.class);
        viewIvDingwei = view;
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
        SelectMapActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTvBarSecond = null;
        target.toobar = null;
        target.mapView = null;
        target.ivDingwei = null;

        // Detaching the listeners drops their references to the activity held by the anonymous
        // click classes.
        viewTitleTvBarSecond.setOnClickListener(null);
        viewTitleTvBarSecond = null;
        viewIvDingwei.setOnClickListener(null);
        viewIvDingwei = null;
    }
}
