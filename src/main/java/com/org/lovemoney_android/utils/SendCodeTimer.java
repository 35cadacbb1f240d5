/*
 * Countdown for a code button: each tick disables the view and shows the seconds left, and
 * finishing re-enables it with a retry label.
 */
package com.org.lovemoney_android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 说明：获取验证码按钮的倒计时，倒计时中不可点击
 */
public class SendCodeTimer extends CountDownTimer {

    private final TextView codeView;

    public SendCodeTimer(long millisInFuture, long countDownInterval, TextView codeView) {
        super(millisInFuture, countDownInterval);
        this.codeView = codeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeView.setEnabled(false);
        // Integer division rounds down, so 59,800 ms left shows 59.
        codeView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        codeView.setEnabled(true);
        codeView.setText("重新获取");
    }
}
