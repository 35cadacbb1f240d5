/*
 * Holds a list of HuiFuBean entries. Each entry carries the ids that link it to a comment, an
 * article and a replying user, plus userHead, nickName, time and replycontent. It also holds a
 * bnickName and breplycontent pair, myName, acticleUserId and content. The ids, myName,
 * acticleUserId and content are read-only. The display fields and the show flag have setters, so
 * an entry can be rewritten in place after it is loaded.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class HuiFuListBean extends BaseBean {
    private List<HuiFuBean> detail;

    public List<HuiFuBean> getDetail() {
        return detail;
    }

    public static class HuiFuBean extends BaseBean {
        private int replyId;
        private int commentId;
        private int articleId;
        private int replyuserId;
        private String userHead;
        private String nickName;
        private String time;
        private String replycontent;
        private String bnickName;
        private String breplycontent;
        private String myName;
        /**
         * acticleUserId is a String, while the other ids in this entry are ints, so comparing it
         * with replyuserId needs a conversion.
         */
        private String acticleUserId;
        private String content;
        /**
         * show is false until setShow is called, and that setter is the only way this class
         * changes it.
         */
        private boolean show;

        public int getReplyId() {
            return replyId;
        }

        public int getCommentId() {
            return commentId;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getReplyuserId() {
            return replyuserId;
        }

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getReplycontent() {
            return replycontent;
        }

        public void setReplycontent(String replycontent) {
            this.replycontent = replycontent;
        }

        /**
         * bnickName and breplycontent sit beside nickName and replycontent as a second name and
         * text pair, each with its own getter and setter.
         */
        public String getBnickName() {
            return bnickName;
        }

        public void setBnickName(String bnickName) {
            this.bnickName = bnickName;
        }

        public String getBreplycontent() {
            return breplycontent;
        }

        public void setBreplycontent(String breplycontent) {
            this.breplycontent = breplycontent;
        }

        public String getMyName() {
            return myName;
        }

        public String getActicleUserId() {
            return acticleUserId;
        }

        public String getContent() {
            return content;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
