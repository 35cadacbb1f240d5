/*
 * Read-only data model for one task's details: a top-level holder with a title and a receive
 * state, a nested TaskBean with counts and amounts, and a nested CustomerBean with a nickname and
 * an avatar. All three classes expose getters only, so nothing here changes a value once it has
 * been filled.
 */
package com.org.lovemoney_android.bean;

public class TaskDetailBean extends BaseBean {
    private String title;
    /**
     * A boxed Integer, unlike the int in TaskProgressBean.DetailBean, so it can be null; unboxing
     * a null result throws NullPointerException.
     */
    private Integer reciveState;
    private TaskBean task;
    private CustomerBean customer;

    public String getTitle() {
        return title;
    }

    public Integer getReciveState() {
        return reciveState;
    }

    public TaskBean getTask() {
        return task;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public static class TaskBean extends BaseBean {
        private String taskName;
        private String createTime;
        private int taskCount;
        private int taskReceiveCount;
        private int taskReadCount;
        private int taskSuccessReadCount;
        /**
         * Both amounts are float, so arithmetic on them carries binary rounding.
         */
        private float tastMoney;
        private float taskRealMoney;

        public String getTaskName() {
            return taskName;
        }

        public String getCreateTime() {
            return createTime;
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

        public int getTaskSuccessReadCount() {
            return taskSuccessReadCount;
        }

        public float getTastMoney() {
            return tastMoney;
        }

        public float getTaskRealMoney() {
            return taskRealMoney;
        }
    }

    public static class CustomerBean extends BaseBean {
        private String nickName;
        private String userHead;

        public String getNickName() {
            return nickName;
        }

        public String getUserHead() {
            return userHead;
        }
    }
}
