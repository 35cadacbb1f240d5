/*
 * Holds a list of entries, each with a nickName, a userHead string and a float cash amount.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class MyTuanDuiBean extends BaseBean {
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean extends BaseBean {
        private String nickName;
        private String userHead;
        /**
         * cash is 0.0 when never assigned.
         */
        private float cash;

        public String getNickName() {
            return nickName;
        }

        public String getUserHead() {
            return userHead;
        }

        public float getCash() {
            return cash;
        }
    }
}
