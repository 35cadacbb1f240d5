/*
 * Holds one menu entry, an int homemenuId with a picture and a title, plus good_type_id, each set
 * and read through plain accessors with no checks.
 */
package com.org.lovemoney_android.bean;

public class ShopStoreMenuBean extends BaseBean {
    public String getGood_type_id() {
        return good_type_id;
    }

    public void setGood_type_id(String good_type_id) {
        this.good_type_id = good_type_id;
    }

    /**
     * good_type_id is a String while homemenuId is an int, so callers compare or pass the two with
     * different types.
     */
    private String good_type_id;
    private int homemenuId;

    public int getHomemenuId() {
        return homemenuId;
    }

    public void setHomemenuId(int homemenuId) {
        this.homemenuId = homemenuId;
    }

    public String getHomemenuPic() {
        return homemenuPic;
    }

    public void setHomemenuPic(String homemenuPic) {
        this.homemenuPic = homemenuPic;
    }

    public String getHomemenuTitle() {
        return homemenuTitle;
    }

    public void setHomemenuTitle(String homemenuTitle) {
        this.homemenuTitle = homemenuTitle;
    }

    private String homemenuPic;
    private String homemenuTitle;
}
