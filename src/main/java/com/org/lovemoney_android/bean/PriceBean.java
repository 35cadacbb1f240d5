/*
 * Holds only a good's price, as a float goodprice.
 */
package com.org.lovemoney_android.bean;

public class PriceBean extends BaseBean {
    private float goodprice;

    public float getGoodprice() {
        return goodprice;
    }
}
