/*
 * Single-method callback that hands one BaseBean result to its implementer.
 */
package com.org.lovemoney_android.callback;

import com.org.lovemoney_android.bean.BaseBean;

/**
 * @desc: Bean类型数据回调
 */
public interface BeanCallback {

    void onBean(BaseBean bean);

}
