/*
 * Shows a paged list of posts from the server, opens a post's detail screen on tap, and lets a
 * logged-in user like or unlike a post. createView binds the views, reads the list type from the
 * arguments and the user id from preferences, and builds the adapter over the shared items list.
 * initView relies on those fields: it turns on pull-to-refresh, turns on load-more unless the type
 * is "1", and requests a page. loadPage replaces items for page 1 and appends them for later
 * pages, and onLoadMore uses the size of the last page to decide whether to ask for another. The
 * like and unlike calls update the tapped entry in place and redraw the list, without reloading
 * it.
 */
package com.org.lovemoney_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.LoadingDialog;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.LoginActivity;
import com.org.lovemoney_android.activity.TieZiDetailActivity;
import com.org.lovemoney_android.adapter.HomeTieZiAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.TieZiListBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as both the refresh and the load-more listener, so both gestures lead back into
 * loadPage through the shared page counter.
 */
public class TieZiFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    ImageView imEmpty;
    /**
     * Set by ButterKnife in createView and released in onDestroyView, which nulls the three bound
     * views; the request callbacks check for null because a response can arrive after that.
     */
    Unbinder unbinder;
    public LoadingDialog progressDialog;
    PrefsHelper preferences;

    /**
     * One-based page number sent to the server; refresh resets it to 1 and each accepted load-more
     * raises it by one.
     */
    private int page = 1;
    private String listType;
    /**
     * Rows from the most recent successful response, and null until one arrives; onLoadMore reads
     * it to decide whether more pages may exist.
     */
    private List<TieZiListBean.TieZiBean> pageItems;
    /**
     * Backing list shared with the adapter; the click and like handlers index it by adapter
     * position, so it must match what the adapter shows.
     */
    private List<TieZiListBean.TieZiBean> items = new ArrayList<>();
    private HomeTieZiAdapter adapter;
    private String userId;

    /**
     * Stores the type under the "type" argument; createView reads it back and loadPage sends it as
     * the "flag" parameter.
     */
    public static TieZiFragment newInstance(String type) {
        TieZiFragment fragment = new TieZiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_purse_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Needs the arguments bundle that newInstance sets; a fragment built any other way has
        // none here.
        listType = getArguments().getString("type");
        com.lzy.okgo.MyAdd.utils.LogUtils.log("" + listType);
        progressDialog = new LoadingDialog(getActivity());
        preferences = PrefsHelper.getInstance(getContext());
        userId = preferences.getString("USER_ID");
        setupRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the id again on every resume, so a login finished on another screen is used by
        // later requests.
        userId = preferences.getString("USER_ID");
    }

    @Override
    protected void initView() {
        swipeToLoadLayout.setRefreshEnabled(true);
        // Type "1" shows a single page: load-more is disabled and its listener removed, so only
        // refresh can request data.
        if ("1".equals(listType)) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
            swipeToLoadLayout.setOnLoadMoreListener(null);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
            swipeToLoadLayout.setOnLoadMoreListener(this);
        }
        swipeToLoadLayout.setOnRefreshListener(this);
        loadPage(page);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        swipeTarget.setLayoutManager(layoutManager);
        com.lzy.okgo.MyAdd.utils.LogUtils.log("" + items.size());
        adapter = new HomeTieZiAdapter(R.layout.list_item_tiezi, items);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TieZiDetailActivity.class);
                intent.putExtra("articleId", items.get(position).getArticleId());
                startActivity(intent);
            }
        });
        adapter.setZanListener(new HomeTieZiAdapter.OnZanClickListener() {
            @Override
            public void onZanClick(int position) {
                // A user who is not logged in goes to the login screen; otherwise the "yes" flag
                // on the row decides between removing and adding a like.
                if (!preferences.getBoolean("LOGIN_STATE", false)) {
                    LoginActivity.launch(getActivity());
                } else if ("yes".equals(items.get(position).getClickboolean())) {
                    cancelLike(position);
                } else {
                    likeArticle(position);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadPage(final int pageNum) {
        // Asks for 10 rows per page, the same size that onLoadMore compares against to detect the
        // last page.
        PostRequest<BaseResponse<TieZiListBean>> request = OkGo.<BaseResponse<TieZiListBean>>post("https://api.example/loveMoney/makeMoneyApi/getHotArticle")
                .params("page", pageNum)
                .params("flag", listType)
                .params("userId", userId)
                .params("limit", 10);
        request.execute(new DialogCallback<BaseResponse<TieZiListBean>>(getActivity(), false) {
            @Override
            public void onSuccess(final Response<BaseResponse<TieZiListBean>> response) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                final BaseResponse<TieZiListBean> body = response.body();
                final int code = body.getCode();
                if (code == 200) {
                    TieZiListBean data = body.getData();
                    pageItems = data.getDetail();
                    // Page 1 replaces the whole list. If it comes back with zero rows, the empty
                    // image is shown and the list hidden; otherwise the list is shown again.
                    if (pageNum == 1) {
                        items.clear();
                        items.addAll(pageItems);
                        adapter.setNewData(items);
                        if (imEmpty != null && pageItems.size() == 0) {
                            imEmpty.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else if (imEmpty != null) {
                            imEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Later pages are appended, so a second page of 10 after a first of 10
                        // leaves 20 rows in items.
                        items.addAll(pageItems);
                        adapter.setNewData(items);
                    }
                } else {
                    // Any code other than 200 is passed to ErrorHandler and its message shown as a
                    // toast, and the current list is left unchanged.
                    ErrorHandler.handleErrorCode(code, getActivity(), null);
                    ToastUtils.showShort(getContext(), body.getMsg());
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setLoadingMore(false);
                }

            }

            @Override
            public void onFinish() {
                // Stops both spinners here as well, so they are reset even when the request ends
                // without reaching onSuccess.
                super.onFinish();
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });

    }

    @Override
    public void onLoadMore() {
        // With no page loaded yet, the spinner is just stopped. A last page shorter than 10 means
        // the list is finished: 23 posts arrive as 10, 10 and 3, and after the third page 3 < 10
        // ends paging. A full last page of exactly 10 still asks for one more, which may come back
        // empty.
        if (pageItems != null) {
            if (pageItems.size() < 10) {
                ToastUtils.showShort(getContext(), "没有更多数据了");
                swipeToLoadLayout.setLoadingMore(false);
            } else {
                page = page + 1;
                loadPage(page);
            }
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes loadPage replace the list instead of appending to it.
        page = 1;
        loadPage(page);
    }

    private void likeArticle(final int position) {
        // The dialog is dismissed in onFinish whatever the outcome.
        progressDialog.show();
        PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/articleDianzan")
                .params("userId", userId)
                .params("articleId", items.get(position).getArticleId());
        request.execute(new DialogCallback<BaseResponse<BaseBean>>(getActivity(), true) {

            @Override
            public void onSuccess(final Response<BaseResponse<BaseBean>> response) {
                final BaseResponse<BaseBean> body = response.body();
                final int code = body.getCode();
                if (code == 200) {
                    ToastUtils.showShort(getActivity(), "");
                    // Updates the row locally instead of reloading it: the flag becomes "yes" and
                    // the count goes up by one, so 4 likes become 5.
                    TieZiListBean.TieZiBean bean = items.get(position);
                    bean.setClickboolean("yes");
                    bean.setClickNum(bean.getClickNum() + 1);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(getActivity(), body.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });

    }

    private void cancelLike(final int position) {
        progressDialog.show();
        PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/cancelArticleDianzan")
                .params("userId", userId)
                .params("articleId", items.get(position).getArticleId());
        request.execute(new DialogCallback<BaseResponse<BaseBean>>(getActivity(), true) {

            @Override
            public void onSuccess(final Response<BaseResponse<BaseBean>> response) {
                final BaseResponse<BaseBean> body = response.body();
                final int code = body.getCode();
                if (code == 200) {
                    ToastUtils.showShort(getActivity(), "");
                    // Clearing the flag to "" sends the next tap on this row to likeArticle; the
                    // count goes down by one, so 5 likes become 4.
                    TieZiListBean.TieZiBean bean = items.get(position);
                    bean.setClickboolean("");
                    bean.setClickNum(bean.getClickNum() - 1);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(getActivity(), body.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }
}
