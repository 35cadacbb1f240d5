/*
 * Holds only the orderNum string of an order.
 */
package com.org.lovemoney_android.bean;

public class OrderBean extends BaseBean {
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }
}
