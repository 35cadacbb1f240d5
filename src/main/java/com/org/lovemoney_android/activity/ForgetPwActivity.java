/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, and
 * submits the code for the server to check. On success ModifyPwActivity opens with the phone and
 * code. The validation methods copy the inputs into the phone and smsCode fields, which the click
 * handler then passes on, so validation must run before sending or checking. The activity
 * registers with EventBus and closes itself when a later screen posts a LabelValue whose text is
 * "1".
 */
package com.org.lovemoney_android.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.event.LabelValue;
import com.org.lovemoney_android.event.ValueBase;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.utils.SmsCodeSender;
import com.org.lovemoney_android.utils.StringUtils;
import com.org.lovemoney_android.utils.SendCodeTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgetPwActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity instance;
    private EventBus eventBus;
    private String phone;
    private String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pw);
        ButterKnife.bind(this);
        instance = this;
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        addActivity(this);
        setStatusBar();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                if (validatePhone()) {
                    // The button text counts down for 120000 ms in 1000 ms ticks. The code is sent
                    // only after validatePhone has stored a valid number in phone.
                    SendCodeTimer timer = new SendCodeTimer(120000, 1000, tvGetCode);
                    timer.start();
                    SmsCodeSender.sendCode(this, phone);
                }
                break;
            case R.id.tv_login:
                if (validateInput()) {
                    // Uses the phone and smsCode fields that validateInput has just set.
                    checkCode(phone, smsCode);
                }
                break;
            case R.id.tv_return:
                finish();
                break;
        }
    }

    //校验验证码
    private void checkCode(String phone, final String code) {
        // Shows a dialog while the request runs. On status 200 it opens ModifyPwActivity. The
        // server's message is toasted in every case, including success.
        OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/checkCode")
                .params("phone", phone)
                .params("code", code)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> baseResponse = response.body();
                        int statusCode = baseResponse.getCode();
                        String msg = baseResponse.getMsg();
                        if (statusCode == 200) {
                            Intent intent = new Intent(getApplicationContext(), ModifyPwActivity.class);
                            // This phone is the method parameter, which hides the field of the
                            // same name.
                            intent.putExtra("phone", phone);
                            intent.putExtra("code", code);
                            startActivity(intent);
                        }
                        ToastUtils.showShort(getApplicationContext(), msg);
                    }
                });
    }

    private boolean validatePhone() {
        boolean valid = true;
        // The field is assigned even when the number turns out to be invalid.
        phone = etPhone.getText().toString();
        // An empty or non-mobile number gives the same toast and returns false.
        if (StringUtils.isEmpty(phone) || !(StringUtils.isMobileNumber(phone))) {
            ToastUtils.showShort(getApplicationContext(), "请输入手机号码");
            valid = false;
        }
        return valid;
    }

    private boolean validateInput() {
        boolean valid = false;
        phone = etPhone.getText().toString();
        smsCode = etPw.getText().toString();
        // The phone is checked before the code, so only the first problem is toasted.
        if (StringUtils.isEmpty(phone) || !(StringUtils.isMobileNumber(phone))) {
            ToastUtils.showShort(getApplicationContext(), "请输入手机号码");
        } else if (StringUtils.isEmpty(smsCode)) {
            ToastUtils.showShort(getApplicationContext(), "请输入验证码");
        } else {
            valid = true;
        }
        return valid;
    }

    @Subscribe
    public void getBack(ValueBase valueBase) {
        // Every ValueBase event is cast to LabelValue. Only the text "1" closes this screen.
        LabelValue labelValue = (LabelValue) valueBase;
        String text = labelValue.getText();
        if (text.equals("1")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for a subscriber that is not
        // registered.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }
}
