/*
 * Holds a list of task entries, each with an id, taskName, three counts, tastMoney and a long
 * createTime.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class MyIssueBean extends BaseBean {
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean extends BaseBean {
        private int id;
        private String taskName;
        private int taskCount;
        private int taskReceiveCount;
        private int taskReadCount;
        /**
         * The money field is named tastMoney here, so its getter is getTastMoney, not the
         * getTaskRealMoney used by FirstPagerBean.DetailBean.
         */
        private float tastMoney;
        /**
         * createTime is a long here, while MyPuserBean and MyOrderBean store it as a String.
         */
        private long createTime;

        public int getId() {
            return id;
        }

        public String getTaskName() {
            return taskName;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public int getTaskReceiveCount() {
            return taskReceiveCount;
        }

        public int getTaskReadCount() {
            return taskReadCount;
        }

        public float getTastMoney() {
            return tastMoney;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
