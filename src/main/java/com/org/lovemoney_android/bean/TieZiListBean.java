/*
 * Model for a list of posts: TieZiListBean wraps a list of TieZiBean entries, each carrying
 * author, time, text, theme, location, a picture list and counters. Apart from clickNum and
 * clickboolean, every field is read-only.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class TieZiListBean extends BaseBean {
    private List<TieZiBean> detail;

    public List<TieZiBean> getDetail() {
        return detail;
    }

    public static class TieZiBean extends BaseBean {
        private int articleId;
        private String userHead;
        private String nickName;
        private String time;
        private String content;
        private String themeName;
        private String address;
        /**
         * Can be null if it was never filled, so code that iterates it needs a null check.
         */
        private List<String> piclist;
        private int commentNum;
        private int clickNum;
        private String clickboolean;

        public int getArticleId() {
            return articleId;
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

        public int getClickNum() {
            return clickNum;
        }

        /**
         * clickNum and clickboolean are the only settable fields, so a shown post's click count
         * and its click flag, a String rather than a boolean, can be updated in place without
         * reloading the list.
         */
        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public String getClickboolean() {
            return clickboolean;
        }

        public void setClickboolean(String clickboolean) {
            this.clickboolean = clickboolean;
        }
    }
}
