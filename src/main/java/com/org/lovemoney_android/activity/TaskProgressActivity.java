/*
 * Lists, page by page, the users taking part in a task and their progress, under a header that
 * shows total successful reads against totalReads. onCreate reads the extras and starts loading
 * page 1, then builds the recycler and adapter. Further pages load through the swipe layout's
 * load-more gesture. onLoadMore requests the next page only when the last response held a full
 * page of 10 items. Every response appends to, or on page 1 replaces, one shared list that is
 * given to the adapter again each time.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.TaskProgressAdapter;
import com.org.lovemoney_android.bean.TaskProgressBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskProgressActivity extends BaseActivity implements OnLoadMoreListener {

    private TaskProgressAdapter adapter;
    private int taskId;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recycler;
    private int page = 1;
    private String accessToken;
    private List<BaseActivity> activityList;
    private View headerView;
    private TextView readCountView;
    private int totalReads;
    /**
     * Holds the items of the most recent response. It is null until the first successful load, and
     * onLoadMore then treats that as no more data.
     */
    private List<TaskProgressBean.DetailBean> pageDetails;
    private List<TaskProgressBean.DetailBean> progressList;
    private int readCount;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_progress);
        ButterKnife.bind(this);
        // Only load-more is active, so the list is never reloaded from page 1 after the first
        // request.
        swipeToLoadLayout.setRefreshEnabled(false);//刷新
        swipeToLoadLayout.setOnLoadMoreListener(this);//加载
        // The header is inflated with the recycler's parent, to get layout params, but is not
        // attached there; setupRecycler hands it to the adapter as a header.
        headerView = getLayoutInflater().inflate(
                R.layout.item_progress_header, (ViewGroup) recycler.getParent(), false);
        readCountView = headerView.findViewById(R.id.tv_liulan);

        initToolbar(this, toobar, "", "");
        activityList = addActivity(this);
        accessToken = PrefsHelper.getInstance(getApplicationContext()).getString("USER_TOKEN");
        Intent intent = getIntent();
        taskId = intent.getIntExtra("taskId", 0);
        totalReads = intent.getIntExtra("totalReads", 0);
        readCount = intent.getIntExtra("readCount", 0);
        intent.getIntExtra("taskSuccessReadCount", 0);
        // The request is sent before setupRecycler runs. Its success callback only arrives after
        // onCreate returns, by which time progressList and the adapter exist.
        loadProgress(page, taskId);
        setupRecycler();
    }

    private void setupRecycler() {
        progressList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recycler.setLayoutManager(manager);
        // The adapter starts with no data and is filled by setNewData in the load callback;
        // readCount is passed to it as given in the intent.
        adapter = new TaskProgressAdapter(R.layout.item_task_progress_adapter, null, readCount);
        recycler.setAdapter(adapter);
        adapter.addHeaderView(headerView);
    }

    /**
     * Sends the page, the task id and a limit of 10; that 10 matches the full-page check in
     * onLoadMore. The header text is successful reads over totalReads, for example 37 and 100 give
     * "37/100". On a non-200 code it shows a toast and passes the code to ErrorHandler.
     */
    private void loadProgress(int page, int taskId) {
        OkGo.<BaseResponse<TaskProgressBean>>post("https://api.example/loveMoney/makeMoneyApi/getCustomerByTaskId")
                .params("accessToken", accessToken)
                .params("page", page)
                .params("taskId", taskId)
                .params("limit", 10)
                .execute(new DialogCallback<BaseResponse<TaskProgressBean>>(this, false) {

                    @Override
                    public void onSuccess(Response<BaseResponse<TaskProgressBean>> response) {
                        BaseResponse<TaskProgressBean> body = response.body();
                        int code = body.getCode();
                        if (code == 200) {
                            int taskSumRead = body.getData().getSumSuccessCount();
                            readCountView.setText(taskSumRead + "/" + totalReads);
                            pageDetails = body.getData().getDetail();
                            // The page checked here is the parameter of this call, not the field.
                            // Page 1 replaces the collected items, and later pages append to them.
                            if (page == 1) {
                                progressList.clear();
                                progressList.addAll(pageDetails);
                                adapter.setNewData(progressList);
                            } else {
                                progressList.addAll(pageDetails);
                                adapter.setNewData(progressList);
                            }
                            swipeToLoadLayout.setLoadingMore(false);
                        } else {
                            ToastUtils.showShort(getApplicationContext(), "没有更多数据了");
                            ErrorHandler.handleErrorCode(code, TaskProgressActivity.this, activityList);
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Fewer than 10 items in the last page means there is nothing more to load; for example, 7
        // items end paging. Exactly 10 items request another page, even if that page turns out to
        // be empty.
        if (pageDetails == null || pageDetails.size() < 10) {
            ToastUtils.showShort(getApplicationContext(), "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            page++;
            loadProgress(page, taskId);
        }
    }


}
