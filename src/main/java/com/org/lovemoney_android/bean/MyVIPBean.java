/*
 * Holds vipFlag as an int and vipEndDate as an unparsed String.
 */
package com.org.lovemoney_android.bean;

public class MyVIPBean extends BaseBean {
    private int vipFlag;
    private String vipEndDate;

    public int getVipFlag() {
        return vipFlag;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }
}
