/*
 * Progress data for a task: an overall success count plus a list of per-participant entries, each
 * with a nickname, an avatar, a receive state, a success count and a creation time, all read
 * through getters only.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class TaskProgressBean extends BaseBean {
    private int sumSuccessCount;
    private List<DetailBean> detail;

    public int getSumSuccessCount() {
        return sumSuccessCount;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean extends BaseBean {
        private String nickName;
        private String userHead;
        private int reciveState;
        private int taskSucessCount;
        /**
         * A long here, while TaskDetailBean.TaskBean keeps its createTime as a String.
         */
        private long createTime;

        public String getNickName() {
            return nickName;
        }

        public String getUserHead() {
            return userHead;
        }

        public int getReciveState() {
            return reciveState;
        }

        public int getTaskSucessCount() {
            return taskSucessCount;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
