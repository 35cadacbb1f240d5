/*
 * Fragment base that wraps a subclass layout inside a FlexibleLayout state container and ties a
 * presenter to the fragment lifecycle. onCreateView builds the container, calls initViews, then
 * asks the container to load. The container's onLoad callback creates the presenter the first time
 * and calls refreshData on later loads. The normal view is inflated from getLayoutId and searched
 * for optional title, right-button and top views before initView runs. onResume calls attach on
 * the presenter directly, so it must already be set by then.
 */
package com.pelvolix.dianchuang.tworecyclerview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用Fragment，封装通用方法，减少重复代码
 */
public abstract class BaseFragment<T extends AttachableItem, V> extends Fragment implements View.OnClickListener, ItemCallback<V> {
    /**
     * Null until the state layout's first load callback assigns it through createPresenter.
     */
    public T presenter;
    /**
     * Host context taken in onCreateView and cleared in onDestroyView.
     */
    protected Context activity;
    /**
     * Set once onCreateView has built the container and started loading; nothing here resets it.
     */
    protected boolean viewCreated;
    protected FlexibleLayout stateLayout;
    protected TextView titleView;
    protected TextView rightView;
    private LinearLayout topLayout;

    /**
     * Init all of your view in this function. Called when the normal view is inflated.
     *
     * @param rootView the inflated layout
     */
    protected abstract void initView(View rootView);

    protected abstract T createPresenter();

    protected abstract void refreshData();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // createLayout assigns stateLayout, so it has to run before loadData is called on that
        // field.
        ViewGroup view = createLayout(inflater, container);
        initViews();
        stateLayout.loadData();
        viewCreated = true;
        return view;
    }

    /**
     * Maps a numeric state to a page: 0 is empty, 1 is normal content and 2 is network error. Any
     * other value leaves the current page as it is.
     */
    public void showState(int state) {
        switch (state) {
            case 0:
                stateLayout.showPageWithState(FlexibleLayout.State.Empty);
                break;
            case 1:
                stateLayout.showPageWithState(FlexibleLayout.State.Normal);
                break;
            case 2:
                stateLayout.showPageWithState(FlexibleLayout.State.NetWorkError);
                break;
        }
    }

    /**
     * rightView click
     */
    protected void onRightClick() {

    }

    /**
     * The anonymous FlexibleLayout defers inflating the normal view to createNormalView and sends
     * every load either to presenter creation or to refreshData.
     */
    private ViewGroup createLayout(final LayoutInflater inflater, final ViewGroup container) {
        stateLayout = new FlexibleLayout(activity) {
            @Override
            public ViewGroup initNormalView() {
                return createNormalView(inflater, container);
            }

            //loadCallback
            @Override
            public void onLoad() {
                // The first load only creates the presenter and does not call refreshData; later
                // loads keep the presenter and refresh.
                if (presenter == null) {
                    presenter = createPresenter();
                } else {
                    refreshData();
                }
            }
        };
        return stateLayout;
    }

    private ViewGroup createNormalView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup view = (ViewGroup) inflater
                .inflate(getLayoutId(), container, false);
        // These views are optional: findViewById returns null when the layout lacks them, which is
        // why rightView is checked before its click is wired.
        titleView = view.findViewById(R.id.tv_title);
        rightView = view.findViewById(R.id.tv_right);
        if (rightView != null) rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
        topLayout = view.findViewById(R.id.top_layout);
        // initView runs after the common views are looked up, so subclasses can already use
        // titleView and rightView there.
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detach happens in onDestroy, not in onPause, so the presenter stays attached through
        // pause and stop.
        presenter.detach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (activity != null) {
            activity = null;
        }
    }
}
