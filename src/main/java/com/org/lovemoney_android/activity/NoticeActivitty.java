/*
 * Shows the notice board as a paged list of ten items with load-more only; pull-to-refresh is
 * switched off. onCreate reads the token, registers the activity through addActivity, asks for
 * page 1 and then builds the adapter and displayList in setupRecycler. The loadNotices callback
 * replaces displayList on page 1 or appends to it otherwise, and keeps noticeList as the last page
 * so onLoadMore can judge whether another page may exist. On an error code, the page number is
 * stepped back and the code is passed to ErrorHandler together with the activity list.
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
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.NoticeAdapter;
import com.org.lovemoney_android.bean.NoticeBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivitty extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.im_empty)
    View imEmpty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_activitty);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "公告栏", "");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The refresh listener stays registered but the gesture is disabled, so onRefresh is not
        // expected to fire.
        swipeToLoadLayout.setRefreshEnabled(false);
        token = PrefsHelper.getInstance(getApplicationContext()).getString("USER_TOKEN");

        page = 1;
        // The returned list is kept for the ErrorHandler.handleErrorCode call in the request
        // callback.
        activities = addActivity(this);
        // The request completes asynchronously, so setupRecycler below creates displayList and the
        // adapter before the callback uses them.
        loadNotices(page);
        setupRecycler();

    }

    /**
     * Owned by this activity and passed to the adapter on every setNewData; it is cleared on page
     * 1 and appended to afterwards.
     */
    private List<NoticeBean.DetailNoticeBean> displayList;

    private void setupRecycler() {
        displayList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        // Starts with no data; the first successful response supplies displayList through
        // setNewData.
        adapter = new NoticeAdapter(R.layout.list_item_notice, null);
        swipeTarget.setAdapter(adapter);
    }

    private String token;

    @Override
    public void onRefresh() {
        // refreshing is disabled for this list
    }

    private int page = 1;

    @Override
    public void onLoadMore() {
        // Paging continues only when the last page was full (10 or more items); a null noticeList,
        // before any success, ends it. Example: 10 notices on page 1 lead to page 2, while 4
        // notices show the no-more toast.
        if (noticeList != null && noticeList.size() >= 10) {
            page++;
            loadNotices(page);
        } else {
            ToastUtils.showShort(getApplicationContext(), "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Last page received, used by onLoadMore's size check.
     */
    private List<NoticeBean.DetailNoticeBean> noticeList;
    private NoticeAdapter adapter;

    private void loadNotices(final int page) {
        String url = "https://server.example/loveMoney/makeMoneyApi/getNoticeList";
        PostRequest<BaseResponse<NoticeBean>> request = OkGo.<BaseResponse<NoticeBean>>post(url)
                .params("limit", 10)
                .params("page", page);

        request.execute(new DialogCallback<BaseResponse<NoticeBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<NoticeBean>> response) {
                BaseResponse<NoticeBean> body = response.body();
                int code = body.getCode();
                if (code == 200) {

                    noticeList = body.getData().getDetail();
                    // Compares the captured request page, not the field, so a stepped-back field
                    // cannot change the branch.
                    if (page == 1) {
                        displayList.clear();
                        displayList.addAll(noticeList);
                        adapter.setNewData(displayList);
                        // An empty first page hides the list container and shows im_empty in its
                        // place.
                        if (noticeList.size() == 0) {
                            imEmpty.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else {
                            imEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        displayList.addAll(noticeList);
                        adapter.setNewData(displayList);
                    }

                } else {
                    ToastUtils.showShort(getApplicationContext(), body.getMsg());
                    // Sets the field to one less than the failed request, so the next load-more
                    // asks for that page again. Example: a failure on page 3 leaves page at 2, and
                    // load-more requests 3 again.
                    NoticeActivitty.this.page = page - 1;
                    ErrorHandler.handleErrorCode(code, NoticeActivitty.this, activities);
                }

                // Runs for both outcomes, so the load-more spinner always stops after a response.
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Filled from addActivity in onCreate and handed to ErrorHandler on error codes.
     */
    private List<BaseActivity> activities;
}
