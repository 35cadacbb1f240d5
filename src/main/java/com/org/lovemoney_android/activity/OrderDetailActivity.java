/*
 * Loads one order using the orderId extra and the stored token, then fills the screen with
 * shipping, address, goods and price fields. A tap on tv_shouhuo opens a ShareDialog whose confirm
 * action posts makesureOrder. On success, the state row is hidden and a LevelValue with value 1 is
 * posted on the default EventBus. ll_bar_back finishes the activity. Any non-200 code from either
 * request is shown as a toast and passed to ErrorHandler with the list from addActivity.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.StringUtil;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.OrderDetailBean;
import com.org.lovemoney_android.event.LevelValue;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.renbenex.dialog.ShareDialog;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_gs)
    TextView tvGs;
    @BindView(R.id.tv_ex_order_number)
    TextView tvExOrderNumber;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_shouhuo)
    TextView tvShouhuo;
    @BindView(R.id.ll_wuliu)
    View llWuliu;
    @BindView(R.id.ll_state)
    View llState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "订单详情", "");
        activities = addActivity(this);
        Intent intent = getIntent();

        token = PrefsHelper.getInstance(getApplicationContext()).getString("USER_TOKEN");
        // With no orderId extra, the id defaults to 0, and that value is still sent with both
        // requests.
        orderId = intent.getIntExtra("orderId", 0);

        // token and orderId must be set before this call, because the request reads them when it
        // is built.
        loadDetail();
    }

    private String token;
    private int orderId;

    @OnClick({R.id.tv_shouhuo, R.id.ll_bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shouhuo:
                // A dialog already on screen is left alone, so repeated taps do not stack dialogs;
                // otherwise a new dialog replaces the old reference.
                if (shareDialog != null && shareDialog.isShowing()) {
                } else {
                    shareDialog = new ShareDialog(this, new ShareDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Runs only when the user confirms in the dialog; the dialog itself is
                            // dismissed later, in confirmOrder's onFinish.
                            confirmOrder();
                        }
                    });
                    shareDialog.show();
                }
                break;
            case R.id.ll_bar_back:
                finish();
                break;
        }
    }

    private void loadDetail() {
        String url = "https://server.example/loveMoney/makeMoneyApi/orderDetail";
        PostRequest<BaseResponse<OrderDetailBean>> request = OkGo.<BaseResponse<OrderDetailBean>>post(url)
                .params("accessToken", token)
                .params("orderId", orderId);
        request.execute(new DialogCallback<BaseResponse<OrderDetailBean>>(this, true) {

            @Override
            public void onSuccess(Response<BaseResponse<OrderDetailBean>> response) {
                int code = response.body().getCode();
                if (code == 200) {
                    OrderDetailBean data = response.body().getData();
                    String wuliuCompany = data.getWuliuCompany();
                    String wuliuNum = data.getWuliuNum();
                    // The logistics block appears only when both company and number are non-empty;
                    // if either is missing, the whole row is hidden.
                    if (StringUtil.isEmpty(wuliuCompany) || StringUtil.isEmpty(wuliuNum)) {
                        llWuliu.setVisibility(View.GONE);
                    } else {
                        llWuliu.setVisibility(View.VISIBLE);
                        tvGs.setText("物流公司：" + wuliuCompany);
                        tvExOrderNumber.setText("物流单号：" + wuliuNum);
                    }

                    OrderDetailBean.GoodaddressBean goodaddress = data.getGoodaddress();
                    tvPeople.setText(goodaddress.getUserName());
                    tvPhone.setText(goodaddress.getUserphone());
                    // Address and detail are joined with no separator between them.
                    tvLocation.setText(goodaddress.getAddress() + goodaddress.getAddressDrtail());

                    tvOrderNumber.setText(data.getOrderNum());
                    tvState.setText(data.getName());
                    tvTitle.setText(data.getGoodTitle());

                    tvType.setText(data.getGeName());
                    // Appending an empty string turns the value into a String, so setText takes it
                    // as text.
                    tvNumber.setText(data.getGoodCount() + "");
                    tvMoney.setText(data.getGoodPrice() + "");
                    tvRealMoney.setText(data.getGoodPrice() + "");
                    // ll_state is shown only for order state 2 and hidden for every other value.
                    if (data.getOrderState() == 2) {
                        llState.setVisibility(View.VISIBLE);
                    } else {
                        llState.setVisibility(View.GONE);
                    }

                    // Glide is given the application context rather than the activity.
                    Glide.with(getApplicationContext()).load(data.getGoodPic()).into(ivCover);
                } else {
                    String msg = response.body().getMsg();
                    ToastUtils.showShort(getApplicationContext(), msg);
                    ErrorHandler.handleErrorCode(code, OrderDetailActivity.this, activities);
                }
            }
        });
    }

    /**
     * Kept so onViewClicked can check whether a dialog is already showing and onFinish can dismiss
     * it.
     */
    private ShareDialog shareDialog;
    private List<BaseActivity> activities;

    private void confirmOrder() {
        String url = "https://server.example/loveMoney/makeMoneyApi/makesureOrder";
        PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post(url)
                .params("accessToken", token)
                .params("orderId", orderId);
        request.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the dialog closes either way;
                // shareDialog is set here because confirmOrder is reached only from its confirm
                // listener.
                shareDialog.dismiss();
            }

            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                int code = response.body().getCode();
                // The early return leaves the screen unchanged on any non-200 code.
                if (code != 200) {
                    ToastUtils.showShort(getApplicationContext(), response.body().getMsg());
                    ErrorHandler.handleErrorCode(code, OrderDetailActivity.this, activities);
                    return;
                }
                tvState.setTextColor(0xff898989);
                tvState.setText("已完成");
                // tvState gets its finished text and grey colour but is then hidden together with
                // ll_state.
                tvState.setVisibility(View.GONE);
                llState.setVisibility(View.GONE);
                LevelValue levelValue = new LevelValue();
                levelValue.setValue(1);
                // Posted on the default EventBus so that any LevelValue subscriber can react to
                // the confirmed order.
                org.greenrobot.eventbus.EventBus.getDefault().post(levelValue);
            }
        });
    }
}
