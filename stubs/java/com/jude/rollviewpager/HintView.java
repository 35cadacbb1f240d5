// Stands in for HintView of jude's RollViewPager (com.jude.rollviewpager), which is not served.
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length);

    void setCurrent(int current);
}
