package com.org.lovemoney_android.callback;

/**
 * @desc: int数据回调 包含两个int
 */
public interface IntPairCallback {

    void onIntPair(int first, int second);

}
