/*
 * Holds one good's goodId, goodTitle, goodPic and price, with the price as a float and the id as a
 * String rather than a number.
 */
package com.org.lovemoney_android.bean;

public class FeiLeiDetailBean extends BaseBean {
    private String goodId;
    private String goodTitle;
    private String goodPic;
    private float goodprice;

    public String getGoodId() {
        return goodId;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public float getGoodprice() {
        return goodprice;
    }
}
