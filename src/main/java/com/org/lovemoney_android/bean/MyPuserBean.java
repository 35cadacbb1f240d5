/*
 * Holds a list of entries, each pairing a taskName with a float balance and a createTime string.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class MyPuserBean extends BaseBean {
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean extends BaseBean {
        private String taskName;
        /**
         * Each entry has its own balance, and nothing here totals them across the list.
         */
        private float balance;
        private String createTime;

        public String getTaskName() {
            return taskName;
        }

        public float getBalance() {
            return balance;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
