/*
 * Lets the user set a new password after the forgot-password step, using the phone number and code
 * passed in the launching Intent. A tap on the login view runs validateInput, which also stores
 * the typed text in newPassword, and then resetPassword posts phone, code and the new password to
 * the server. On a 200 reply it posts a LabelValue event carrying "1" on the default EventBus,
 * then closes both this screen and ForgetPwActivity.instance. The server message is shown as a
 * toast for every reply that reaches onSuccess.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.event.LabelValue;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 类描述：修改新密码
 */

public class ModifyPwActivity extends BaseActivity {

    @BindView(R.id.et_pw)
    EditText etPw;
    /**
     * Filled only by validateInput, so validateInput must run before resetPassword reads it.
     */
    private String newPassword;
    /**
     * phone and code come from the Intent extras and are null if the launching screen did not put
     * them.
     */
    private String phone;
    private String code;
    private List<BaseActivity> activities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pw);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        activities = addActivity(this);
    }


    @OnClick({R.id.tv_return, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return:
                finish();
                break;
            case R.id.tv_login:
                // The check has a side effect: it copies the field text into newPassword, which
                // the next line sends.
                if (validateInput()) {
                    resetPassword(phone, code, newPassword);
                }
                break;
        }
    }


    private void resetPassword(String phone, String code, String password) {

        PostRequest<BaseResponse<BaseBean>> resetPW =
                OkGo.<BaseResponse<BaseBean>>post("https://server3.example/loveMoney/makeMoneyApi/fogetPass")
                        .params("phone", phone)
                        .params("code", code)
                        .params("newPass", password);
        resetPW.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                BaseResponse<BaseBean> baseResponse = response.body();
                int statusCode = baseResponse.getCode();
                String msg = baseResponse.getMsg();
                // Only code 200 counts as success; any other code leaves the screen open so the
                // user can try again.
                if (statusCode == 200) {
                    EventBus eventBus = EventBus.getDefault();
                    LabelValue labelValue = new LabelValue();
                    // Subscribers on the default bus receive value "1"; this is the only event
                    // this screen posts.
                    labelValue.setValue("1");
                    eventBus.post(labelValue);
                    finish();
                    // Closes the earlier forgot-password screen as well, so the user goes back
                    // past both screens.
                    ForgetPwActivity.instance.finish();
                }
                // This runs for success and failure codes alike, so the server's msg is always
                // shown.
                ToastUtils.showShort(getApplicationContext(), msg);
            }
        });


    }

    /**
     * Rejects empty input, then anything shorter than 6 characters. For example "abc12" (5) fails
     * and "abc123" (6) passes. The text is not trimmed, so spaces count toward the length.
     */
    private boolean validateInput() {
        newPassword = etPw.getText().toString();
        if (StringUtils.isEmpty(newPassword)) {
            ToastUtils.showShort(getApplicationContext(), "请设置新密码");
            return false;
        } else if (newPassword.length() < 6) {
            ToastUtils.showShort(getApplicationContext(), "新密码的长度不得小于6位");
            return false;
        }
        return true;
    }
}
