/*
 * Holds the detail of one order: orderNum, an int orderState, name, goodTitle, goodPic, geName,
 * goodCount and goodPrice. It also holds the wuliuCompany and wuliuNum strings and a nested
 * GoodaddressBean with the recipient and address. Every field is read-only through getters.
 */
package com.org.lovemoney_android.bean;

public class OrderDetailBean extends BaseBean {
    private String orderNum;
    private int orderState;
    private String name;
    private String goodTitle;
    private String goodPic;
    private String geName;
    private int goodCount;
    private float goodPrice;
    private String wuliuCompany;
    private String wuliuNum;
    /**
     * goodaddress is null unless assigned, so reading its fields needs a null check first.
     */
    private GoodaddressBean goodaddress;

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getName() {
        return name;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public String getGeName() {
        return geName;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public float getGoodPrice() {
        return goodPrice;
    }

    public String getWuliuCompany() {
        return wuliuCompany;
    }

    public String getWuliuNum() {
        return wuliuNum;
    }

    public GoodaddressBean getGoodaddress() {
        return goodaddress;
    }

    /**
     * Repeats the userName, userphone, address and addressDrtail fields of AdressListBean but has
     * no goodaddressId or isdefault, and the two types are unrelated.
     */
    public static class GoodaddressBean extends BaseBean {
        private String userName;
        private String userphone;
        private String address;
        private String addressDrtail;

        public String getUserName() {
            return userName;
        }

        public String getUserphone() {
            return userphone;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressDrtail() {
            return addressDrtail;
        }
    }
}
