/*
 * Holds a list of PingLunBean entries. Each entry ties a comment to its articleId, commentId and
 * userId, and holds userHead, nickName, commentContent, time, myName and content, all read-only.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class MyPingLunListBean extends BaseBean {
    private List<PingLunBean> detail;

    public List<PingLunBean> getDetail() {
        return detail;
    }

    /**
     * This PingLunBean is a different class from PingLunListBean.PingLunBean despite the shared
     * simple name, so an import must name the right outer class.
     */
    public static class PingLunBean extends BaseBean {
        private int articleId;
        private int commentId;
        private int userId;
        private String userHead;
        private String nickName;
        private String commentContent;
        private String time;
        private String myName;
        private String content;

        public int getArticleId() {
            return articleId;
        }

        public int getCommentId() {
            return commentId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserHead() {
            return userHead;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getTime() {
            return time;
        }

        public String getMyName() {
            return myName;
        }

        public String getContent() {
            return content;
        }
    }
}
