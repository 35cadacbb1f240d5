/*
 * Holds a list of VBean entries under detail; the getter returns the stored list object itself,
 * and it is null until setDetail runs.
 */
package com.org.lovemoney_android.bean;

import java.util.ArrayList;

public class VIPBean extends BaseBean{

    private ArrayList<VBean> detail;

    public ArrayList<VBean> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<VBean> detail) {
        this.detail = detail;
    }

    /**
     * Each entry pairs a vipId with a selectvalue string and a selectPrice held as a double, so
     * prices carry binary floating-point rounding.
     */
    public static class VBean extends BaseBean{
        private String selectvalue;
        private double selectPrice;
        private int vipId;

        public String getSelectvalue() {
            return selectvalue;
        }

        public void setSelectvalue(String selectvalue) {
            this.selectvalue = selectvalue;
        }

        public double getSelectPrice() {
            return selectPrice;
        }

        public void setSelectPrice(double selectPrice) {
            this.selectPrice = selectPrice;
        }

        public int getVipId() {
            return vipId;
        }

        public void setVipId(int vipId) {
            this.vipId = vipId;
        }
    }
}
