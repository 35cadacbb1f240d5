/*
 * Groups the two parts an order reads, an AddressBean and a GoodBean, each a nested static class
 * with plain accessors. Nothing here links or validates them. The outer getters return the stored
 * nested objects, which are null until set, so both must be set before callers read their fields.
 */
package com.org.lovemoney_android.bean;

public class XiaOrderBean extends BaseBean {

    private AddressBean address;
    private GoodBean good;

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public GoodBean getGood() {
        return good;
    }

    public void setGood(GoodBean good) {
        this.good = good;
    }

    /**
     * Delivery address record. Its String field address shares its name with the outer class's
     * AddressBean field, so getAddress returns a String here but an AddressBean on XiaOrderBean.
     */
    public static class AddressBean extends BaseBean {

        private String address;
        private String addressDrtail;
        /**
         * Both goodaddressId and id are kept, and nothing in this class ties one to the other.
         */
        private int goodaddressId;
        private int id;
        /**
         * isdefault and isdel are raw ints with no range enforced here; any value set is returned
         * unchanged.
         */
        private int isdefault;
        private int isdel;
        private String userName;
        private String userphone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressDrtail() {
            return addressDrtail;
        }

        public void setAddressDrtail(String addressDrtail) {
            this.addressDrtail = addressDrtail;
        }

        public int getGoodaddressId() {
            return goodaddressId;
        }

        public void setGoodaddressId(int goodaddressId) {
            this.goodaddressId = goodaddressId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(int isdefault) {
            this.isdefault = isdefault;
        }

        public int getIsdel() {
            return isdel;
        }

        public void setIsdel(int isdel) {
            this.isdel = isdel;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserphone() {
            return userphone;
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }
    }

    /**
     * Product line of the order. goodId is a String, unlike the int ids in AddressBean.
     */
    public static class GoodBean extends BaseBean {

        private String goodId;

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getGoodTitle() {
            return goodTitle;
        }

        public void setGoodTitle(String goodTitle) {
            this.goodTitle = goodTitle;
        }

        public String getGoodPic() {
            return goodPic;
        }

        public void setGoodPic(String goodPic) {
            this.goodPic = goodPic;
        }

        public int getGoodnumber() {
            return goodnumber;
        }

        public void setGoodnumber(int goodnumber) {
            this.goodnumber = goodnumber;
        }

        public int getGuigecount() {
            return guigecount;
        }

        public void setGuigecount(int guigecount) {
            this.guigecount = guigecount;
        }

        public float getGoodprice() {
            return goodprice;
        }

        public void setGoodprice(float goodprice) {
            this.goodprice = goodprice;
        }

        /**
         * totalMoney is stored exactly as set. Nothing here computes it from goodprice and
         * goodnumber, so changing either of those leaves it as it was.
         */
        public float getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(float totalMoney) {
            this.totalMoney = totalMoney;
        }

        private String goodTitle;
        private String goodPic;
        private int goodnumber;
        private int guigecount;
        /**
         * Prices are floats, so a value such as 0.1 is held only approximately, and a computed
         * total can differ from the decimal sum by small rounding amounts.
         */
        private float goodprice;
        private float totalMoney;

        public String getGeName() {
            return geName;
        }

        public void setGeName(String geName) {
            this.geName = geName;
        }

        /**
         * geName and stockString are declared after their accessors like the other late fields,
         * and declaration order has no effect on them.
         */
        private String geName;

        public String getStockString() {
            return stockString;
        }

        public void setStockString(String stockString) {
            this.stockString = stockString;
        }

        private String stockString;
    }
}
