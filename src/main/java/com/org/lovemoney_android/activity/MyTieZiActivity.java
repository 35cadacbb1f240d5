/*
 * Lists the user's own posts ten at a time. From the list the user can open a post's detail
 * screen, like or unlike it, or delete it after confirming in a dialog. loadPage fetches one page
 * for the stored user id. Page 1 replaces the list and decides between the list and the empty
 * image; later pages are appended. The adapter, the click handlers and the like, unlike and delete
 * requests all share articles and address items by adapter position, then refresh the adapter.
 * Each of those three requests shows the inherited loadingDialog before sending and dismisses it
 * when the request finishes.
 */
package com.org.lovemoney_android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.org.lovemoney_android.adapter.MyTieZiAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.TieZiListBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class MyTieZiActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    View imEmpty;
    private String userId;
    /**
     * Number of the last page requested. It starts at 1, onLoadMore increments it and onRefresh
     * resets it.
     */
    private int page = 1;
    private MyTieZiAdapter adapter;
    /**
     * Holds only the items from the most recent successful response, not everything loaded so far;
     * onLoadMore reads its size to decide whether another page exists.
     */
    private List<TieZiListBean.TieZiBean> fetchedList;
    /**
     * Everything loaded so far. The same list object is handed to the adapter in onCreate and
     * again on every setNewData call, so positions in the adapter are indexes into this list.
     */
    private List<TieZiListBean.TieZiBean> articles = new ArrayList<TieZiListBean.TieZiBean>();
    /**
     * Replaced with a new dialog each time showDeleteDialog runs.
     */
    private AlertDialog deleteDialog;
    private View deleteDialogView;
    private TextView deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_activitty);
        ButterKnife.bind(this);

        initToolbar(this, toobar, "我的发帖", "");

        // Read once here and sent with the list, like and unlike requests.
        userId = PrefsHelper.getInstance(getApplicationContext()).getString("USER_ID");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        adapter = new MyTieZiAdapter(R.layout.list_item_tiezi, articles);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyTieZiActivity.this, TieZiDetailActivity.class);
                // position indexes articles directly, which holds because the adapter displays
                // that same list.
                intent.putExtra("articleId", articles.get(position).getArticleId());
                startActivity(intent);
            }
        });
        // Refresh is switched on explicitly; load-more is left at the layout's default.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        adapter.setListener(new MyTieZiAdapter.OnTieZiActionListener() {
            @Override
            public void onLikeClick(int position) {
                // The post's clickboolean picks the request: "yes" sends an unlike, and any other
                // value, including null, sends a like.
                if("yes".equals(articles.get(position).getClickboolean())) {
                    cancelLike(position);
                } else {
                    likeArticle(position);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Deletion is not sent yet; the dialog's button triggers it.
                showDeleteDialog(position);
            }
        });

        // The first page loads as soon as the screen is created, without any pull gesture;
        // onRefresh repeats this from page 1.
        loadPage(page);
    }

    /**
     * pageNum is final so the callback can tell a first-page load from an appended one, even after
     * page has moved on.
     */
    private void loadPage(final int pageNum) {
        OkGo.<BaseResponse<TieZiListBean>>post("https://api.example/loveMoney/makeMoneyApi/getMineActicle")
                .params("page", pageNum)
                .params("userId", userId)
                .params("limit", 10)
                .execute(new DialogCallback<BaseResponse<TieZiListBean>>(this, false) {
                    // server response
                    @Override
                    public void onSuccess(Response<BaseResponse<TieZiListBean>> response) {
                        // Both indicators are stopped before the code check, so whichever gesture
                        // started the request ends even when the server returns an error code.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);

                        BaseResponse<TieZiListBean> body = response.body();
                        int errCode = body.getCode();
                        if(errCode == 200) {
                            TieZiListBean data = body.getData();
                            fetchedList = data.getDetail();
                            // Page 1 clears and replaces the list. Only on this path is the empty
                            // image shown or hidden, so an empty later page leaves the view as it
                            // was.
                            if(pageNum == 1) {
                                articles.clear();
                                articles.addAll(fetchedList);
                                adapter.setNewData(articles);
                                if(fetchedList.size() == 0) {
                                    imEmpty.setVisibility(View.VISIBLE);
                                    swipeToLoadLayout.setVisibility(View.GONE);
                                } else {
                                    imEmpty.setVisibility(View.GONE);
                                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later pages append: after pages 1 and 2 with 10 items each,
                                // articles holds 20.
                                articles.addAll(fetchedList);
                                adapter.setNewData(articles);
                            }
                        } else {
                            // On an error code the list and fetchedList stay unchanged, and the
                            // server's message is shown.
                            ErrorHandler.handleErrorCode(errCode, MyTieZiActivity.this, null);
                            ToastUtils.showShort(MyTieZiActivity.this, body.getMsg());
                        }
                    }
                });
    }

    // load the next page
    @Override
    public void onLoadMore() {
        // A page shorter than the limit of 10 means there is nothing more. For example, if the
        // last load returned 4 items, no request is sent and only the indicator is stopped. A null
        // fetchedList means no page has loaded successfully yet.
        if(fetchedList == null || fetchedList.size() < 10) {
            ToastUtils.showShort(this, "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            // The counter moves on as soon as the request is sent.
            page = page + 1;
            loadPage(page);
        }
    }

    // reload from the first page
    @Override
    public void onRefresh() {
        // Going back to page 1 makes the response clear and replace articles.
        page = 1;
        loadPage(page);
    }

    private void likeArticle(final int position) {
        // loadingDialog comes from BaseActivity and stays up until onFinish.
        loadingDialog.show();
        OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/articleDianzan")
                .params("userId", userId)
                .params("articleId", articles.get(position).getArticleId())
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> body = response.body();
                        int errCode = body.getCode();
                        if(errCode == 200) {
                            ToastUtils.showShort(MyTieZiActivity.this, "点赞成功");
                            // The local item is updated in place instead of reloading. A post with
                            // 5 likes shows 6 and switches to "yes", so the next tap on it sends
                            // an unlike.
                            TieZiListBean.TieZiBean article = articles.get(position);
                            article.setClickboolean("yes");
                            article.setClickNum(article.getClickNum() + 1);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(MyTieZiActivity.this, body.getMsg());
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissed in onFinish rather than in onSuccess, so the dialog also
                        // closes when the request fails.
                        MyTieZiActivity.this.loadingDialog.dismiss();
                    }
                });
    }

    private void cancelLike(final int position) {
        loadingDialog.show();
        OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/cancelArticleDianzan")
                .params("userId", userId)
                .params("articleId", articles.get(position).getArticleId())
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> body = response.body();
                        int errCode = body.getCode();
                        if(errCode == 200) {
                            ToastUtils.showShort(MyTieZiActivity.this, "取消成功");
                            TieZiListBean.TieZiBean article = articles.get(position);
                            // This mirrors a like: "no" plus a count one lower, so a post at 6
                            // goes back to 5 and the next tap likes it again.
                            article.setClickboolean("no");
                            article.setClickNum(article.getClickNum() - 1);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(MyTieZiActivity.this, body.getMsg());
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        MyTieZiActivity.this.loadingDialog.dismiss();
                    }
                });
    }

    private void deleteArticle(final int position) {
        loadingDialog.show();
        // Only the article id is sent; this request carries no user id.
        OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/deleteMineActicle")
                .params("articleId", articles.get(position).getArticleId())
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> body = response.body();
                        int errCode = body.getCode();
                        if(errCode == 200) {
                            ToastUtils.showShort(MyTieZiActivity.this, "删除成功");
                            // Removing the item shifts every later item down by one position. Once
                            // the last post is gone, the empty image replaces the list.
                            articles.remove(position);
                            adapter.notifyDataSetChanged();
                            if(articles.size() == 0) {
                                imEmpty.setVisibility(View.VISIBLE);
                                swipeToLoadLayout.setVisibility(View.GONE);
                            } else {
                                imEmpty.setVisibility(View.GONE);
                                swipeToLoadLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.showShort(MyTieZiActivity.this, body.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        MyTieZiActivity.this.loadingDialog.dismiss();
                    }
                });
    }

    private void showDeleteDialog(final int position) {
        // A new view and dialog are built on every call, and the button's listener captures the
        // position passed to this call.
        deleteDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_del_layout, null);
        deleteButton = deleteDialogView.findViewById(R.id.tv_del);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation closes before deleteArticle shows its loading dialog.
                deleteDialog.dismiss();
                deleteArticle(position);
            }
        });
        deleteDialog = new AlertDialog.Builder(this).setView(deleteDialogView).create();
        deleteDialog.show();
    }
}
