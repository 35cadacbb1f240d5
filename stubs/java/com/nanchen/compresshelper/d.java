// Stands in for the string helper `d` of nanchen2251's CompressHelper (com.nanchen.compresshelper), which is not served.
package com.nanchen.compresshelper;

public final class d {
    private d() {
    }

    /** Whether the text is missing or holds only blanks. */
    public static boolean a(String text) {
        return text == null || text.trim().isEmpty();
    }
}
