/*
 * Callback that SwipeToLoadLayout calls when a refresh starts.
 */
package com.lzy.okgo.swipeToLoadLayout;

public interface OnRefreshListener {
    void onRefresh();
}
