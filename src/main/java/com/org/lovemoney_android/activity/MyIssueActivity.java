/*
 * Lists the current user's published tasks, split into four status tabs and fetched ten at a time;
 * tapping a task opens TaskDetailActivity. The selected tab sets the state sent to the server
 * (1–4) and the type passed to the detail screen (20–23), and every tab change resets page to 1.
 * loadData replaces issueList on page 1 and appends to it on later pages. Responses that come back
 * for a state that is no longer selected are dropped. Pull-to-refresh is turned off, and load-more
 * asks for another page only after a full batch.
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
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.MyIssueAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.MyIssueBean;
import com.org.lovemoney_android.callback.BeanCallback;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

public class MyIssueActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Read from USER_TOKEN and sent as accessToken with every list request.
     */
    private String token;
    private int type = 20;  //类型
    private int page = 1;  //页数
    private int state = 1; //任务状态
    /**
     * pageList holds only the last batch and drives onLoadMore; issueList collects every loaded
     * row and backs the adapter.
     */
    private List<MyIssueBean.DetailBean> pageList;
    private List<MyIssueBean.DetailBean> issueList;
    @BindView(R.id.im_empty)
    View imEmpty;
    private MyIssueAdapter adapter;
    /**
     * The list returned by addActivity(this), handed to ErrorHandler when the server returns an
     * error code.
     */
    private List<BaseActivity> activities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_issue);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "我的发布", "");
        swipeToLoadLayout.setOnRefreshListener(this);          //设置支持下拉刷新监听
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is switched off here even though a refresh listener was registered just
        // above.
        swipeToLoadLayout.setRefreshEnabled(false);
        activities = addActivity(this);
        token = PrefsHelper.getInstance(getApplicationContext()).getString("USER_TOKEN");
        page = 1;
        initRecycler();
        initTabs();
        // The first tab is selected while it is added, before tabListener is attached, so that
        // selection triggers no load; this call makes the initial request for state 1.
        loadData(page, state);
    }

    private void initRecycler() {
        issueList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        // The adapter starts with no data; it receives issueList on the first successful load.
        adapter = new MyIssueAdapter(R.layout.item_issue_adapter, null);
        swipeTarget.setAdapter(adapter);
        adapter.setItemClickListener(new BeanCallback() {
            @Override
            public void onBean(BaseBean data) {
                // The adapter passes MyIssueBean.DetailBean items to this callback, which the cast
                // relies on.
                int taskId = ((MyIssueBean.DetailBean) data).getId();
                Intent intent = new Intent(MyIssueActivity.this,TaskDetailActivity.class);
                // Passes the type of the current tab along with the task id.
                intent.putExtra("type",type);
                intent.putExtra("taskId",taskId);
                startActivity(intent);
            }
        });
    }

    private void initTabs() {
        tab.addTab(tab.newTab().setText("审核中"), true);
        tab.addTab(tab.newTab().setText("进行中"), false);
        tab.addTab(tab.newTab().setText("已完成"), false);
        tab.addTab(tab.newTab().setText("已失效"), false);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab.addOnTabSelectedListener(tabListener);
        // Deferred with post so the indicator is adjusted after the tabs have been attached and
        // laid out.
        tab.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tab, 8, 8);
            }
        });
    }

    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Each position sets both values; for example, position 2 gives type 22 and state 3.
            // Any position after 2 falls to the last branch.
            int position = tab.getPosition();
            page = 1;
            if (position == 0) {
                type = 20;
                state = 1;
                loadData(page, state);
            } else if (position == 1) {
                type = 21;
                state = 2;
                loadData(page, state);
            } else if (position == 2) {
                type = 22;
                state = 3;
                loadData(page, state);
            } else {
                type = 23;
                state = 4;
                loadData(page, state);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    public void onRefresh() {
        page = 1;
        loadData(page, state);
        // The refreshing flag is cleared right after the request is sent, not when the response
        // arrives.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Only a batch of 10 (the limit) suggests more rows; a null pageList or a shorter batch
        // ends paging with a toast.
        if (pageList != null && pageList.size() >= 10) {
            page++;
            loadData(page, state);
        } else {
            ToastUtils.showShort(getApplicationContext(), "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * The callback compares this captured state with the current field to spot stale responses,
     * and uses the captured page to choose between replacing and appending.
     */
    private void loadData(final int page, int state) {
        OkGo.<BaseResponse<MyIssueBean>>post("https://server3.example/loveMoney/makeMoneyApi/getSaveTaskList")
                .params("accessToken", token)
                .params("page", page)
                .params("state", state)
                .params("limit", 10)
                .execute(new DialogCallback<BaseResponse<MyIssueBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MyIssueBean>> response) {
                        BaseResponse<MyIssueBean> body = response.body();
                        if (state != MyIssueActivity.this.state) return; // a late answer for another tab
                        int code = body.getCode();
                        if (code == 200) {
                            MyIssueBean myIssueBean = body.getData();
                            pageList = myIssueBean.getDetail();
                            if (page == 1) {
                                issueList.clear();
                                issueList.addAll(pageList);
                                adapter.setNewData(issueList);
                                // An empty first page hides the swipe layout and shows imEmpty in
                                // its place.
                                if (pageList.size() == 0) {
                                    imEmpty.setVisibility(View.VISIBLE);
                                    swipeToLoadLayout.setVisibility(View.GONE);
                                } else {
                                    imEmpty.setVisibility(View.GONE);
                                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                issueList.addAll(pageList);
                                adapter.setNewData(issueList);
                            }
                        } else {
                            ToastUtils.showShort(getApplicationContext(), body.getMsg());
                            ErrorHandler.handleErrorCode(code, MyIssueActivity.this, activities);
                        }
                        // A response dropped as stale returns before this line, so the load-more
                        // spinner is left as it was.
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }
}
