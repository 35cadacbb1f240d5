/*
 * Lets the user withdraw an available balance to Alipay or WeChat, from either the normal balance
 * or the shop balance, as chosen by the moneyType extra. onCreate reads the balance, the type, the
 * stored token and the VIP flag, and onResume shows and refreshes a VIP quota hint. A submit click
 * runs isAmountValid, which also stores the typed text in withdrawAmount, then picks one of four
 * POST methods by payment box and moneyType. All four share one response scheme: success posts an
 * IndexValue event and closes the screen, code 300 opens the VIP dialog, and other codes go to a
 * toast and ErrorHandler.
 */
package com.org.lovemoney_android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.org.lovemoney_android.event.IndexValue;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.cb_wei_xin_pay)
    AppCompatCheckBox cbWeiXinPay;
    @BindView(R.id.cb_ali_pay)
    AppCompatCheckBox cbAliPay;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_ketixian)
    TextView tvKetixian;
    @BindView(R.id.tv_moneySign)
    TextView tvMoneySign;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.tv_money_vip)
    TextView tvMoneyVip;
    @BindView(R.id.tv_check_detail)
    TextView tvCheckDetail;
    /**
     * Filled only from the "sumMoney" extra, with default 0; at 0 every amount of 0.1 or more
     * fails the upper-limit check in isAmountValid.
     */
    private float availableMoney;//可提现金额
    /**
     * Read from the "moneyType" extra with default 0; only 1 and 2 lead to a request in
     * onViewClicked, and the VIP hint appears only for 1.
     */
    private int moneyType;
    private PrefsHelper prefsHelper;
    /**
     * Sent as the accessToken parameter of every request here; it is read once in onCreate, so a
     * token changed later in preferences is not seen until the screen is created again.
     */
    private String userToken;
    /**
     * Written by isAmountValid and read right after it in onViewClicked, so it holds the text that
     * was just validated.
     */
    private String withdrawAmount;
    /**
     * Returned by addActivity in onCreate and used only as an argument to
     * ErrorHandler.handleErrorCode on failure codes.
     */
    private List<BaseActivity> activityStack;
    /**
     * Comes from the preferences key "VIPFLAG" with default 0; together with moneyType == 1 it
     * decides in onResume whether the quota hint is shown.
     */
    private int vipFlag;
    private View dialogView;
    private TextView sureButton;
    /**
     * Assigned in showVipDialog after the button listener is set but before show(), so the
     * listener's dismiss() finds it set by the time of any click.
     */
    private AlertDialog vipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "提现", "");
        // Builds the label, the currency sign and a trailing space into one CharSequence for
        // tvMoneySign, while tvMoney gets the sign alone.
        StringBuffer sb = new StringBuffer();
        Spanned sp = Html.fromHtml("&yen");//设置人民币符号
        //初始化可提现的钱
        Intent intent = getIntent();
        availableMoney = intent.getFloatExtra("sumMoney", 0);
        //1代表普通提现，2代表商城提现
        moneyType = intent.getIntExtra("moneyType", 0);
        // String concatenation shows the float as Java prints it; for example, 12.5f becomes
        // "12.5".
        tvKetixian.setText("" + availableMoney);
        activityStack = addActivity(this);
        String label = "可提现：";
        prefsHelper = PrefsHelper.getInstance(getApplicationContext());
        userToken = prefsHelper.getString("USER_TOKEN");
        //0代表不是vip
        vipFlag = prefsHelper.getInt("VIPFLAG", 0);
        sb.append(label).append(sp).append(" ");
        tvMoneySign.setText(sb);
        tvMoney.setText(sp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from VipWithdrawMoneyList or VIPActivity fetches the
        // quota again; in every other case the hint is hidden and no request is sent.
        if (moneyType == 1 && vipFlag == 1) {
            loadTotalMoney();
            llHint.setVisibility(View.VISIBLE);
        } else {
            llHint.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.cb_wei_xin_pay, R.id.cb_ali_pay, R.id.tv_check_detail, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_wei_xin_pay:
                // Unchecks the other box and forces this one on, so a second tap on a checked box
                // leaves it checked, and at most one method stays selected.
                cbAliPay.setChecked(false);
                cbWeiXinPay.setChecked(true);
                break;
            case R.id.cb_ali_pay:
                cbWeiXinPay.setChecked(false);
                cbAliPay.setChecked(true);
                break;
            case R.id.tv_check_detail:
                startActivity(new Intent(getApplicationContext(), VipWithdrawMoneyList.class));
                break;
            case R.id.tv_login:
                // Validation must run first because it also fills withdrawAmount; a failed check
                // shows its own toast and nothing is sent.
                if (isAmountValid()) {
                    // Any state with Alipay unchecked, including neither box checked, takes the
                    // WeChat branch.
                    boolean isAliPay = cbAliPay.isChecked();
                    String aliId = prefsHelper.getString("ALI_ID");
                    String wxId = prefsHelper.getString("WX_ID");
                    if (isAliPay) {//是否选中支付宝
                        // The bound account id is read from preferences on each click; when it is
                        // empty, a toast asks the user to bind it and no request is made.
                        if (StringUtils.isEmpty(aliId)) {
                            ToastUtils.showShort(getApplicationContext(), "请到设置界面绑定支付宝");
                        } else {
                            // With a moneyType other than 1 or 2, including the default 0, a valid
                            // click sends nothing.
                            if (moneyType == 1) {
                                withdrawAli(withdrawAmount);
                            } else if (moneyType == 2) {
                                withdrawAliShop(withdrawAmount);
                            }
                        }
                    } else {
                        if (StringUtils.isEmpty(wxId)) {
                            ToastUtils.showShort(getApplicationContext(), "请设置界面绑定微信");
                        } else if (moneyType == 1) {
                            withdrawWx(withdrawAmount);
                        } else if (moneyType == 2) {
                            withdrawWxShop(withdrawAmount);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns true only for text that matches a plain decimal, is at least 0.1 and is not above
     * availableMoney; each failure shows exactly one toast.
     */
    private boolean isAmountValid() {
        boolean isValid = false;
        withdrawAmount = etMoney.getText().toString();
        // The pattern accepts "12", "12.", "12.5" and ".5" but rejects "-1", "1e3" and "1,000", so
        // parseFloat below gets only text it can parse.
        if (StringUtils.isEmpty(withdrawAmount) || !withdrawAmount.matches("\\d+\\.?\\d*|\\.\\d+")) {
            ToastUtils.showShort(getApplicationContext(), "请输入金额");
        } else {
            float amount = Float.parseFloat(withdrawAmount);
            // The float is widened to double for this test. "0.05" passes the pattern, parses to
            // 0.05 and is rejected here, while "0.1" parses to a float slightly above the double
            // 0.1 and passes.
            if (amount < 0.1) {
                ToastUtils.showShort(getApplicationContext(), "提现金额不能小于0.1元");
            } else if (availableMoney < amount) {
                ToastUtils.showShort(getApplicationContext(), "提现金额不能大于可提现金额");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    //微信商城提现
    private void withdrawWxShop(String amount) {
        // Shop withdrawal to WeChat; it has no separate branch for code 700, so that code goes to
        // the toast and ErrorHandler like any other non-200, non-300 code.
        OkGo.post("https://api.example/loveMoney/makeMoneyApi/wxWithdrawalshop")
                .params("amount", amount)
                .params("accessToken", userToken)
                .execute(new DialogCallback<BaseResponse<String>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        // The raw BaseResponse type is enough here, since only the code and the
                        // message are read.
                        BaseResponse result = response.body();
                        int code = result.getCode();
                        if (code == 200) {
                            //发送事件
                            IndexValue indexValue = new IndexValue();
                            // The IndexValue with value 1 goes to the default EventBus for its
                            // subscribers; the toast uses the application context, so it can still
                            // be shown after finish().
                            indexValue.setValue(1);
                            EventBus.getDefault().post(indexValue);
                            finish();
                            ToastUtils.showShort(getApplicationContext(), "提现成功！");
                        } else if (code == 300) {
                            showVipDialog();
                        } else {
                            ToastUtils.showShort(getApplicationContext(), result.getMsg());
                            // The server's message is shown first, then ErrorHandler acts on the
                            // code with this activity and the list from addActivity.
                            ErrorHandler.handleErrorCode(code, WithdrawActivity.this, activityStack);
                        }
                    }
                });
    }

    //支付宝商城提现
    private void withdrawAliShop(String amount) {
        // Shop withdrawal to Alipay; its handling matches withdrawWxShop, with code 700 also
        // taking the general error path.
        OkGo.post("https://api.example/loveMoney/makeMoneyApi/aliPayWithdrawalCash")
                .params("amount", amount)
                .params("accessToken", userToken)
                .execute(new DialogCallback<BaseResponse<String>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        BaseResponse result = response.body();
                        int code = result.getCode();
                        if (code == 200) {
                            //发送事件
                            IndexValue indexValue = new IndexValue();
                            indexValue.setValue(1);
                            EventBus.getDefault().post(indexValue);
                            finish();
                            ToastUtils.showShort(getApplicationContext(), "提现成功！");
                        } else if (code == 300) {
                            showVipDialog();
                        } else {
                            ToastUtils.showShort(getApplicationContext(), result.getMsg());
                            ErrorHandler.handleErrorCode(code, WithdrawActivity.this, activityStack);
                        }
                    }
                });
    }

    //微信提现
    private void withdrawWx(String amount) {
        // Normal-balance withdrawal to WeChat; on top of the shared handling, it maps code 700 to
        // WithdrawFailActivity.
        OkGo.post("https://api.example/loveMoney/makeMoneyApi/wxWithdrawal")
                .params("amount", amount)
                .params("accessToken", userToken)
                .execute(new DialogCallback<BaseResponse<String>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        BaseResponse result = response.body();
                        int code = result.getCode();
                        if (code == 200) {
                            //发送事件
                            IndexValue indexValue = new IndexValue();
                            indexValue.setValue(1);
                            EventBus.getDefault().post(indexValue);
                            finish();
                            ToastUtils.showShort(getApplicationContext(), "提现成功！");
                        } else if (code == 300) {
                            showVipDialog();
                        } else if (code == 700) { //提现没有通过
                            // Opens the failure screen without finishing this one, so going back
                            // returns to the form with the amount still typed.
                            Intent i = new Intent(getApplicationContext(), WithdrawFailActivity.class);
                            startActivity(i);
                        } else {
                            ToastUtils.showShort(getApplicationContext(), result.getMsg());
                            ErrorHandler.handleErrorCode(code, WithdrawActivity.this, activityStack);
                        }
                    }
                });
    }

    //支付宝提现
    private void withdrawAli(String amount) {
        // Normal-balance withdrawal to Alipay, handled the same way as withdrawWx, including code
        // 700.
        OkGo.post("https://api.example/loveMoney/makeMoneyApi/aliPayWithdrawal")
                .params("amount", amount)
                .params("accessToken", userToken)
                .execute(new DialogCallback<BaseResponse<String>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        BaseResponse result = response.body();
                        int code = result.getCode();
                        if (code == 200) {
                            //发送事件
                            IndexValue indexValue = new IndexValue();
                            indexValue.setValue(1);
                            EventBus.getDefault().post(indexValue);
                            finish();
                            ToastUtils.showShort(getApplicationContext(), "提现成功！");
                        } else if (code == 300) {
                            showVipDialog();
                        } else if (code == 700) { //提现没有通过
                            Intent i = new Intent(getApplicationContext(), WithdrawFailActivity.class);
                            startActivity(i);
                        } else {
                            ToastUtils.showShort(getApplicationContext(), result.getMsg());
                            ErrorHandler.handleErrorCode(code, WithdrawActivity.this, activityStack);
                        }
                    }
                });
    }

    //vip弹窗
    private void showVipDialog() {
        // Each call inflates a new layout and builds a new dialog, replacing the references held
        // in dialogView, sureButton and vipDialog.
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_vip_layout, null);
        sureButton = dialogView.findViewById(R.id.tv_sure);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before starting VIPActivity; this screen stays open
                // underneath, and onResume refreshes the hint when the user comes back.
                vipDialog.dismiss();
                Intent intent = new Intent(WithdrawActivity.this, VIPActivity.class);
                startActivity(intent);
            }
        });

        vipDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        vipDialog.show();
    }

    //可提现的总金额
    private void loadTotalMoney() {
        // Fetches the quota shown in the VIP hint; it is called only from onResume, when moneyType
        // is 1 and vipFlag is 1.
        OkGo.post("https://api.example/loveMoney/makeMoneyApi/getUserTotalMoney")
                .params("accessToken", userToken)
                .execute(new DialogCallback<BaseResponse<Float>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<Float>> response) {
                        BaseResponse<Float> result = response.body();
                        // On any other code, this method leaves the hint text as it was.
                        if (result.getCode() == 200) {
                            Float withdrawalMoney = result.getData();
                            // A data value of 35.5 appears as "35.5" in the middle of the
                            // sentence.
                            String hint = "当前可提现额度为" + withdrawalMoney + "元，点击";

                            tvMoneyVip.setText(hint);
                        }
                    }
                });
    }
}
