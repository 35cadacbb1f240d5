// Stands in for the string helper `StringUtil` of nanchen2251's CompressHelper (com.nanchen.compresshelper), which is not served.
package com.nanchen.compresshelper;

public final class StringUtil {
    private StringUtil() {
    }

    /** Whether the text is missing or holds only blanks. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
