/*
 * Reports which group became selected and whether a tap caused it.
 */
package com.pelvolix.dianchuang.tworecyclerview;

public interface SortSelectListener {

    void onItemSelected(int itemPosition, boolean fromUser);

}
