/*
 * Looks up the toolbar and recycler views by id for SelectVideoActivitty and throws if either is
 * missing or has the wrong type. unbind clears both fields and throws if it is called a second
 * time.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;

public class SelectVideoActivitty_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind.
     */
    private SelectVideoActivitty target;

    @UiThread
    public SelectVideoActivitty_ViewBinding(SelectVideoActivitty target, View source) {
        this.target = target;

        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectVideoActivitty target = this.target;
        // A null target means unbind has already run, so a second call fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toobar = null;
        target.recycler = null;
    }
}
