package com.pelvolix.dianchuang.tworecyclerview;

public interface ItemClickListener {
    void onItemClick(int itemPosition, int position);
}
