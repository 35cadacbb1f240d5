/*
 * Stacks three pages in a FrameLayout: the subclass's content view first, then an empty text and
 * an error text, each filling the frame. showPageWithState makes exactly one of them visible, and
 * the subclass picks the page by calling it. Loading goes through loadData, which calls the
 * subclass's onLoad, and a tap on the error page calls loadData again.
 */
package com.pelvolix.dianchuang.tworecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows one of its pages: the normal content, an empty page or a network error page. A tap on the
 * error page loads again.
 */
public abstract class FlexibleLayout extends FrameLayout {

    public enum State {
        Empty, Normal, NetWorkError
    }

    private final View normalView;
    private final TextView emptyView;
    private final TextView errorView;

    public FlexibleLayout(Context context) {
        super(context);
        // initNormalView runs inside this constructor, before the subclass's fields are
        // initialised, so it must not use them.
        normalView = initNormalView();
        addView(normalView);
        emptyView = addStatePage(context, "暂无数据");
        errorView = addStatePage(context, "网络错误，点击重试");
        // A tap on the error text reloads through loadData, the same path as the first load.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The normal page starts visible, and the state pages stay hidden until asked for.
        showPageWithState(State.Normal);
    }

    public abstract ViewGroup initNormalView();

    public abstract void onLoad();

    public void loadData() {
        onLoad();
    }

    public void showPageWithState(State state) {
        // Exactly one of the three views is visible for any state; GONE also keeps the hidden ones
        // from taking taps.
        normalView.setVisibility(state == State.Normal ? VISIBLE : GONE);
        emptyView.setVisibility(state == State.Empty ? VISIBLE : GONE);
        errorView.setVisibility(state == State.NetWorkError ? VISIBLE : GONE);
    }

    private TextView addStatePage(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
