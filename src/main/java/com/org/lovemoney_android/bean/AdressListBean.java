/*
 * Carries one entry of an address list: the recipient's userName and userphone, the address and
 * addressDrtail lines, its goodaddressId and the isdefault int, all read through getters only.
 */
package com.org.lovemoney_android.bean;

/**
 * The class has no constructor or setters, so each field keeps its Java default (null or 0) unless
 * it is filled reflectively.
 */
public class AdressListBean extends BaseBean {
    private String address;
    private String addressDrtail;
    private int goodaddressId;
    private int isdefault;
    private String userName;
    private String userphone;

    public String getAddress() {
        return address;
    }

    public String getAddressDrtail() {
        return addressDrtail;
    }

    public int getGoodaddressId() {
        return goodaddressId;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserphone() {
        return userphone;
    }
}
