/*
 * Wraps the detail of one article, with the outer bean holding a single DetailBean. That
 * DetailBean carries the article and author ids, the userHead and nickName, time, content,
 * themeName, address, a picture list, and the counters and flags shown with them. The ids and text
 * fields are read-only. The comment and click counts and the fans, followboolean and clickboolean
 * strings have setters, so they can be changed in place on an object that is already loaded while
 * the rest stay as received.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class ArticalDetailBean extends BaseBean {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Static nested and extending BaseBean, so it is Serializable on its own; Java serialization
     * of the outer bean needs that for its detail field.
     */
    public static class DetailBean extends BaseBean {
        private int articleId;
        private int acticleuserId;
        private String userHead;
        private String nickName;
        private String time;
        private String content;
        private String themeName;
        private String address;
        /**
         * Holds null unless assigned, because nothing here starts it as an empty list.
         */
        private List<String> piclist;
        private int commentNum;
        private int clickNum;
        private String fans;
        /**
         * followboolean and clickboolean are String-typed, not boolean, and this class fixes no
         * set of allowed values for them.
         */
        private String followboolean;
        private String clickboolean;

        public int getArticleId() {
            return articleId;
        }

        public int getActicleuserId() {
            return acticleuserId;
        }

        public String getUserHead() {
            return userHead;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getThemeName() {
            return themeName;
        }

        public String getAddress() {
            return address;
        }

        public List<String> getPiclist() {
            return piclist;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getClickNum() {
            return clickNum;
        }

        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getFollowboolean() {
            return followboolean;
        }

        public void setFollowboolean(String followboolean) {
            this.followboolean = followboolean;
        }

        public String getClickboolean() {
            return clickboolean;
        }

        public void setClickboolean(String clickboolean) {
            this.clickboolean = clickboolean;
        }
    }
}
