/*
 * Posts the phone number to the send-code endpoint through OkGo and, on success, shows the
 * server's message as a short toast.
 */
package com.org.lovemoney_android.utils;

import android.app.Activity;

import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.org.lovemoney_android.bean.BaseBean;

/**
 * 说明：请求服务器给手机号发送短信验证码，提示服务器返回的信息
 */
public class SmsCodeSender {

    public static void sendCode(final Activity activity, String phone) {
        OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/sendCode")
                .params("phone", phone)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(activity, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        ToastUtils.showShort(activity, response.body().getMsg());
                    }
                });
    }
}
