/*
 * Static helpers that check text and format millisecond times. Each call stands alone, and the
 * only shared state is the compiled phone pattern.
 */
package com.org.lovemoney_android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Exactly 11 digits: a 1, then a digit from 3 to 9, then nine more, so "13800000002" matches
     * while "1380000" and "12800000000" do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** 中国大陆 11 位手机号 */
    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** 毫秒时间 -> yyyy-MM-dd HH:mm */
    public static String formatTime(long millis) {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe; the
        // device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** 毫秒时间 -> yyyy-MM-dd */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
