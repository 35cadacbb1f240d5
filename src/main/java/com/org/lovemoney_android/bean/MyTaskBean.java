/*
 * Holds a list of task entries, each with an id, taskName, taskReadCount, taskSucessCount and a
 * float taskRealMoney.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class MyTaskBean extends BaseBean {
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean extends BaseBean {
        private int id;
        private String taskName;
        /**
         * Unlike FirstPagerBean.DetailBean, these entries carry no taskCount or receive state,
         * only the read and success counts.
         */
        private int taskReadCount;
        private int taskSucessCount;
        private float taskRealMoney;

        public int getId() {
            return id;
        }

        public String getTaskName() {
            return taskName;
        }

        public int getTaskReadCount() {
            return taskReadCount;
        }

        public int getTaskSucessCount() {
            return taskSucessCount;
        }

        public float getTaskRealMoney() {
            return taskRealMoney;
        }
    }
}
