/*
 * Lets the user pay for a task order by Alipay or WeChat Pay. onCreate reads taskName, orderNum
 * and amount from the starting Intent, and the pay button (tv_login) posts them to the pay
 * endpoint with payType 1 for Alipay or 2 for WeChat. For Alipay, the returned order string goes
 * through PayTask on a worker thread, and the result comes back to payHandler on the main thread.
 * For WeChat, the returned data object is copied into a PayReq and sent through the WeChat API.
 * The screen listens on the default EventBus from onCreate to onDestroy.
 */
package com.org.lovemoney_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.event.CounterValue;
import com.org.lovemoney_android.event.RankValue;
import com.org.lovemoney_android.event.ValueBase;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.cb_wei_xin_pay)
    AppCompatCheckBox cbWeiXinPay;
    @BindView(R.id.cb_ali_pay)
    AppCompatCheckBox cbAliPay;
    private String taskName;
    private String orderNum;
    private String amount;
    private List<BaseActivity> activityList;
    private EventBus eventBus;
    /**
     * Static reference to the most recently created PayActivity; it is set in onCreate and never
     * cleared here.
     */
    public static PayActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "选择支付方式", "");
        // This registration is paired with the unregister in onDestroy; without that pairing the
        // default bus would keep delivering events to this activity after it is destroyed.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        instance = this;

        Intent intent = getIntent();
        taskName = intent.getStringExtra("taskName");
        orderNum = intent.getStringExtra("orderNum");
        amount = intent.getStringExtra("amount");
        tvPay.setText(amount);

        // The list returned by addActivity is kept so that ErrorHandler receives the tracked
        // activities when the server answers with an error code.
        activityList = addActivity(this);
    }

    @OnClick({R.id.cb_ali_pay, R.id.cb_wei_xin_pay, R.id.tv_login})
    public void onViewClicked(View view) {
        // The two check boxes are kept mutually exclusive by hand: tapping one checks it and
        // unchecks the other.
        switch (view.getId()) {
            case R.id.cb_ali_pay:
                cbWeiXinPay.setChecked(false);
                cbAliPay.setChecked(true);
                break;
            case R.id.cb_wei_xin_pay:
                cbAliPay.setChecked(false);
                cbWeiXinPay.setChecked(true);
                break;
            case R.id.tv_login:
                // Only a checked Alipay box selects Alipay; in every other case, including when
                // neither box is checked, the WeChat request is sent.
                if(cbAliPay.isChecked()){//支付宝
                    requestAliPay(taskName, orderNum, amount, 1);
                }else{//微信支付
                    requestWxPay(taskName, orderNum, amount, 2);
                }
                break;
        }
    }

    @Subscribe
    public void paySucessed(ValueBase event){
        // Every ValueBase posted on the default bus reaches this method and is cast to RankValue;
        // only a value of 1 closes the screen.
        if (((RankValue) event).getValue() == 1) {
            finish();
        }
    }

    /**
     * The Handler has no Looper argument and is built while the activity is constructed, so it
     * runs on the main thread and lets the Alipay worker hand its result back for UI work; 111 is
     * the message code that startAlipay uses, and other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" takes the success branch: it posts a
                    // CounterValue of 1 on the default bus, opens IssueFinishActivitty and
                    // finishes this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //发送一个广播更新支付成功
                        EventBus bus = EventBus.getDefault();
                        CounterValue counter = new CounterValue();
                        counter.setValue(1);
                        bus.post(counter);
                        Intent intent = new Intent(PayActivity.this, IssueFinishActivitty.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void requestAliPay(String taskName, String orderNum, String amount, int payType) {
        OkGo.<BaseResponse<String>>post("https://api.example/loveMoney/makeMoneyApi/pay")
                .params("taskName", taskName)
                .params("orderNum", orderNum)
                .params("amount", amount)
                .params("payType", payType)
                .execute(new DialogCallback<BaseResponse<String>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        // On code 200 the data field is the order string handed to the Alipay SDK;
                        // any other code goes to ErrorHandler together with the tracked
                        // activities.
                        int code = response.body().getCode();
                        if (code == 200) {
                            String payInfo = response.body().getData();
                            com.lzy.okgo.MyAdd.utils.LogUtils.log(payInfo + "");
                            startAlipay(payInfo);
                        } else {
                            ErrorHandler.handleErrorCode(code, PayActivity.this, activityList);
                        }
                    }
                });
    }

    private void requestWxPay(String taskName, String orderNum, String amount, int payType) {
        OkGo.<String>post("https://api.example/loveMoney/makeMoneyApi/pay")
                .params("taskName", taskName)
                .params("orderNum", orderNum)
                .params("amount", amount)
                .params("payType", payType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This request reads the raw body and parses it with Gson because its data
                        // is read as a JSON object; code and msg are both read before the status
                        // is checked.
                        String body = response.body();
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(body).getAsJsonObject();

                        int status = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();

                        if(status == 200) {
                            JsonObject jsonObjectData = jsonObject.get("data").getAsJsonObject();
                            startWxPay(jsonObjectData);
                        }else {
                            ToastUtils.showShort(getApplicationContext(), msg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    private void startAlipay(final String payInfo) {
        com.lzy.okgo.MyAdd.utils.LogUtils.log("" + payInfo);

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result
        // map reaches payHandler in a Message with what = 111.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = 111;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    private void startWxPay(JsonObject jsonObjectData) {
        // The shared static MyApp.selectLimit is written before the request is sent;
        // PayOrderActivity writes 2 there instead of 0.
        MyApp.selectLimit = 0;
        String appId = jsonObjectData.get("appid").getAsString();
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), appId);
        api.registerApp(appId);

        PayReq req = new PayReq();
        try {
            // Converting to org.json makes each getString throw JSONException on a missing key;
            // the exception is only printed and sendReq is skipped. The server's package field
            // goes into packageValue because package is a Java keyword.
            JSONObject json = new JSONObject(jsonObjectData.toString());
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
