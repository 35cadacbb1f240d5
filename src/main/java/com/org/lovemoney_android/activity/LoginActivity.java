/*
 * Logs a user in by phone number and password. onViewClicked dispatches the three text buttons,
 * validateInput reads and checks the two fields into phone and password, and login posts them
 * along with the stored JPUSH_ID. On a 200 response the customer profile, the token and
 * LOGIN_STATE true are written to PrefsHelper and the screen closes; other screens such as
 * HuiFuActivity read those values. Back does not simply return: it finishes every activity in the
 * list from addActivity and opens MainActivity.
 */
package com.org.lovemoney_android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.org.lovemoney_android.bean.LoginBean;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.StringUtils;

import java.util.List;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pw)
    EditText etPw;
    private PrefsHelper prefs;
    private String phone;
    private String password;
    /**
     * Set to the newest instance in onCreate and never cleared here.
     */
    public static LoginActivity instance;
    private List<BaseActivity> activityStack;

    /**
     * Starts the screen from any Activity with no extras; callers use it after finding LOGIN_STATE
     * false.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        instance = this;
        prefs = PrefsHelper.getInstance(getApplicationContext());
        activityStack = addActivity(this);
        setStatusBar();
    }

    @OnClick({R.id.tv_forget_pw, R.id.tv_login, R.id.tv_zhuce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pw:
                startActivity(new Intent(getApplicationContext(), ForgetPwActivity.class));
                break;
            case R.id.tv_login:
                // validateInput also stores phone and password in the fields that login reads, so
                // it must run first.
                if (validateInput()) {
                    // The push id is read from preferences at tap time and sent with the
                    // credentials.
                    String pushMsgId = prefs.getString("JPUSH_ID");
                    login(pushMsgId);
                }
                break;
            case R.id.tv_zhuce:
                startActivity(new Intent(getApplicationContext(), RegiestActivitty.class));

                break;
        }
    }

    private boolean validateInput() {
        phone = etPhone.getText().toString();
        password = etPw.getText().toString();
        // The phone must be non-empty and pass StringUtils.isMobileNumber; either failure shows
        // the same toast and stops the login.
        if (StringUtils.isEmpty(phone) || !StringUtils.isMobileNumber(phone)) {
            ToastUtils.showShort(getApplicationContext(), "请输入手机号码");
            return false;
        }
        // The password is only checked for being empty.
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort(getApplicationContext(), "请输入验证码");
            return false;
        }
        return true;
    }


    private void login(String pushMsgId) {
        PostRequest<BaseResponse<LoginBean>> request = OkGo.<BaseResponse<LoginBean>>post("https://api.example/loveMoney/makeMoneyApi/login").params("loginName", phone)
                .params("loginPass", password)
                .params("pushMsgId", pushMsgId);
        request.execute(new DialogCallback<BaseResponse<LoginBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<LoginBean>> response) {
                BaseResponse<LoginBean> body = response.body();
                int code = body.getCode();
                String msg = body.getMsg();
                // Only code 200 stores the session; any other code shows the server message as a
                // toast and keeps the screen open with its input.
                if (code == 200) {
                    LoginBean data = body.getData();
                    String accessToken = data.getAccessToken();
                    // Only the fact that a token arrived is logged, not the token itself.
                    com.lzy.okgo.MyAdd.utils.LogUtils.log("userToken received");
                    LoginBean.CustomerBean customerBean = data.getCustomer();
                    String aliPayUserId = customerBean.getAliPayUserId();
                    float balance = customerBean.getBalance();
                    String id = customerBean.getId();
                    String userPhoto = customerBean.getUserHead();
                    String invitationCode = customerBean.getInvit();
                    String nickName = customerBean.getNickName();
                    String fatherMemberId = customerBean.getParentId();
                    String phoneNumber = customerBean.getUserPhone();
                    String wxId = customerBean.getWxId();
                    String aliName = customerBean.getAliPayUserName();
                    String wxName= customerBean.getWxNickName();
                    prefs.putString("ALI_NAME",aliName);
                    prefs.putFloat("USER_BLANCE", balance);
                    prefs.putString("USER_ID", id);
                    prefs.putString("USER_INVIT", invitationCode);
                    prefs.putString("ALI_ID", aliPayUserId);
                    prefs.putString("WX_ID", wxId);
                    prefs.putString("USER_NAME", nickName);
                    prefs.putString("PARENT_ID", fatherMemberId);
                    prefs.putString("USER_PHONE", phoneNumber);
                    prefs.putString("USER_HEARD", userPhoto);
                    prefs.putString("WX_NAME", wxName);
                    prefs.putString("USER_TOKEN", accessToken);
                    // LOGIN_STATE true is what other screens check before letting the user send,
                    // and USER_ID is what they send as the author.
                    prefs.putBoolean("LOGIN_STATE", true);
                    prefs.putInt("VIPFLAG",customerBean.getVipFlag());
                    prefs.putString("VIPDATE",customerBean.getVipEndDate());
                    // Finishing returns to the launching screen, which can reread USER_ID in its
                    // onResume as HuiFuActivity does.
                    LoginActivity.this.finish();
                } else {
                    ToastUtils.showShort(getApplicationContext(), msg);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every activity in the shared list is finished, this one possibly included, and then
            // MainActivity is started, so back always lands there.
            for (int i = 0; i < activityStack.size(); i++) {
                activityStack.get(i).finish();
            }
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            return true;
        }
        // Other keys are reported as unhandled without calling super.onKeyDown.
        return false;
    }
}
