/*
 * Holds a list of goods, each DetailBean with a goodId, goodTitle, goodPic and a float goodprice.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class ShopStoreGoodListBean extends BaseBean {
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    /**
     * Its fields match FeiLeiDetailBean one for one, yet the two classes are unrelated, so one
     * cannot be passed where the other is expected.
     */
    public static class DetailBean extends BaseBean {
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
}
