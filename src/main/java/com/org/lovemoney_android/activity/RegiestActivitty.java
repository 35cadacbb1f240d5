/*
 * Registration screen that collects a phone number, an SMS code, a password and an optional invite
 * code. The get-code button checks the phone number, starts a countdown on the button and asks
 * SmsCodeSender to send a code. The register button validates every field and then posts them. The
 * check methods copy the input into fields, and register reads those fields, so a check must run
 * before each request.
 */
package com.org.lovemoney_android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.utils.SendCodeTimer;
import com.org.lovemoney_android.utils.SmsCodeSender;
import com.org.lovemoney_android.utils.StringUtils;

public class RegiestActivitty extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.et_tui)
    EditText etTui;
    private String phone;
    private String code;
    private String password;
    /**
     * Sent with the registration but never validated, so it may be empty.
     */
    private String inviteCode;//邀请码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiest_activitty);
        ButterKnife.bind(this);
        setStatusBar();
        addActivity(this);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_return, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                if (checkPhone()) {
                    // The countdown runs 120000 ms (120 s) with a 1000 ms tick on the button, and
                    // it starts before the send request is made.
                    new SendCodeTimer(120000L, 1000L, tvGetCode).start();
                    SmsCodeSender.sendCode(this, phone);
                }
                break;
            case R.id.tv_return:
                finish();
                break;
            case R.id.tv_login:
                if (checkRegisterInput()) {
                    register();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the phone text in the field that sendCode and register use; it passes only when the
     * text is non-empty and a valid mobile number.
     */
    private boolean checkPhone() {
        boolean flag = false;
        phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone) || !StringUtils.isMobileNumber(phone)) {
            ToastUtils.showShort(getApplicationContext(),"请输入手机号码");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Reads all four inputs, then checks in order: phone, code, password present, then password
     * length; the first failure shows its toast and stops.
     */
    private boolean checkRegisterInput() {
        boolean flag = false;
        phone = etPhone.getText().toString();
        code = etCode.getText().toString();
        password = etPw.getText().toString();
        inviteCode = etTui.getText().toString();
        if (StringUtils.isEmpty(phone) || !StringUtils.isMobileNumber(phone)) {
            ToastUtils.showShort(getApplicationContext(),"请输入手机号码");
        } else {
            if (StringUtils.isEmpty(code)) {
                ToastUtils.showShort(getApplicationContext(),"");
            } else {
                if (StringUtils.isEmpty(password)) {
                    ToastUtils.showShort(getApplicationContext(),"");
                } else{
                    // Passwords under 6 characters are rejected, e.g. "12345" (length 5) fails and
                    // "123456" passes.
                    if(password.length()<6){
                        ToastUtils.showShort(getApplicationContext(),"");
                    }else{
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Uses the values stored by checkRegisterInput rather than reading the views again.
     */
    private void register() {
        OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/register")
                .params("phone",phone)
                .params("code",code)
                .params("pass",password)
                .params("invite",inviteCode)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> body = response.body();
                        int code = body.getCode();
                        String msg = body.getMsg();
                        // The server message is shown in both cases, and success also closes the
                        // screen; the toast uses the application context, so it outlives the
                        // finished activity.
                        if(code==200){
                            finish();
                        }
                        ToastUtils.showShort(getApplicationContext(), msg);
                    }
                });
    }
}
