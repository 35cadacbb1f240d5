/*
 * Holds a list of ZanBean entries, each with an articleId, the userHead and nickName shown for it,
 * a miaoshu text, a time string, myName and content.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class MyZanListBean extends BaseBean {
    private List<ZanBean> detail;

    public List<ZanBean> getDetail() {
        return detail;
    }

    /**
     * Extends BaseBean like the other nested entries, so each entry is itself Serializable.
     */
    public static class ZanBean extends BaseBean {
        /**
         * articleId is the only id kept, and the entry stores no user id.
         */
        private int articleId;
        private String userHead;
        private String nickName;
        private String miaoshu;
        private String time;
        private String myName;
        private String content;

        public int getArticleId() {
            return articleId;
        }

        public String getUserHead() {
            return userHead;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMiaoshu() {
            return miaoshu;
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
