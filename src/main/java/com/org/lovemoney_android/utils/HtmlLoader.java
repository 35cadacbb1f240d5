/*
 * Wraps a fragment in a full page with a device-width viewport and a rule that caps image width,
 * then loads it into the view; null html gives an empty body.
 */
package com.org.lovemoney_android.utils;

import android.webkit.WebView;

/**
 * 说明：把接口返回的 html 片段显示到 WebView，图片按屏幕宽度缩放
 */
public class HtmlLoader {

    public static void loadHtml(WebView webView, String html, boolean javaScriptEnabled) {
        // JavaScript is set on every call, so a setting from an earlier call does not carry over.
        webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
