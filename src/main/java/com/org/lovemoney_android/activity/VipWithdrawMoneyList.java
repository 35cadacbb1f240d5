/*
 * Shows the user's total money and commission figures above a paged list of withdrawal records
 * fetched from the server. onCreate reads the stored USER_TOKEN, enables only load-more and builds
 * the list before the first request. loadWithdrawData posts the token and current page; on code
 * 200 it fills both text views and either replaces the rows (page 1) or appends to them.
 * onLoadMore advances the page only while the previous batch was full, so page and latestItems
 * together drive the paging.
 */
package com.org.lovemoney_android.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.VipWithdrawListAdapter;
import com.org.lovemoney_android.bean.VipWithdrawBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class VipWithdrawMoneyList extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private VipWithdrawListAdapter adapter;
    /**
     * The same list object the adapter was built with. It is mutated in place and handed back
     * through setNewData after each load.
     */
    private List<VipWithdrawBean.ListBean> items;
    private String userToken;
    /**
     * 1-based page number sent with each request. Only onLoadMore increments it and nothing resets
     * it, so the replace branch runs only on the first load.
     */
    private int page = 1;
    /**
     * Rows from the most recent successful response. It is null until one arrives, and onLoadMore
     * uses its size to decide whether another page exists.
     */
    private List<VipWithdrawBean.ListBean> latestItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_withdraw_money_list);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "", "");
        // Read once and sent as accessToken with every page request.
        userToken = PrefsHelper.getInstance(getApplicationContext()).getString("USER_TOKEN");
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only load-more is active, so the one refresh path is paging forward.
        swipeToLoadLayout.setRefreshEnabled(false);
        // Must come before loadWithdrawData, because the response callback writes into items and
        // adapter.
        initRecyclerView();
        loadWithdrawData();


    }

    private void initRecyclerView() {
        items = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new VipWithdrawListAdapter(R.layout.item_vipwithdraw_adapter, items);
        swipeTarget.setAdapter(adapter);
    }

    private void loadWithdrawData() {
        String url = "https://server3.example/loveMoney/makeMoneyApi/getUserTiXianMoney";
        PostRequest<BaseResponse<VipWithdrawBean>> request = OkGo.<BaseResponse<VipWithdrawBean>>post(url)
                .params("accessToken", userToken)
                .params("page", page);
        request.execute(new DialogCallback<BaseResponse<VipWithdrawBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<VipWithdrawBean>> response) {
                BaseResponse<VipWithdrawBean> body = response.body();
                VipWithdrawBean data = body.getData();
                int code = body.getCode();
                // Any other code goes to ErrorHandler and leaves the totals, rows and page
                // unchanged.
                if (code == 200) {
                    float totalMoney = data.getTotalMoney();
                    float commission = data.getCommission();
                    // String concatenation formats the float, e.g. 12.5f shows "12.5" and 100f
                    // shows "100.0".
                    tvMoney.setText("" + totalMoney);
                    tvTixian.setText("" + commission);
                    latestItems = data.getList();
                    // Page 1 replaces existing rows and later pages append. For example, 10 rows
                    // from page 1 plus 4 from page 2 leave 14 rows.
                    if (page == 1) {
                        items.clear();
                        items.addAll(latestItems);
                        adapter.setNewData(items);
                    } else {
                        items.addAll(latestItems);
                        adapter.setNewData(items);
                    }
                } else {
                    ErrorHandler.handleErrorCode(code, VipWithdrawMoneyList.this, null);
                }
                // Both indicators are cleared after success or error code, so the load-more
                // spinner always stops once a response is handled.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // A batch under 10 rows counts as the last page. For example, if page 3 returned 7 rows,
        // the next pull shows the "no more data" toast without a request. A null batch, before any
        // success, is treated the same way.
        if (latestItems == null || latestItems.size() < 10) {
            ToastUtils.showShort(getApplicationContext(), "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        page++;
        loadWithdrawData();
    }
}
