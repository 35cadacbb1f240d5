// Stands in for OnItemClickListener of jude's RollViewPager (com.jude.rollviewpager), which is not served.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
