/*
 * Holds a list of PingLunBean entries. Each entry has a commentId, articleId, buserId, userHead,
 * nickName, commentContent and time, plus clickNum and commentNum counts and a clickboolean
 * string. The ids and text are read-only. clickNum, commentNum and clickboolean have setters, so a
 * loaded entry can be updated in place.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class PingLunListBean extends BaseBean {
    private List<PingLunBean> detail;

    public List<PingLunBean> getDetail() {
        return detail;
    }

    public static class PingLunBean extends BaseBean {
        private int commentId;
        private int articleId;
        private int buserId;
        private String userHead;
        private String nickName;
        private String commentContent;
        private String time;
        private int clickNum;
        private int commentNum;
        /**
         * clickboolean is a String, and nothing here ties its value to clickNum, so updating one
         * leaves the other as it was.
         */
        private String clickboolean;

        public int getCommentId() {
            return commentId;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getBuserId() {
            return buserId;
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

        public int getClickNum() {
            return clickNum;
        }

        /**
         * The setters store values as given, with no range check, so a negative count is kept as
         * is.
         */
        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getClickboolean() {
            return clickboolean;
        }

        public void setClickboolean(String clickboolean) {
            this.clickboolean = clickboolean;
        }
    }
}
