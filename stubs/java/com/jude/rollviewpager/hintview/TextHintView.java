// Stands in for TextHintView of jude's RollViewPager (com.jude.rollviewpager), which is not served.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.jude.rollviewpager.HintView;

public class TextHintView extends TextView implements HintView {
    private int length;

    public TextHintView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x80000000);
        setPadding(16, 4, 16, 4);
    }

    @Override
    public void initView(int length) {
        this.length = length;
    }

    @Override
    public void setCurrent(int current) {
        setText((current + 1) + "/" + length);
    }
}
