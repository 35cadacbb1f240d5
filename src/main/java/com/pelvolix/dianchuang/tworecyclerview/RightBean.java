/*
 * Parcelable bean for one row of the right-hand list, carrying display text, identifiers, an image
 * URL, a note and a title flag. The public constructor sets only the name; the other fields come
 * from setters or from a Parcel. CREATOR rebuilds instances through the protected Parcel
 * constructor.
 */
package com.pelvolix.dianchuang.tworecyclerview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 右侧列表的bean（有多个item类型，所以自定义）
 */
public class RightBean implements Parcelable {
    private String name;
    private String subtitle;
    private String id;
    /**
     * True marks the bean as a section header; ClassifyDetailAdapter uses it to choose view type
     * 0.
     */
    private boolean title;
    private String imageUrl;
    private String note;

    public RightBean(String name) {
        this.name = name;
    }

    protected RightBean(Parcel in) {
        name = in.readString();
        subtitle = in.readString();
        id = in.readString();
        // Fields are read in exactly the order that writeToParcel writes them. The boolean travels
        // as one byte, and any non-zero value reads as true.
        title = in.readByte() != 0;
        imageUrl = in.readString();
        note = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeString(name);

        dest.writeString(subtitle);
        dest.writeString(id);
        // The boolean is written as byte 1 or 0 to match how the constructor reads it back. Any
        // reordering of these writes needs the same change in the constructor.
        dest.writeByte((byte)(title ? 1 : 0));
        dest.writeString(imageUrl);
        dest.writeString(note);
    }

    public static final Creator<RightBean> CREATOR = new Creator<RightBean>() {
        @Override
        public RightBean createFromParcel(Parcel in) {
            return createBean(in);
        }

        @Override
        public RightBean[] newArray(int size) {
            return createBeanArray(size);
        }
        public RightBean createBean(Parcel parcel){
            return new RightBean(parcel);
        }
        public RightBean[] createBeanArray(int size){
            return new RightBean[size];
        }
    };
}
