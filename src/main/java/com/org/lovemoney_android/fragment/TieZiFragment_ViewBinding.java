/*
 * Connects TieZiFragment's three view fields to the views with matching ids in an inflated layout,
 * and clears those fields again on unbind.
 */
package com.org.lovemoney_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;

public class TieZiFragment_ViewBinding implements Unbinder {
    private TieZiFragment target;

    @UiThread
    public TieZiFragment_ViewBinding(TieZiFragment target, View source) {
        this.target = target;

        // Each lookup fails if the layout lacks the id or the view has a different type, so
        // item_purse_fragment must contain all three views.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.imEmpty = Utils.findRequiredViewAsType(source, R.id.im_empty, "field 'imEmpty'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TieZiFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.imEmpty = null;
    }
}
