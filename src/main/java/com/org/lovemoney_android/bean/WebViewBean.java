/*
 * Holds one string field, context, readable only through its getter.
 */
package com.org.lovemoney_android.bean;

public class WebViewBean extends BaseBean {
    private String context;

    public String getContext() {
        return context;
    }
}
