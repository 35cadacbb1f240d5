/*
 * Shows an order confirmation for a product and pays for it by Alipay or WeChat Pay. onCreate
 * sends the spec count, quantity, stock string and product id from the Intent to the confirmorder
 * endpoint. showOrder then fills the address, product and price views and stores the ids that
 * payMoney needs. The user can change the quantity, pick another address through AdressActivity
 * and choose a payment method. The pay button posts the shown count and total, then hands the
 * answer to the Alipay SDK on a worker thread or to the WeChat API.
 */
package com.org.lovemoney_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nanchen.compresshelper.StringUtil;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.AdressListBean;
import com.org.lovemoney_android.bean.XiaOrderBean;
import com.org.lovemoney_android.event.CounterValue;
import com.org.lovemoney_android.event.ValueBase;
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

public class PayOrderActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_money12)
    TextView tvMoney12;
    @BindView(R.id.cb_wei_xin_pay)
    AppCompatCheckBox cbWeiXinPay;
    @BindView(R.id.cb_ali_pay)
    AppCompatCheckBox cbAliPay;
    @BindView(R.id.tv_money_sum)
    TextView tvMoneySum;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Starts at 1 and is replaced by the server's good number in showOrder; the minus button never
     * takes it below 1.
     */
    private int quantity = 1;
    /**
     * Unit price from the confirmed order; each quantity change shows quantity * unitPrice as the
     * total.
     */
    private float unitPrice;
    private String stockString;
    private String goodId;
    /**
     * Sent as goodaddressId when paying; it is set first from the confirmed order and then
     * replaced by any address picked in AdressActivity.
     */
    private int addressId;
    private int guigeCount;
    /**
     * Payment method sent as payWay: 1 selects WeChat and 2 selects Alipay. It starts at 2 and
     * changes only when a payment row or check box is tapped.
     */
    private int payWay = 2;
    private EventBus eventBus;
    private String userToken;
    private List<BaseActivity> activityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "", "");

        activityList = addActivity(this);

        // The access token stored under USER_TOKEN is sent with both the confirmorder and the
        // payMoney requests.
        userToken = PrefsHelper.getInstance(getApplicationContext()).getString("USER_TOKEN");

        Spanned spendNum = Html.fromHtml("");
        Intent intent = getIntent();
        // These extras are held in locals that shadow the fields of the same names; the fields
        // stockString and goodId are filled only later, from the server's answer in showOrder.
        String guigecount = intent.getStringExtra("guigecount");
        String goodCount = intent.getStringExtra("goodCount");
        String stockString = intent.getStringExtra("stockString");
        String goodId = intent.getStringExtra("goodId");
        tvMoney1.setText(spendNum);
        tvMoney12.setText(spendNum);
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        // The answer arrives asynchronously, so goodId, stockString, unitPrice and addressId stay
        // unset until showOrder runs.
        confirmOrder(guigecount, goodCount, stockString, goodId);
    }

    @OnClick({R.id.ll_adress, R.id.ll_wei_xin, R.id.ll_ali, R.id.iv_decrease, R.id.iv_plus, R.id.iv_pay, R.id.cb_wei_xin_pay, R.id.cb_ali_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_adress:
                Intent intent = new Intent(getApplicationContext(), AdressActivity.class);
                intent.putExtra("from", "PayOrderActivity");
                // Request code 100 is passed, but onActivityResult does not check it; any result
                // that carries data is read as an address.
                startActivityForResult(intent, 100);
                break;
            // Tapping the WeChat row or its check box sets payWay to 1, the Alipay branch below
            // sets 2, and each branch unchecks the other box.
            case R.id.cb_wei_xin_pay:
            case R.id.ll_wei_xin:
                cbAliPay.setChecked(false);
                cbWeiXinPay.setChecked(true);
                payWay = 1;
                break;
            case R.id.cb_ali_pay:
            case R.id.ll_ali:
                cbAliPay.setChecked(true);
                cbWeiXinPay.setChecked(false);
                payWay = 2;
                break;
            case R.id.iv_decrease://减少购买商品数量
                // The guard keeps quantity at 1 or more. Example: with unitPrice 12.5 and quantity
                // 3, one tap gives quantity 2 and a total of 25.0; at quantity 1 the tap does
                // nothing.
                if(quantity >1){
                    quantity -- ;
                    tvNumber.setText(quantity +"" );
                    float money_sum = quantity * unitPrice;
                    tvMoneySum.setText("" + money_sum);
                }
                break;
            case R.id.iv_plus://增加购买商品数量
                // There is no upper limit here. The total is rebuilt from unitPrice, so the
                // server's totalMoney shown by showOrder is replaced on the first change.
                quantity ++;
                tvNumber.setText(quantity +"" );
                float money_sum = quantity * unitPrice;
                tvMoneySum.setText("" + money_sum);
                break;
            case R.id.iv_pay://点击支付请求支付接口
                // The count and total sent to the server are the texts currently shown, not the
                // quantity and unitPrice fields.
                String goodCount = tvNumber.getText().toString();
                String goodPrice = tvMoneySum.getText().toString();
                String adress = tvAdress.getText().toString();
                // An empty address text, which showOrder sets when the confirmed order has no user
                // name, stops the payment with a prompt.
                if(adress.equals("")){
                    ToastUtils.showShort(getApplicationContext(), "请选择收货地址");
                    break;
                }
                payOrder(goodCount, goodPrice);
                break;
        }
    }

    @Subscribe
    public void setFinifh(ValueBase event) {
        // Every ValueBase posted on the default bus arrives here and is cast to CounterValue; only
        // the value 2 closes this screen.
        if (((CounterValue) event).getValue() == 2) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no data the shown address is left unchanged; otherwise the returned AdressListBean
        // replaces the name, phone, address text and addressId.
        if (data != null) {
            AdressListBean adressListBean = (AdressListBean) data.getSerializableExtra("adress");

            String name = adressListBean.getUserName();
            String phone = adressListBean.getUserphone();
            String drtail = adressListBean.getAddressDrtail();
            String address = adressListBean.getAddress();
            addressId = adressListBean.getGoodaddressId();

            // Name and phone are made visible again because showOrder hides them when the
            // confirmed order has no user name.
            tvName.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);

            tvName.setText(name);
            tvPhone.setText(phone);
            tvAdress.setText(address + drtail);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void confirmOrder(String guigecount, String goodCount, String stockString, String goodId) {
        OkGo.<BaseResponse<XiaOrderBean>>post("https://api.example/loveMoney/makeMoneyApi/confirmorder")
                .params("guigecount", guigecount)
                .params("goodCount", goodCount)
                .params("stockString", stockString)
                .params("goodId", goodId)
                .params("accessToken", userToken)
                .execute(new DialogCallback<BaseResponse<XiaOrderBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<XiaOrderBean>> response) {
                        int code = response.body().getCode();
                        // On any code other than 200 the server's msg is shown and the code goes
                        // to ErrorHandler with the tracked activities; the order views stay as
                        // they are.
                        if (code == 200) {
                            XiaOrderBean data = response.body().getData();
                            showOrder(data);
                        } else {
                            String msg = response.body().getMsg();
                            ToastUtils.showShort(getApplicationContext(), msg);
                            ErrorHandler.handleErrorCode(code, PayOrderActivity.this, activityList);
                        }
                    }
                });
    }

    private void showOrder(XiaOrderBean data) {
        XiaOrderBean.AddressBean address = data.getAddress();
        String mAddress = address.getAddress();
        String addressDrtail = address.getAddressDrtail();
        String userName = address.getUserName();
        String userphone = address.getUserphone();
        addressId = address.getGoodaddressId();
        // A missing user name is taken as no saved address: name and phone are hidden and the
        // address text is emptied, which blocks payment until an address is picked.
        if (StringUtil.isEmpty(userName)) {
            tvName.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvAdress.setText("");
        } else {
            tvName.setText(userName);
            tvPhone.setText(userphone);
            tvAdress.setText(mAddress + addressDrtail);

        }

        XiaOrderBean.GoodBean good = data.getGood();
        goodId = good.getGoodId();
        int goodnumber = good.getGoodnumber();
        String geName = good.getGeName();
        String goodPic = good.getGoodPic();
        unitPrice = good.getGoodprice();
        String goodTitle = good.getGoodTitle();
        guigeCount = good.getGuigecount();
        stockString = good.getStockString();
        float totalMoney = good.getTotalMoney();
        // quantity takes the server's count so the plus and minus buttons start from it. Example:
        // goodnumber 2 and unitPrice 9.9 show 2 and the server's totalMoney until a button
        // recomputes the total as 19.8 or similar.
        quantity = goodnumber;
        Glide.with(getApplicationContext()).load(goodPic).into(ivCover);
        //在确认订单页面时，对于商品总额和商品数量显示总额，然后对与商品单价的显示
        tvMoneySum.setText(""+totalMoney);
        tvMoney.setText("" + unitPrice);
        tvTitle.setText(goodTitle);
        tvGuige.setText(geName);
        tvNumber.setText("" + goodnumber);
    }

    private void payOrder(String goodCount, String goodPrice) {
        OkGo.<String>post("https://api.example/loveMoney/makeMoneyApi/payMoney")
                .params("accessToken", userToken)
                .params("goodId", goodId)
                .params("stockString", stockString)
                .params("goodCount", goodCount)
                .params("goodPrice", goodPrice)
                .params("payWay", payWay)
                .params("goodaddressId", addressId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(body).getAsJsonObject();

                        int status = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        // For payWay 2 the data's sign field is the string passed to the Alipay
                        // SDK; for payWay 1 the whole data object goes to startWxPay. Any other
                        // status shows msg and goes to ErrorHandler.
                        if (status == 200) {
                            JsonObject jsonObjectData = jsonObject.get("data").getAsJsonObject();
                            com.lzy.okgo.MyAdd.utils.LogUtils.log("" + jsonObjectData.toString());
                            if (payWay == 2) {//支付宝
                                String sign = jsonObjectData.get("sign").getAsString();
                                startAlipay(sign);
                            } else if (payWay == 1) {//微信
                                startWxPay(jsonObjectData);

                            }
                        } else {
                            ToastUtils.showShort(getApplicationContext(), msg);
                            ErrorHandler.handleErrorCode(status, PayOrderActivity.this, activityList);
                        }
                    }
                });
    }

    private void startWxPay(JsonObject jsonObjectData) {
        // Writes 2 into the shared static MyApp.selectLimit before the request; PayActivity writes
        // 0 there.
        MyApp.selectLimit = 2;
        String AppId = jsonObjectData.get("appid").getAsString();
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), AppId);
        api.registerApp(AppId);

        PayReq req = new PayReq();
        try {
            // Converting to org.json makes a missing key throw JSONException, which is only
            // printed, so sendReq is skipped. package is stored in packageValue because package is
            // a Java keyword.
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

    //启动支付宝支付
    private void startAlipay(final String payInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // map to payHandler with what = 111.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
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

    /**
     * The handler is built during construction without a Looper, so it runs on the main thread.
     * Only status "9000" counts as success: it opens MineOrderActivity and finishes, and unlike
     * PayActivity it posts no bus event.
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
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(PayOrderActivity.this, MineOrderActivity.class);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }
}
