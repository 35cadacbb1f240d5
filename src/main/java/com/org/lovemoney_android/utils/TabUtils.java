/*
 * Sets the spacing of a TabLayout's tabs by reaching into its first child, the strip LinearLayout
 * that holds one view per tab. Both public methods turn dp into pixels with the same helper.
 */
package com.org.lovemoney_android.utils;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 说明：TabLayout 的 tab 间距 (dp)。外边距会缩短下划线，内边距不会
 */
public class TabUtils {

    public static void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Assumes the strip is child 0 and is a LinearLayout; the cast throws if the TabLayout's
        // inner layout differs.
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = dp(tabLayout, leftDip);
            params.rightMargin = dp(tabLayout, rightDip);
            // Setting the params again requests a new layout, so the changed margins take effect.
            tab.setLayoutParams(params);
        }
    }

    public static void setTabPadding(TabLayout tabLayout, int leftDip, int rightDip) {
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(dp(tabLayout, leftDip), tab.getPaddingTop(), dp(tabLayout, rightDip), tab.getPaddingBottom());
        }
    }

    private static int dp(View view, int dip) {
        // Scales by screen density and truncates, so 5 dp at density 2.75 gives 13 px rather than
        // 13.75.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, view.getResources().getDisplayMetrics());
    }
}
