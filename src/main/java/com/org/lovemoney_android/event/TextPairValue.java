/*
 * Mutable holder of two independent strings, firstText and secondText, each with its own getter
 * and setter; both start as null.
 */
package com.org.lovemoney_android.event;

public class TextPairValue extends ValueBase {
    private String firstText;
    private String secondText;

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }
}
