/*
 * Single-method callback that delivers one int value to its implementer.
 */
package com.org.lovemoney_android.callback;

/**
 * @desc: int数据回调
 */
public interface IntCallback {

    void onInt(int t);

}
