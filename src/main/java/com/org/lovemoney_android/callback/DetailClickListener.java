/*
 * Receives a clicked item's DetailBean; FirstPagerFragment1 opens a task detail from it.
 */
package com.org.lovemoney_android.callback;

import com.org.lovemoney_android.bean.FirstPagerBean;

/**
 * @desc: item点击监听
 */
public interface DetailClickListener {

    void onDetailClick(FirstPagerBean.DetailBean data);

}
