/*
 * Lists the tasks the user has received in two tabs: in progress (state 0) and finished (state 1).
 * Both tabs support pull-to-refresh and load-more in pages of 10. Tab selection, refresh and
 * load-more reset or advance the shared page and state fields and then call loadTasks. Its
 * callback replaces the list for page 1 and appends for later pages. Tapping a row opens
 * TaskDetailActivity with the current tab's type and the task id.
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
import com.org.lovemoney_android.adapter.MyTaskAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.MyTaskBean;
import com.org.lovemoney_android.callback.BeanCallback;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTaskActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    View imEmpty;
    /**
     * The adapter is built over tasks, the list that holds all pages loaded so far.
     */
    private MyTaskAdapter adapter;
    private List<MyTaskBean.DetailBean> tasks;
    /**
     * Only the most recently received page; onLoadMore checks its size to decide whether another
     * page may exist.
     */
    private List<MyTaskBean.DetailBean> currentTasks;
    private List<BaseActivity> activities;
    /**
     * 10 for the first tab and 11 for the second, passed to TaskDetailActivity as "type".
     */
    private int type = 10;
    /**
     * One-based page index, reset to 1 on each tab change and refresh.
     */
    private int page = 1;
    private String accessToken;
    /**
     * Sent to the server as "state" (0 for the first tab, 1 for the second) and compared in
     * loadTasks to discard replies for a tab that is no longer selected.
     */
    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "我的任务", "");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        accessToken = PrefsHelper.getInstance(getApplicationContext()).getString("USER_TOKEN");
        page = 1;
        activities = addActivity(this);
        setupRecyclerView();
        setupTabs();
        // Loads the first page of the in-progress tab, the tab that setupTabs selects.
        loadTasks(page, state);
    }

    /**
     * 配置列表adapter
     */
    private void setupRecyclerView() {
        tasks = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        adapter = new MyTaskAdapter(R.layout.item_task_adapter, tasks);
        swipeTarget.setAdapter(adapter);
        adapter.setItemClickListener(new BeanCallback() {
            @Override
            public void onBean(BaseBean object) {
                // The success count is passed as a string extra named "taskLiuLan", next to the
                // tab's type and the task id.
                MyTaskBean.DetailBean bean = (MyTaskBean.DetailBean) object;
                int id = bean.getId();
                Intent intent = new Intent(MyTaskActivity.this, TaskDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("taskId", id);
                int taskSucessCount = bean.getTaskSucessCount();
                intent.putExtra("taskLiuLan", taskSucessCount + "");
                startActivity(intent);
            }
        });
    }

    /**
     * 配置tab
     */
    private void setupTabs() {
        // The first tab is selected while being added, before the listener is attached, so that
        // selection does not start a second load besides the one in onCreate.
        tab.addTab(tab.newTab().setText("进行中"), true);
        tab.addTab(tab.newTab().setText("已完成"), false);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab.addOnTabSelectedListener(tabListener);
        // Posting defers the padding change until the TabLayout has been laid out.
        tab.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setTabPadding(tab, 30, 30);
            }
        });
    }

    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Each tab change restarts at page 1 with that tab's type and state; reselecting the
            // current tab does nothing, so it does not reload.
            int position = tab.getPosition();
            page = 1;
            if (position == 0) {
                type = 10;
                state = 0;
                loadTasks(page, state);
            } else if (position == 1) {
                type = 11;
                state = 1;
                loadTasks(page, state);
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
        // The refresh spinner is stopped right after the request is sent, before the reply
        // arrives; the list updates later in the loadTasks callback.
        page = 1;
        loadTasks(page, state);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // A full page of 10 suggests more may exist: if the last reply held 10 items, page 2 is
        // requested; if it held 7, the "no more data" toast shows and loading stops.
        if (currentTasks != null && currentTasks.size() >= 10) {
            page++;
            loadTasks(page, state);
        } else {
            ToastUtils.showShort(getApplicationContext(), "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 获取我的任务列表
     */
    private void loadTasks( int page, int state) {
        // The limit of 10 matches the threshold onLoadMore uses to guess whether another page
        // exists.
        final String url = "https://server.example/loveMoney/makeMoneyApi/getReciveTaskList";
        final PostRequest<BaseResponse<MyTaskBean>> request = OkGo.<BaseResponse<MyTaskBean>>post(url)
                .params("accessToken", accessToken)
                .params("page", page)
                .params("state", state)
                .params("limit", 10);
        request.execute(new DialogCallback<BaseResponse<MyTaskBean>>(this,false) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<MyTaskBean>> response) {
                BaseResponse<MyTaskBean> base = response.body();
                // The state parameter shadows the field. If the user switches from the first tab
                // to the second while a state 0 request is pending, the field becomes 1 and the
                // late reply is dropped.
                if (state != MyTaskActivity.this.state) return; // a late answer for the other tab
                int code = base.getCode();
                if (code == 200) {
                    currentTasks = base.getData().getDetail();
                    // Page 1 replaces the list. An empty first page shows imEmpty and hides the
                    // swipe layout, and a non-empty one does the reverse.
                    if (page == 1) {
                        tasks.clear();
                        tasks.addAll(currentTasks);
                        adapter.setNewData(tasks);
                        if(currentTasks.size()==0){
                            imEmpty.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        }else{
                            imEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Later pages are appended to what is already shown.
                        tasks.addAll(currentTasks);
                        adapter.setNewData(tasks);
                    }
                } else {
                    ToastUtils.showShort(getApplicationContext(), base.getMsg());
                    ErrorHandler.handleErrorCode(code, MyTaskActivity.this, activities);
                }
                // Stops the load-more spinner after both success and error replies.
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }
}
