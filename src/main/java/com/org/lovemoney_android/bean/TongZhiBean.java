/*
 * Wraps a single int count, tongzhicount, which reads 0 until set.
 */
package com.org.lovemoney_android.bean;

/**
 * @desc: 通知bean
 */
public class TongZhiBean extends BaseBean {

    private int tongzhicount;

    public int getTongzhicount() {
        return tongzhicount;
    }

    public void setTongzhicount(int tongzhicount) {
        this.tongzhicount = tongzhicount;
    }
}
