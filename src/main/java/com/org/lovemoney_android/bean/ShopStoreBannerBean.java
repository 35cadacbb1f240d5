/*
 * Carries one banner record: an int id plus content, picture, time and title, all kept as strings
 * with no parsing, defaults or checks beyond the field types, so a getter returns null for any
 * string that was never set.
 */
package com.org.lovemoney_android.bean;

public class ShopStoreBannerBean extends BaseBean {
    private String homeBannerContent;
    private int homeBannerId;

    public String getHomeBannerContent() {
        return homeBannerContent;
    }

    public void setHomeBannerContent(String homeBannerContent) {
        this.homeBannerContent = homeBannerContent;
    }

    public int getHomeBannerId() {
        return homeBannerId;
    }

    public void setHomeBannerId(int homeBannerId) {
        this.homeBannerId = homeBannerId;
    }

    public String getHomeBannerPic() {
        return homeBannerPic;
    }

    public void setHomeBannerPic(String homeBannerPic) {
        this.homeBannerPic = homeBannerPic;
    }

    public String getHomeBannerTime() {
        return homeBannerTime;
    }

    public void setHomeBannerTime(String homeBannerTime) {
        this.homeBannerTime = homeBannerTime;
    }

    public String getHomeBannerTitle() {
        return homeBannerTitle;
    }

    public void setHomeBannerTitle(String homeBannerTitle) {
        this.homeBannerTitle = homeBannerTitle;
    }

    /**
     * The picture, time and title fields sit after the accessors that use them; Java resolves
     * instance fields wherever they are declared, so moving them changes nothing.
     */
    private String homeBannerPic;
    private String homeBannerTime;
    private String homeBannerTitle;
}
