package com.lzy.okgo.MyAdd;

/**
 * 说明：无加载窗的请求回调
 */
public abstract class NoLoadingCallback<T> extends BaseResponseCallback<T> {
}
