/*
 * Holds a list of DetailNoticeBean entries, each with a noticeId, noticeTitle, noticeContent and a
 * createTime string.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class NoticeBean extends BaseBean {
    private List<DetailNoticeBean> detail;

    public List<DetailNoticeBean> getDetail() {
        return detail;
    }

    /**
     * The element class is named DetailNoticeBean rather than DetailBean, so code written against
     * the usual nested name will not compile here.
     */
    public static class DetailNoticeBean extends BaseBean {
        private int noticeId;
        private String noticeTitle;
        private String noticeContent;
        private String createTime;

        public int getNoticeId() {
            return noticeId;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
