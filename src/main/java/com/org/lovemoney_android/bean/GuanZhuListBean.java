/*
 * Holds a list of GuanZhuBean entries, each with a fanId, a userId, nickName, userHead and an int
 * fans count.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class GuanZhuListBean extends BaseBean {
    private List<GuanZhuBean> detail;

    public List<GuanZhuBean> getDetail() {
        return detail;
    }

    public static class GuanZhuBean extends BaseBean {
        private int fanId;
        private int userId;
        private String nickName;
        private String userHead;
        /**
         * fans is an int here, while ArticalDetailBean.DetailBean stores fans as a String, so a
         * value cannot be copied between them without conversion.
         */
        private int fans;

        public int getFanId() {
            return fanId;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserHead() {
            return userHead;
        }

        public int getFans() {
            return fans;
        }
    }
}
