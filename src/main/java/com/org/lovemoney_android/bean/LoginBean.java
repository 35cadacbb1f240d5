/*
 * Holds the result of a login: an accessToken string and a CustomerBean. The CustomerBean holds
 * the user's id, nickName, userHead, userPhone, invit, parentId, a float balance, the aliPay and
 * wx account fields, vipFlag and vipEndDate. Both levels are read-only through getters.
 */
package com.org.lovemoney_android.bean;

public class LoginBean extends BaseBean {
    private String accessToken;
    private CustomerBean customer;

    public String getAccessToken() {
        return accessToken;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    /**
     * Static nested and extending BaseBean, so it serializes along with the outer bean and can be
     * created without an outer instance.
     */
    public static class CustomerBean extends BaseBean {
        private String id;
        private String nickName;
        private String userHead;
        private String userPhone;
        private String invit;
        private String parentId;
        /**
         * balance is a float, so it holds a binary approximation rather than an exact decimal
         * amount.
         */
        private float balance;
        private String aliPayUserId;
        private String aliPayUserName;
        private String wxId;
        private String wxNickName;
        /**
         * vipFlag is an int and vipEndDate is a String, and no date parsing happens here.
         */
        private int vipFlag;
        private String vipEndDate;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserHead() {
            return userHead;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getInvit() {
            return invit;
        }

        public String getParentId() {
            return parentId;
        }

        public float getBalance() {
            return balance;
        }

        public String getAliPayUserId() {
            return aliPayUserId;
        }

        public String getAliPayUserName() {
            return aliPayUserName;
        }

        public String getWxId() {
            return wxId;
        }

        public String getWxNickName() {
            return wxNickName;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public String getVipEndDate() {
            return vipEndDate;
        }
    }
}
