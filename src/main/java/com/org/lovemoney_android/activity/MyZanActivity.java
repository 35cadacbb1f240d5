/*
 * Shows a paged list of likes for the stored user, ten per page, with pull-to-refresh and
 * load-more. onCreate binds the views, reads USER_ID from prefs, attaches the adapter to zanItems
 * and requests page 1. onRefresh resets page to 1 and onLoadMore advances it, and both lead into
 * loadPage. The loadPage callback replaces zanItems on page 1 or appends to it otherwise, and
 * keeps pageItems as the last page received so onLoadMore can tell whether more may exist. A
 * failed later page rolls page back, so the next load-more retries the same number.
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
import com.org.lovemoney_android.adapter.MyZanAdapter;
import com.org.lovemoney_android.bean.MyZanListBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;

public class MyZanActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Read once in onCreate and sent as the userId parameter of every page request.
     */
    private String userId;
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
        setContentView(R.layout.activity_message_activitty);
        // Must run after setContentView, since it looks up the views that the @BindView fields
        // receive.
        ButterKnife.bind(this);

        initToolbar(this,toobar,"被赞","");
        userId = PrefsHelper.getInstance(getApplicationContext()).getString("USER_ID");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
         // The adapter is given zanItems itself, so every later setNewData call passes back the
         // same list after it has been edited in place.
         adapter = new MyZanAdapter(R.layout.list_item_common_huifu,zanItems);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // page still holds its initial 1 here, so the first response clears and fills the list and
        // sets the empty view.
        loadPage(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // A page shorter than the limit of 10 is taken as the last one. pageItems is null until
        // the first successful response, so load-more before then also stops. Example: 10 items on
        // page 2 allow page 3, while 7 items end paging.
        if (pageItems == null || pageItems.size() < 10) {
            ToastUtils.showShort(this, "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            // page is raised before the request is sent, and loadPage's error branch undoes this.
            page++;
            loadPage(page);
        }
    }

    /**
     * Shared by onRefresh, onLoadMore and loadPage's failure branch. The parameter of loadPage
     * shadows it, so writes inside the callback go through MyZanActivity.this.
     */
    private int page = 1;
    private ArrayList<MyZanListBean.ZanBean> zanItems = new ArrayList<MyZanListBean.ZanBean>();
    private MyZanAdapter adapter;

    private void loadPage(final int page) {
        String url = "https://server.example/loveMoney/makeMoneyApi/getNoReaddianzan";
        PostRequest<BaseResponse<MyZanListBean>> request = OkGo.<BaseResponse<MyZanListBean>>post(url)
                .params("page", page)
                .params("userId", userId)
                .params("limit", 10);
        request.execute(new DialogCallback<BaseResponse<MyZanListBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<MyZanListBean>> response) {
                // Both indicators are stopped first, so either gesture ends whatever code came
                // back.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                BaseResponse<MyZanListBean> body = response.body();
                int code = body.getCode();
                if (code == 200) {
                    MyZanListBean bean = body.getData();
                    // Remembered for onLoadMore's size check.
                    pageItems = (ArrayList<MyZanListBean.ZanBean>) bean.getDetail();
                    // Uses the captured page parameter rather than the field, so the branch
                    // matches the request that was actually sent.
                    if (page == 1) {
                        zanItems.clear();
                        zanItems.addAll(pageItems);
                        adapter.setNewData(zanItems);
                        // The empty image and the list swap visibility only on the first page; a
                        // later empty page just appends nothing.
                        if (pageItems.size() == 0) {
                            imEmpty.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else {
                            imEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        zanItems.addAll(pageItems);
                        adapter.setNewData(zanItems);
                    }


                } else {
                    // Undoes onLoadMore's increment so a retry asks for the same page; page 1 is
                    // never lowered.
                    if (page > 1) MyZanActivity.this.page--;
                    ErrorHandler.handleErrorCode(code, MyZanActivity.this, null);
                    ToastUtils.showShort(MyZanActivity.this, body.getMsg());
                }
            }
        });
    }

    /**
     * Null until the first success, and holds only the last page rather than the whole list.
     */
    private ArrayList<MyZanListBean.ZanBean> pageItems;
}
