/*
 * Shows the people the current user follows as a paged list, with pull-to-refresh, load-more, an
 * unfollow action on each row and a tap that opens that user's post page. loadPage sends the page
 * number, the stored userId and a limit of 10. Page 1 replaces guanZhuList and later pages append
 * to it. latestPage remembers the last reply, and onLoadMore uses its size to decide whether
 * another page exists. cancelFollow removes a row only after the server confirms it. guanZhuList
 * is shared with the adapter, so every change is made in place.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.GuanZhuAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.GuanZhuListBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;

public class MyGuanZhuActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    View imEmpty;
    /**
     * One-based page number. It is reset to 1 by onRefresh and raised only by onLoadMore, just
     * before the request is sent.
     */
    private int page = 1;
    private String userId;
    private ArrayList<GuanZhuListBean.GuanZhuBean> guanZhuList = new ArrayList<>();
    private GuanZhuAdapter adapter;
    /**
     * Holds the rows from the most recent successful reply; it is null until the first reply
     * arrives. A size below 10 signals the last page.
     */
    private ArrayList<GuanZhuListBean.GuanZhuBean> latestPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_activitty);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "我的关注", "");

        // Read once at creation, and sent with every page request.
        userId = PrefsHelper.getInstance(getApplicationContext()).getString("USER_ID");

        LinearLayoutManager layoutManager = new LinearLayoutManager(MyGuanZhuActivity.this);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new GuanZhuAdapter(R.layout.list_item_guanzhu, guanZhuList);
        swipeTarget.setAdapter(adapter);

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        adapter.setClickListener(new GuanZhuAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int position) {
                // The adapter reports the row index, which cancelFollow uses both for the request
                // and for removing the row locally.
                cancelFollow(position);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看用户主页
                Intent intent = new Intent(MyGuanZhuActivity.this, UserTieZiActivity.class);
                intent.putExtra("userId",guanZhuList.get(position).getUserId());
                intent.putExtra("userName",guanZhuList.get(position).getNickName());
                intent.putExtra("userHeader",guanZhuList.get(position).getUserHead());
                startActivity(intent);
            }
        });

        // The first load uses page 1, so it replaces the list and sets the empty-state view.
        loadPage(page);
    }

    /**
     * 下拉刷新：重新加载第一页
     */
    @Override
    public void onRefresh() {
        // Resetting page to 1 makes loadPage replace the list instead of appending to it.
        page = 1;
        loadPage(page);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // The page size is 10. If the last reply held 7 rows, there is nothing more to load. If it
        // held exactly 10, the next page is requested even though it may come back empty; an empty
        // reply then stops the following attempt.
        if (latestPage == null || latestPage.size()<10){
            ToastUtils.showShort(this,"没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            page++;
            loadPage(page);
        }
    }

    /**
     * The page parameter hides the field and is final so the callback can read it. This lets the
     * callback decide between replace and append using the page that was actually requested.
     */
    private void loadPage(final int page) {
        PostRequest<BaseResponse<GuanZhuListBean>> pageRequest =
                OkGo.<BaseResponse<GuanZhuListBean>>post("https://server3.example/loveMoney/makeMoneyApi/getMineFollow")
                        .params("page", page)
                        .params("userId", userId)
                        .params("limit", 10);
        pageRequest.execute(new DialogCallback<BaseResponse<GuanZhuListBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<GuanZhuListBean>> response) {
                // Both indicators are stopped because either gesture may have started this load.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);

                BaseResponse<GuanZhuListBean> body = response.body();
                int statusCode = body.getCode();
                if (statusCode == 200) {
                    //获取data
                    GuanZhuListBean guanZhuListBean = body.getData();
                   // Stored even when null; a null detail makes the next onLoadMore report that
                   // there is no more data.
                   latestPage = (ArrayList<GuanZhuListBean.GuanZhuBean>) guanZhuListBean.getDetail();

                    // On page 1, an empty result hides the swipe layout and shows imEmpty in its
                    // place; otherwise the list is shown.
                    if (page == 1) {
                        guanZhuList.clear();
                        if (latestPage != null) {
                            guanZhuList.addAll(latestPage);
                        }
                        adapter.setNewData(guanZhuList);
                        if (guanZhuList.size() == 0) {
                            imEmpty.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else {
                            imEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages append; for example, 10 rows plus a second page of 4 rows
                        // gives 14 rows.
                        if (latestPage != null) {
                            guanZhuList.addAll(latestPage);
                        }
                        adapter.setNewData(guanZhuList);
                    }
                } else {
                    // Non-200 codes go to ErrorHandler first, and then the server message is
                    // shown; the list is left unchanged.
                    ErrorHandler.handleErrorCode(statusCode, MyGuanZhuActivity.this, null);
                    ToastUtils.showShort(MyGuanZhuActivity.this, body.getMsg());
                }
            }
        });
    }

    /**
     * 取消关注
     * @param position 列表中的位置
     */
    private void cancelFollow(final int position) {
        // The loading dialog from BaseActivity is shown here and dismissed in onFinish.
        loadingDialog.show();
        PostRequest<BaseResponse<BaseBean>> cancelFollow = OkGo.<BaseResponse<BaseBean>>post("https://server3.example/loveMoney/makeMoneyApi/cancelFollowFans2")
                .params("fanId", guanZhuList.get(position).getFanId());
        cancelFollow.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                BaseResponse<BaseBean> baseBeanBaseResponse = response.body();
                if (baseBeanBaseResponse.getCode() == 200) {

                    ToastUtils.showShort(getApplicationContext(), "取消成功");
                    // The row is removed locally instead of reloading, so page and latestPage are
                    // not changed.
                    guanZhuList.remove(position);

                    // This repeats the empty-state switch from loadPage, so removing the last row
                    // shows imEmpty.
                    if (guanZhuList.size() == 0) {
                        imEmpty.setVisibility(View.VISIBLE);
                        swipeToLoadLayout.setVisibility(View.GONE);
                    } else {
                        imEmpty.setVisibility(View.GONE);
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(getApplicationContext(), baseBeanBaseResponse.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        });
    }
}
