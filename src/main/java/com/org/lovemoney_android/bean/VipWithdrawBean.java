/*
 * Withdrawal summary data: total money and commission as floats, plus a list of entries, each
 * holding a remark, a float amount and a creation time kept as a string, all exposed through
 * getters only.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class VipWithdrawBean extends BaseBean {
    private float totalMoney;
    private float commission;
    private List<ListBean> list;

    public float getTotalMoney() {
        return totalMoney;
    }

    public float getCommission() {
        return commission;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseBean {
        private String remark;
        private float amount;
        private String createTime;

        public String getRemark() {
            return remark;
        }

        public float getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
