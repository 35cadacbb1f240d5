package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.org.lovemoney_android.R;

public class SplashActivity extends BaseActivity{


    Handler handler = new Handler();
    Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            //用户打开APP首先看到的一个界面，然后跳转到主界面。
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setStatusBar();

        handler.postDelayed(jumpRunnable,3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler != null && jumpRunnable != null) {
            handler.removeCallbacks(jumpRunnable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK :
                if(handler != null && jumpRunnable != null) {
                    handler.removeCallbacks(jumpRunnable);
                }
                Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
                ret = true;

                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }
}
