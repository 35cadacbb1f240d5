package com.pelvolix.dianchuang.tworecyclerview;

/**
 * 项目回调
 */
public interface ItemCallback<V> {

}
