/*
 * Holds one string; its setter is named setValue but fills text.
 */
package com.org.lovemoney_android.event;

public class LabelValue extends ValueBase {
    private String text;

    public String getText() {
        return text;
    }

    public void setValue(String text) {
        this.text = text;
    }
}
