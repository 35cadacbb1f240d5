/*
 * Shows the user's messages as a list that pages in ten at a time through load-more. onCreate
 * reads the stored token, sends the first page request with loadMessages, then sets up the
 * RecyclerView. Each response either replaces the list (page 1) or appends to it, and records the
 * received page in pageDetails, which onLoadMore checks to decide whether another page exists. A
 * non-200 code is shown as a toast and passed to ErrorHandler with the activity list from
 * addActivity.
 */
package com.org.lovemoney_android.activity;

import android.os.Bundle;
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
import com.org.lovemoney_android.adapter.MessageAdapter;
import com.org.lovemoney_android.bean.MessageBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageActivitty extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.im_empty)
    View imEmpty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Number of the last page requested; onLoadMore advances it by one.
     */
    private int page = 1;
    private String userToken;
    private List<BaseActivity> activityStack;
    private List<MessageBean.DetailBean> pageDetails = new ArrayList<>();
    private List<MessageBean.DetailBean> details;
    private MessageAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_activitty);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "消息", "");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only load-more is used on this screen; pull-to-refresh is switched off, which is why onRefresh()
        // is empty.
        swipeToLoadLayout.setRefreshEnabled(false);
        // The token goes with every request as accessToken, so it is read before the first
        // loadMessages.
        userToken = PrefsHelper.getInstance(getApplicationContext()).getString("USER_TOKEN");
        page = 1;
        activityStack = addActivity(this);
        // The reply is handled only after onCreate returns, by which time initRecyclerView has
        // created the details list and adapter that onSuccess relies on.
        loadMessages(page);
        initRecyclerView();
    }

    private void initRecyclerView() {
        details = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(layoutManager);
        // The adapter starts without data; loadMessages later passes it details through
        // setNewData.
        adapter = new MessageAdapter(R.layout.item_message_adapter, null);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * A full page of 10, the limit sent with each request, means more may exist, so the next page
     * is requested. A shorter page ends paging with a toast. pageDetails holds the last page
     * received, and is empty until one is.
     */
    @Override
    public void onLoadMore() {
        if (pageDetails.size() >= 10) {
            page++;
            loadMessages(page);
        } else {
            ToastUtils.showShort(getApplicationContext(), "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    /**
     * pageNum is final so the callback can tell a first-page reply, which replaces the list, from
     * a later one, which appends.
     */
    private void loadMessages(final int pageNum) {
        PostRequest<BaseResponse<MessageBean>> request = OkGo.<BaseResponse<MessageBean>>post("https://server3.api.example/loveMoney/makeMoneyApi/getMessageList")
                .params("accessToken", userToken).params("limit", 10).params("page", pageNum);
        request.execute(new DialogCallback<BaseResponse<MessageBean>>(this, false) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<MessageBean>> response) {
                BaseResponse<MessageBean> baseResponse = response.body();
                int code = baseResponse.getCode();
                if (code == 200) {
                    pageDetails = baseResponse.getData().getDetail();
                    if (pageNum == 1) {
                        details.clear();
                        details.addAll(pageDetails);
                        adapter.setNewData(details);
                        // An empty first page hides the list and shows the empty view; any
                        // non-empty first page reverses that.
                        if (pageDetails.size() == 0) {
                            imEmpty.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else {
                            imEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Later pages are appended; e.g. pages of 10 and 4 give 14 rows, and the
                        // short second page makes the next load-more stop with a toast.
                        details.addAll(pageDetails);
                        adapter.setNewData(details);
                    }
                } else {
                    ToastUtils.showShort(MessageActivitty.this.getApplicationContext(), baseResponse.getMsg());
                    ErrorHandler.handleErrorCode(code, MessageActivitty.this, activityStack);
                }
                // Ends the load-more indicator whether the code was 200 or not.
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

    }
}
