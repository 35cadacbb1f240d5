/*
 * Lists the user's orders under four filter tabs, paging ten at a time and reloading on
 * pull-to-refresh, load-more, tab changes and an EventBus event. Every path sets page and calls
 * loadOrders with the current orderStatus, sent to the server as flag. The reply replaces the list
 * for page 1 or appends to it otherwise, and pageOrders keeps the last page so onLoadMore can tell
 * whether more exist. Replies for a filter that is no longer selected are dropped. onCreate
 * registers with the default EventBus and onDestroy unregisters.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.MyOrderAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.MyOrderBean;
import com.org.lovemoney_android.callback.BeanCallback;
import com.org.lovemoney_android.event.LevelValue;
import com.org.lovemoney_android.event.ValueBase;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单
 */
public class MineOrderActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.im_empty)
    View imEmpty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private int page = 1;
    /**
     * Equals the position of the selected tab, with 0 for the first tab, and is sent as flag.
     */
    private int orderStatus = 0;
    /**
     * The same list object the adapter was built with; loadOrders clears and refills it.
     */
    private List<MyOrderBean> orders;
    private MyOrderAdapter adapter;
    private String userToken;
    /**
     * Last page received. onLoadMore() uses its size to decide whether to load more.
     */
    private List<MyOrderBean> pageOrders = new ArrayList<>();
    private List<BaseActivity> activityStack;
    private EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "我的订单", "");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        userToken = PrefsHelper.getInstance(getApplicationContext()).getString("USER_TOKEN");
        page = 1;
        activityStack = addActivity(this);
        initRecyclerView();
        initTabs();

        // initTabs attaches its listener after selecting the first tab, so no load has run yet;
        // this call loads page 1 of all orders.
        loadOrders(page, orderStatus);
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        setStatusBar();
    }

    @Subscribe
    public void refreshData(ValueBase valueBase) {
        // Every ValueBase posted to the default bus reaches here and is cast to LevelValue; only
        // value 1 triggers a reload, of page 1 of the current filter.
        if (((LevelValue) valueBase).getValue() == 1) {
            page = 1;
            loadOrders(page, orderStatus);
        }
    }

    private void initRecyclerView() {
        orders = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new MyOrderAdapter(R.layout.item_order_adapter, orders);
        swipeTarget.setAdapter(adapter);
        adapter.setItemClickListener(new BeanCallback() {
            @Override
            public void onBean(BaseBean bean) {
                // The adapter reports a BaseBean; this screen's rows are MyOrderBean, whose id is
                // passed on as orderId.
                MyOrderBean order = (MyOrderBean) bean;
                Intent intent = new Intent(MineOrderActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderId", order.getOrderId());
                startActivity(intent);
            }
        });
    }


    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab selectedTab) {
            int position = selectedTab.getPosition();
            // A new filter always starts from page 1, so the reply replaces the list rather than
            // appending.
            page = 1;
            if (position == 0) {
                //全部
                orderStatus = 0;
                loadOrders(page, orderStatus);
            } else if (position == 1) {
                orderStatus = 1;
                loadOrders(page, orderStatus);
            } else if (position == 2) {
                orderStatus = 2;
                loadOrders(page, orderStatus);
            } else if (position == 3) {
                orderStatus = 3;
                loadOrders(page, orderStatus);
            }


        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void initTabs() {
        // The true flag selects the first tab as it is added.
        tab.addTab(tab.newTab().setText("全部订单"), true);
        tab.addTab(tab.newTab().setText("待发货"), false);
        tab.addTab(tab.newTab().setText("待收货"), false);
        tab.addTab(tab.newTab().setText("已完成"), false);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Added after the tabs, so selecting the first tab above does not fire onTabSelected.
        tab.addOnTabSelectedListener(tabSelectedListener);
        // Posted so setIndicator runs after the current UI pass, once the TabLayout has been laid
        // out.
        tab.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tab, 3, 3);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadOrders(page, orderStatus);
        // The refresh indicator stops as soon as the request is sent, not when it returns.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // With pages of 10, a full page means more may exist; e.g. a first page of 10 leads to a
        // request for page 2, while a page of 7 ends paging with a toast.
        if (pageOrders.size() >= 10) {
            page++;
            loadOrders(page, orderStatus);
        } else {
            ToastUtils.showShort(getApplicationContext(), "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    private void loadOrders(final int pageNum, final int status) {
        PostRequest<BaseResponse<List<MyOrderBean>>> request = OkGo.<BaseResponse<List<MyOrderBean>>>post("https://server3.api.example/loveMoney/makeMoneyApi/myOrderList")
                .params("accessToken", userToken).params("page", pageNum)
                .params("flag", status);
        request.execute(new DialogCallback<BaseResponse<List<MyOrderBean>>>(this, false) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<List<MyOrderBean>>> response) {
                // Drops a reply for a filter no longer selected; e.g. after tapping tab 1 then tab
                // 2, a late reply for flag 1 is ignored so it cannot overwrite the flag 2 list.
                if (status != orderStatus) return;
                int code = response.body().getCode();
                if (code == 200) {
                    // A null data field counts as an empty page, so the size checks and addAll
                    // below still work.
                    pageOrders = response.body().getData() == null ? new ArrayList<MyOrderBean>() : response.body().getData();
                    if (pageNum == 1) {
                        orders.clear();
                        orders.addAll(pageOrders);
                        adapter.setNewData(orders);
                        // An empty first page swaps the list for the empty view; a non-empty one
                        // swaps back.
                        if (pageOrders.size() == 0) {
                            imEmpty.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else {
                            imEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        orders.addAll(pageOrders);
                        adapter.setNewData(orders);
                    }
                } else {
                    ToastUtils.showShort(MineOrderActivity.this.getApplicationContext(), response.body().getMsg());
                    ErrorHandler.handleErrorCode(code, MineOrderActivity.this, activityStack);
                }
                // Runs on success and on failure of the shown filter's request, so the loading-more indicator stops.
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so destroy does not fail if the activity is not registered.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }
}
