/*
 * Holds one good's detail: goodId, goodTitle, a float goodprice, a good_content string and a
 * bannerList of strings, all read-only.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class ShopStoreGoodDetailBean extends BaseBean {
    private String goodId;
    private String goodTitle;
    private float goodprice;
    private String good_content;
    /**
     * bannerList is null unless assigned, and nothing here substitutes an empty list.
     */
    private List<String> bannerList;

    public String getGoodId() {
        return goodId;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public float getGoodprice() {
        return goodprice;
    }

    public String getGood_content() {
        return good_content;
    }

    public List<String> getBannerList() {
        return bannerList;
    }
}
