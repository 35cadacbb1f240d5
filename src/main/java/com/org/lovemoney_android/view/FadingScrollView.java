/*
 * Adds only the two constructors to ScrollView, so it scrolls and lays out exactly like
 * ScrollView; the AttributeSet constructor lets layout inflation create it.
 */
package com.org.lovemoney_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView that holds the home page's navigation title; the page fades its top bar itself.
 */
public class FadingScrollView extends ScrollView {

    public FadingScrollView(Context context) {
        super(context);
    }

    public FadingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
