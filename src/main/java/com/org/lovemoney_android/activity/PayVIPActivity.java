/*
 * Lets the user pay for a VIP level with Alipay or WeChat. onCreate reads vipId and amount from
 * the launching intent and the user id from preferences, and the two checkboxes act as an
 * either-or choice. The confirm click posts to the same vippay endpoint with a different payType
 * for each provider. The Alipay route gets an order string, runs the blocking PayTask on a worker
 * thread and hands the result back to handler on the main thread, where status "9000" stores
 * VIPFLAG=1 and closes this screen and VIPActivity. The WeChat route sends a PayReq through the
 * WeChat SDK, and closing for that route is left to paySucessed, which reacts to a RankValue event
 * with value 1.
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
import com.lzy.okgo.request.PostRequest;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.event.ValueBase;
import com.org.lovemoney_android.event.RankValue;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PayResult;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PayVIPActivity extends BaseActivity {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.cb_ali_pay)
    AppCompatCheckBox cbAliPay;
    @BindView(R.id.cb_wei_xin_pay)
    AppCompatCheckBox cbWeiXinPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Defaults to 0 when the intent has no vipId extra. It is sent unchanged as the vipId request
     * parameter.
     */
    private int vipId;
    /**
     * Used only for display in tvPay. It is not included in either payment request.
     */
    private double amount;
    private PrefsHelper preferences;
    private String userId;
    /**
     * List returned by BaseActivity.addActivity(this) in onCreate. It is handed to ErrorHandler
     * when the Alipay request returns a non-200 code.
     */
    private List<BaseActivity> activities;
    private EventBus eventBus;
    /**
     * Static handle to the most recently created instance. It is set in onCreate and not cleared
     * in this class.
     */
    public static PayVIPActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "选择支付方式", "");
        eventBus = EventBus.getDefault();
        // Registering lets paySucessed receive events from the default bus. The call is paired
        // with the unregister in onDestroy.
        eventBus.register(this);
        instance = this;

        Intent intent = getIntent();
        vipId = intent.getIntExtra("vipId", 0);
        amount = intent.getDoubleExtra("amount", 0.00);
        preferences = PrefsHelper.getInstance(getApplicationContext());
        userId = preferences.getString("USER_ID");
        // Plain string concatenation of the double. For example, amount 9.9 shows "9.9", 10 shows
        // "10.0", and a missing extra shows "0.0".
        tvPay.setText(amount + "");
        activities = addActivity(this);

    }

    /**
     * All three ids share this method, and the binding passes the clicked view so the switch can
     * pick the action by id.
     */
    @OnClick({R.id.cb_ali_pay, R.id.cb_wei_xin_pay, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each checkbox click forces itself checked and the other unchecked, so after any tap
            // exactly one provider is selected.
            case R.id.cb_ali_pay:
                cbWeiXinPay.setChecked(false);
                cbAliPay.setChecked(true);
                break;
            case R.id.cb_wei_xin_pay:
                cbAliPay.setChecked(false);
                cbWeiXinPay.setChecked(true);
                break;
            case R.id.tv_login:
                // Only the Alipay box is tested, so the WeChat path runs when neither box has been
                // tapped yet. Alipay sends payType 2 and WeChat sends payType 1.
                if (cbAliPay.isChecked()) {
                    payWithAlipay(vipId, 2);
                } else {
                    payWithWeixin(vipId, 1);
                }
                break;
        }
    }

    @Subscribe
    public void paySucessed(ValueBase valueBase) {
        // Events arrive typed as ValueBase and are cast to RankValue. Only a value of 1 closes the
        // screen, and other values are ignored.
        RankValue value = (RankValue) valueBase;
        if (value.getValue() == 1) {
            finish();
        }
    }

    private void payWithAlipay(int vipId, int payType) {
        // The response is parsed into BaseResponse, whose data field holds the order string that
        // startAlipay passes to the Alipay SDK.
        PostRequest<BaseResponse<String>> request = OkGo.<BaseResponse<String>>post("https://server3.example"+"/loveMoney/makeMoneyApi/vippay")
                .params("userId", userId)
                .params("vipId", vipId)
                .params("payType", payType);
        request.execute(new DialogCallback<BaseResponse<String>>(PayVIPActivity.this,true) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                int code = response.body().getCode();
                // On code 200 the order string goes straight to startAlipay. Any other code is
                // passed with activities to ErrorHandler, which decides the reaction.
                if (code == 200) {
                    String orderInfo = response.body().getData();
                    com.lzy.okgo.MyAdd.utils.LogUtils.log(orderInfo + "");
                    startAlipay(orderInfo);
                } else {
                    ErrorHandler.handleErrorCode(code, PayVIPActivity.this, activities);
                }
            }
        });
    }

    /**
     * Uses the same endpoint and parameters as payWithAlipay, but reads the body as raw text,
     * because here data is a JSON object of signed WeChat fields and not a string.
     */
    private void payWithWeixin(int vipId, int payType) {
        PostRequest<String> request = OkGo.<String>post("https://server3.example"+"/loveMoney/makeMoneyApi/vippay")
                .params("userId", userId)
                .params("vipId", vipId)
                .params("payType", payType);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed with Gson. code picks the branch, and msg is used only in the
                // failure toast.
                JsonObject json = new JsonParser().parse(response.body()).getAsJsonObject();
                int code = json.get("code").getAsInt();
                String msg = json.get("msg").getAsString();
                if (code == 200) {
                    JsonObject wxJson = json.get("data").getAsJsonObject();
                    startWeixinPay(wxJson);
                } else {
                    ToastUtils.showShort(PayVIPActivity.this.getApplicationContext(), msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the subscription made in onCreate. The check skips unregister when the bus does
        // not hold this subscriber.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    // Receives the Alipay result posted from the payment thread
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Created without a looper argument, the handler runs on the thread that built the
        // activity, which is the main thread. That is why startAlipay's worker sends its result
        // here instead of touching the UI itself.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    // 111 is the what code that startAlipay sets. The SDK result map is wrapped in
                    // PayResult so resultStatus can be read.
                    PayResult result = new PayResult((Map<String, String>) msg.obj);
                    result.getResult();
                    String resultStatus = result.getResultStatus();
                    // Only status "9000" sets the VIP flag in preferences and finishes both
                    // VIPActivity and this screen. Any other status shows a toast and leaves this
                    // screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        preferences.putInt("VIPFLAG",1);
                        VIPActivity.instance.finish();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    private void startAlipay(final String orderInfo) {
        com.lzy.okgo.MyAdd.utils.LogUtils.log("" + orderInfo);
        // payV2 returns its result map directly, so it waits for the Alipay flow. It therefore
        // runs on a new thread, and the map travels back through handler with what = 111.
        Runnable paySignRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(PayVIPActivity.this);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 111;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(paySignRunnable);
        payThread.start();
    }

    /**
     * Registers the app id from the response with the WeChat SDK, then fills a PayReq with the
     * seven signed fields and sends it.
     */
    private void startWeixinPay(JsonObject wxJson) {
        // Sets the shared MyApp.selectLimit to 1 before any field is read, so the value stays set
        // even if the request below is never sent.
        MyApp.selectLimit = 1;
        String appId = wxJson.get("appid").getAsString();
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), appId);
        api.registerApp(appId);
        PayReq request = new PayReq();
        try {
            // The Gson object is copied into org.json so each field can be read with getString. A
            // missing key throws JSONException, which is only printed, and sendReq is then never
            // reached.
            JSONObject json = new JSONObject(wxJson.toString());
            request.appId = json.getString("appid");
            request.partnerId = json.getString("partnerid");
            request.prepayId = json.getString("prepayid");
            request.nonceStr = json.getString("noncestr");
            request.timeStamp = json.getString("timestamp");
            request.packageValue = json.getString("package");
            request.sign = json.getString("sign");
            api.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
