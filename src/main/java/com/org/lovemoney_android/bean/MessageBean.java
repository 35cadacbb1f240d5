/*
 * Holds a list of message entries, each with a pushTitle, a pushMsg, a taskName and a createTime.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class MessageBean extends BaseBean {
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean extends BaseBean {
        private String pushTitle;
        private String pushMsg;
        private String taskName;
        /**
         * createTime is a long, unlike the String times in most other beans, so turning it into
         * readable text is left to the code that reads it.
         */
        private long createTime;

        public String getPushTitle() {
            return pushTitle;
        }

        public String getPushMsg() {
            return pushMsg;
        }

        public String getTaskName() {
            return taskName;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
