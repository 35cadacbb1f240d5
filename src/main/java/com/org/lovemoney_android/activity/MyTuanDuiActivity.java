/*
 * Shows the user's team members in three levels, one tab per level, loaded from the server with
 * the stored access token. Selecting a tab loads the level equal to the tab index plus one. Each
 * response replaces the adapter's data and switches between the list and the empty image.
 * Pull-to-refresh and load-more are switched off, so their callbacks only adjust page and stop the
 * indicators. The second title text opens WebViewActivity with type 2.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.MyTuanDuiAdapter;
import com.org.lovemoney_android.bean.MyTuanDuiBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTuanDuiActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    View imEmpty;
    private String accessToken;

    /**
     * This is the list returned by addActivity. It is passed to ErrorHandler whenever the server
     * reports an error code.
     */
    private List<BaseActivity> activities;
    private int page;
    private List<MyTuanDuiBean> members;
    private MyTuanDuiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tuan_dui);
        ButterKnife.bind(this);

        titleTvBarSecond.setVisibility(View.VISIBLE);
        titleTvBarSecond.setTextColor(0xff5a7dfe);
        initToolbar(this, toobar, "我的任务", "规则说明");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Both swipe gestures are switched off here, after their listeners were set.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        activities = addActivity(this);
        // The token is read once and sent with every member request.
        accessToken = PrefsHelper.getInstance(getApplicationContext()).getString("USER_TOKEN");

        page = 1;
        initRecyclerView();
        initTabs();

        loadMembers(1);
    }

    private void initRecyclerView() {
        members = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        // Created with no data; the first successful loadMembers supplies the list through
        // setNewData.
        adapter = new MyTuanDuiAdapter(R.layout.item_tuandui_adapter, null);
        swipeTarget.setAdapter(adapter);
    }

    private void initTabs() {
        // The first tab is selected as it is added, before tabListener is registered. That
        // selection triggers no load, which is why onCreate calls loadMembers(1) itself.
        tab.addTab(tab.newTab().setText("一级"), true);
        tab.addTab(tab.newTab().setText("二级"), false);
        tab.addTab(tab.newTab().setText("三级"), false);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab.addOnTabSelectedListener(tabListener);
        // Deferred with post so the padding is applied on a later UI-thread pass, after the three
        // tabs exist.
        tab.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setTabPadding(tab, 10, 10);
            }
        });
    }

    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab index 0, 1 or 2 maps to level 1, 2 or 3, so selecting the second tab requests
            // level 2.
            int position = tab.getPosition();
            loadMembers(position + 1);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        // Tapping the tab that is already selected does nothing, so it does not reload.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    // pull-to-refresh
    @Override
    public void onRefresh() {
        page = 1;
        swipeToLoadLayout.setRefreshing(false);
    }

    // load more
    @Override
    public void onLoadMore() {
        page = page + 1;
        swipeToLoadLayout.setLoadingMore(false);
    }

    @OnClick(R.id.title_tv_bar_second)
    public void onViewClicked() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void loadMembers(final int level) {
        // No page parameter is sent, so each response is treated as the whole level and replaces
        // what is shown.
        OkGo.<BaseResponse<MyTuanDuiBean>>post("https://api.example/loveMoney/makeMoneyApi/getLowCustomer")
                .params("accessToken", accessToken)
                .params("level", level)
                .execute(new DialogCallback<BaseResponse<MyTuanDuiBean>>(this, false) {
                    // server response
                    @Override
                    public void onSuccess(Response<BaseResponse<MyTuanDuiBean>> response) {
                        BaseResponse<MyTuanDuiBean> body = response.body();
                        int errCode = body.getCode();
                        if(errCode == 200) {
                            List<MyTuanDuiBean.DetailBean> details = body.getData().getDetail();
                            // An empty level hides the swipe layout and shows imEmpty; the adapter
                            // still receives the empty list.
                            if(details.size() == 0) {
                                imEmpty.setVisibility(View.VISIBLE);
                                swipeToLoadLayout.setVisibility(View.GONE);
                            } else {
                                imEmpty.setVisibility(View.GONE);
                                swipeToLoadLayout.setVisibility(View.VISIBLE);
                            }
                            adapter.setNewData(details);
                        } else {
                            // The server's message is shown before ErrorHandler acts on the code
                            // and the activity list.
                            ToastUtils.showShort(getApplicationContext(), body.getMsg());
                            ErrorHandler.handleErrorCode(errCode, MyTuanDuiActivity.this, activities);
                        }
                    }
                });
    }
}
