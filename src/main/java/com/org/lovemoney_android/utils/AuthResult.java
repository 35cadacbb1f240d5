/*
 * Pulls auth_code out of the result entry of a raw result map, optionally stripping surrounding
 * double quotes.
 */
package com.org.lovemoney_android.utils;

import java.util.Map;

/**
 * 说明：支付宝授权结果，auth_code 取自 result 中的 key=value&key=value
 */
public class AuthResult {

    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null || rawResult.get("result") == null) {
            return;
        }
        // Splits on &; if several pairs start with auth_code=, the last one wins. Example:
        // a=1&auth_code="x9" with removeBrackets true gives x9; a null map or a missing result
        // leaves authCode null.
        for (String pair : rawResult.get("result").split("&")) {
            if (pair.startsWith("auth_code=")) {
                authCode = pair.substring("auth_code=".length());
                // The length check covers a lone quote character, which both starts and ends with
                // a quote; substring(1, 0) would otherwise throw.
                if (removeBrackets && authCode.startsWith("\"") && authCode.endsWith("\"") && authCode.length() > 1) {
                    authCode = authCode.substring(1, authCode.length() - 1);
                }
            }
        }
    }

    public String getAuthCode() {
        return authCode;
    }
}
