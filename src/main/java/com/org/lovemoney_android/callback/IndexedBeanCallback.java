/*
 * Callback passing a BaseBean together with an int index.
 */
package com.org.lovemoney_android.callback;

import com.org.lovemoney_android.bean.BaseBean;

/**
 * @desc: 带下标的Bean类型数据回调
 */
public interface IndexedBeanCallback {

    void onIndexedBean(int index, BaseBean bean);

}
