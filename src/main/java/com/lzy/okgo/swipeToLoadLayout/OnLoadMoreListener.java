/*
 * Callback that SwipeToLoadLayout calls when a load-more starts.
 */
package com.lzy.okgo.swipeToLoadLayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
