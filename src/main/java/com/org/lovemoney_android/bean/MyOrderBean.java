/*
 * Holds one order row: orderId, orderNum, an int orderState, a name, the good's title, picture and
 * float price, and a createTime string.
 */
package com.org.lovemoney_android.bean;

public class MyOrderBean extends BaseBean {
    private int orderId;
    private String orderNum;
    /**
     * orderState is a plain int, and the class defines no constants for its values.
     */
    private int orderState;
    private String name;
    private String goodTitle;
    private String goodPic;
    private float goodPrice;
    private String createTime;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getName() {
        return name;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public float getGoodPrice() {
        return goodPrice;
    }

    public String getCreateTime() {
        return createTime;
    }
}
