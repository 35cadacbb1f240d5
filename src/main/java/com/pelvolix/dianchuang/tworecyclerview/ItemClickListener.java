/*
 * Reports a click with the clicked view's id and the row's adapter position.
 */
package com.pelvolix.dianchuang.tworecyclerview;

public interface ItemClickListener {
    void onItemClick(int viewId, int position);
}
