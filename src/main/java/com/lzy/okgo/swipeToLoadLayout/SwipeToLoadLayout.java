/*
 * Container that watches for a pull-down on its first child while that child is scrolled to the
 * top, and starts a refresh once the pull passes a trigger distance. A RecyclerView child scrolled
 * down to its end starts a load-more. The refreshing and loadingMore flags never start together:
 * each setter starts only when the other is idle, its feature is enabled and a listener is set.
 * Callers end each one by passing false. No drag offset is drawn; the gesture only decides whether
 * to trigger.
 */
package com.lzy.okgo.swipeToLoadLayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 说明：下拉刷新、上拉加载更多的容器，包住它的列表 (swipe_target)。
 * 列表在顶部时下拉超过触发距离即刷新 (OnRefreshListener.onRefresh())，滚到底部即加载更多 (OnLoadMoreListener.onLoadMore())。
 */
public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private final int triggerDistance;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The trigger is eight touch slops, so a slop of 24 px needs a 192 px pull.
        triggerDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 means scrolling further down the content, and canScrollVertically(1)
                    // being false means the end is reached; only RecyclerView children get this
                    // listener.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) setLoadingMore(true);
                }
            });
        }
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The target is always child 0, the same view the load-more listener is attached to when
        // it is a RecyclerView.
        View target = getTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts once the finger has moved down more than one touch slop while the
                // target cannot scroll up and no refresh is running; after that, the gesture's
                // events go to onTouchEvent.
                if (refreshEnabled && !refreshing && target != null && !target.canScrollVertically(-1)
                        && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_UP:
                // Distance is measured from the DOWN position saved in onInterceptTouchEvent.
                if (dragging && ev.getY() - downY >= triggerDistance) setRefreshing(true);
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** 开始刷新时回调刷新监听 */
    public void setRefreshing(boolean refreshing) {
        // Example: while loadingMore is true, setRefreshing(true) does nothing and no listener is
        // called.
        boolean start = refreshing && !this.refreshing && !loadingMore && refreshEnabled && refreshListener != null;
        // The flag becomes true only when starting or when it was already true; passing false
        // always clears it.
        this.refreshing = refreshing && (start || this.refreshing);
        if (start) refreshListener.onRefresh();
    }

    /** 开始加载更多时回调加载更多监听 */
    public void setLoadingMore(boolean loadingMore) {
        // Mirrors setRefreshing: a load-more is blocked while a refresh runs, and passing false
        // always clears the flag.
        boolean start = loadingMore && !this.loadingMore && !refreshing && loadMoreEnabled && loadMoreListener != null;
        this.loadingMore = loadingMore && (start || this.loadingMore);
        if (start) loadMoreListener.onLoadMore();
    }
}
