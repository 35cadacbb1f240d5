/*
 * Lets the user pick one of three VIP plans and go on to pay for it. onCreate binds the views,
 * stores itself in the static instance and requests the plan list. When exactly three plans
 * arrive, their labels and prices fill the three rows and the first plan becomes the selection.
 * Tapping a row copies that plan's id and price into vipId and amount and highlights only that
 * row. The pay button passes the current vipId and amount to PayVIPActivity as extras.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.VIPBean;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;

/**
 * 爱赚钱VIP
 */
public class VIPActivity extends BaseActivity {

    /**
     * Set to the newest instance in every onCreate, so other classes can reach the current screen.
     */
    public static VIPActivity instance;
    PrefsHelper spUtils;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_vip1)
    TextView tv_vip1;
    @BindView(R.id.tv_vip2)
    TextView tv_vip2;
    @BindView(R.id.tv_vip3)
    TextView tv_vip3;
    @BindView(R.id.tv_vip1price)
    TextView tv_vip1price;
    @BindView(R.id.tv_vip2price)
    TextView tv_vip2price;
    @BindView(R.id.tv_vip3price)
    TextView tv_vip3price;
    @BindView(R.id.bt_pay)
    Button bt_pay;
    @BindView(R.id.ll_vip1)
    LinearLayout ll_vip1;
    @BindView(R.id.ll_vip2)
    LinearLayout ll_vip2;
    @BindView(R.id.ll_vip3)
    LinearLayout ll_vip3;

    /**
     * Price and id of the selected plan; both are 0 until the list loads or a row is tapped, and
     * they are what the pay button sends.
     */
    private double amount;
    private int vipId;

    private String userId;
    /**
     * Null until loadVipList succeeds; row taps read indexes 0 to 2 from it.
     */
    private ArrayList<VIPBean.VBean> vipList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_layout);
        ButterKnife.bind(this);
        instance = this;
        initToolbar(this, toobar, "爱赚钱VIP", "");
        spUtils = PrefsHelper.getInstance(getApplicationContext());
        userId = spUtils.getString("USER_ID");

        // The request is asynchronous, so the listeners below are attached while it is still
        // pending.
        loadVipList();

        bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 支付
                Intent intent = new Intent(VIPActivity.this, PayVIPActivity.class);
                // Sends whatever plan is selected at the moment of the tap, e.g. vipId 0 and
                // amount 0.0 if no plan has been set yet.
                intent.putExtra("vipId", vipId);
                intent.putExtra("amount", amount);
                startActivity(intent);
            }
        });

        ll_vip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中vip1
                vipId = vipList.get(0).getVipId();
                amount = vipList.get(0).getSelectPrice();
                ll_vip1.setBackgroundResource(R.drawable.ll_corner_select);
                ll_vip2.setBackgroundResource(R.drawable.ll_corner_noral);
                ll_vip3.setBackgroundResource(R.drawable.ll_corner_noral);
            }
        });

        ll_vip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中vip2
                vipId = vipList.get(1).getVipId();
                amount = vipList.get(1).getSelectPrice();
                ll_vip1.setBackgroundResource(R.drawable.ll_corner_noral);
                ll_vip2.setBackgroundResource(R.drawable.ll_corner_select);
                ll_vip3.setBackgroundResource(R.drawable.ll_corner_noral);
            }
        });

        ll_vip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中vip3
                vipId = vipList.get(2).getVipId();
                amount = vipList.get(2).getSelectPrice();
                ll_vip1.setBackgroundResource(R.drawable.ll_corner_noral);
                ll_vip2.setBackgroundResource(R.drawable.ll_corner_noral);
                ll_vip3.setBackgroundResource(R.drawable.ll_corner_select);
            }
        });

    }

    /**
     * 获取vip列表
     */
    private void loadVipList() {
        OkGo.<BaseResponse<VIPBean>>post("https://server3.appserver.example/loveMoney/makeMoneyApi/getVipList")
                .execute(new DialogCallback<BaseResponse<VIPBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<VIPBean>> response) {
                        BaseResponse<VIPBean> body = response.body();
                        int code = body.getCode();
                        if (code == 200) {
                            VIPBean data = body.getData();
                            vipList = (ArrayList<VIPBean.VBean>) data.getDetail();
                            // Rows are filled only when exactly three plans arrive; any other
                            // count leaves the layout's texts and the selection unset.
                            if (vipList != null && vipList.size() == 3) {
                                // 显示默认选中vip1
                                tv_vip1.setText(vipList.get(0).getSelectvalue());
                                // The price is shown after a yuan sign through double
                                // concatenation, e.g. 30.0 shows as "￥30.0".
                                tv_vip1price.setText("￥"+vipList.get(0).getSelectPrice());
                                // The first plan becomes the default selection without changing
                                // any row background.
                                vipId = vipList.get(0).getVipId();
                                amount = vipList.get(0).getSelectPrice();
                                tv_vip2.setText(vipList.get(1).getSelectvalue());
                                tv_vip2price.setText("￥"+vipList.get(1).getSelectPrice());
                                tv_vip3.setText(vipList.get(2).getSelectvalue());
                                tv_vip3price.setText("￥"+vipList.get(2).getSelectPrice());
                            }
                        } else {
                            // On a non-200 code only the server message is shown and the rows stay
                            // as laid out.
                            ToastUtils.showShort(getApplicationContext(), body.getMsg());
                        }
                    }
                });
    }
}
