/*
 * Holds three float amounts, totalMoney, baoMoney and cashMoney, and the class does not check how
 * they relate to each other.
 */
package com.org.lovemoney_android.bean;

public class MoneyBean extends BaseBean {
    private float totalMoney;
    private float baoMoney;
    private float cashMoney;

    public float getTotalMoney() {
        return totalMoney;
    }

    public float getBaoMoney() {
        return baoMoney;
    }

    public float getCashMoney() {
        return cashMoney;
    }
}
