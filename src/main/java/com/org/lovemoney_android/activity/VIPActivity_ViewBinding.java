/*
 * Fills VIPActivity's eleven view fields by looking up each id in the given root and casting it to
 * the field's type, and nulls them all again on unbind. The activity sets its own click listeners
 * in onCreate, so this binding has no listeners to remove.
 */
package com.org.lovemoney_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.lovemoney_android.R;

public class VIPActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses null here to detect a repeated call.
     */
    private VIPActivity target;

    @UiThread
    public VIPActivity_ViewBinding(VIPActivity target, View source) {
        this.target = target;

        // Each lookup is independent, so their order does not matter; a missing id or wrong view
        // type fails the whole binding.
        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.tv_vip1 = Utils.findRequiredViewAsType(source, R.id.tv_vip1, "field 'tv_vip1'", TextView.class);
        target.tv_vip2 = Utils.findRequiredViewAsType(source, R.id.tv_vip2, "field 'tv_vip2'", TextView.class);
        target.tv_vip3 = Utils.findRequiredViewAsType(source, R.id.tv_vip3, "field 'tv_vip3'", TextView.class);
        target.tv_vip1price = Utils.findRequiredViewAsType(source, R.id.tv_vip1price, "field 'tv_vip1price'", TextView.class);
        target.tv_vip2price = Utils.findRequiredViewAsType(source, R.id.tv_vip2price, "field 'tv_vip2price'", TextView.class);
        target.tv_vip3price = Utils.findRequiredViewAsType(source, R.id.tv_vip3price, "field 'tv_vip3price'", TextView.class);
        target.bt_pay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'bt_pay'", Button.class);
        target.ll_vip1 = Utils.findRequiredViewAsType(source, R.id.ll_vip1, "field 'll_vip1'", LinearLayout.class);
        target.ll_vip2 = Utils.findRequiredViewAsType(source, R.id.ll_vip2, "field 'll_vip2'", LinearLayout.class);
        target.ll_vip3 = Utils.findRequiredViewAsType(source, R.id.ll_vip3, "field 'll_vip3'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VIPActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its old view tree.
        target.toobar = null;
        target.tv_vip1 = null;
        target.tv_vip2 = null;
        target.tv_vip3 = null;
        target.tv_vip1price = null;
        target.tv_vip2price = null;
        target.tv_vip3price = null;
        target.bt_pay = null;
        target.ll_vip1 = null;
        target.ll_vip2 = null;
        target.ll_vip3 = null;
    }
}
