/*
 * Holds four int counts, fans, pingluncount, huifucount and dianzancount, each 0 until assigned,
 * with no setters in the class.
 */
package com.org.lovemoney_android.bean;

public class ReadCountBean extends BaseBean {
    private int fans;
    private int pingluncount;
    private int huifucount;
    private int dianzancount;

    public int getFans() {
        return fans;
    }

    public int getPingluncount() {
        return pingluncount;
    }

    public int getHuifucount() {
        return huifucount;
    }

    public int getDianzancount() {
        return dianzancount;
    }
}
