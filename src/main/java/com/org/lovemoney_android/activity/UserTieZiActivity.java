/*
 * Shows one user's posts in a paged pull-to-refresh list, with that user's avatar and name in a
 * header row, and lets the logged-in viewer like or unlike a post. onCreate reads the user from
 * intent extras, builds the header and adapter, and loads page 1. onRefresh resets to page 1 and
 * onLoadMore moves to the next page, both through loadPage. loadPage replaces articleList on page
 * 1 and appends to it on later pages. The last page received, kept in articles, decides whether
 * more pages are requested; likeArticle and cancelLike update one item in articleList after the
 * server confirms.
 */
package com.org.lovemoney_android.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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
import com.org.lovemoney_android.adapter.HomeTieZiAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.TieZiListBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserTieZiActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    View imEmpty;
    /**
     * Number of the page to request next; onRefresh sets it back to 1 and onLoadMore increments
     * it.
     */
    private int page = 1;

    private String userHeader;
    private String userName;
    /**
     * Whose posts are listed; 0 when the intent carries no "userId" extra.
     */
    private int userId;

    /**
     * Last page returned by the server; null until the first successful load, and its size decides
     * whether onLoadMore asks for more.
     */
    ArrayList<TieZiListBean.TieZiBean> articles;
    /**
     * Backing list handed to the adapter, holding all loaded pages in order; adapter positions run
     * one ahead of its indexes because of the header row.
     */
    private List<TieZiListBean.TieZiBean> articleList = new ArrayList<>();
    private HomeTieZiAdapter adapter;
    PrefsHelper spUtils;
    private View headerView;
    CircleImageView headerImage;
    TextView headerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiezi_huifu_layout);

        userId = getIntent().getIntExtra("userId",0);
        userName = getIntent().getStringExtra("userName");
        userHeader = getIntent().getStringExtra("userHeader");

        spUtils = PrefsHelper.getInstance(getApplicationContext());
        // Binding must come before initToolbar, since toobar is one of the bound fields.
        ButterKnife.bind(this);
        initToolbar(this, toobar, userName, "");
        headerView = LayoutInflater.from(this).inflate(R.layout.top_user_tiezi, null);
        headerImage = headerView.findViewById(R.id.civ_header);
        headerName = headerView.findViewById(R.id.tv_name);
        // A null or empty avatar URL falls back to the default header drawable.
        if (!TextUtils.isEmpty(userHeader)) {
            Glide.with(this)
                    .load(userHeader)
                    .into(headerImage);
        } else {
            headerImage.setImageResource(R.drawable.def_header);
        }
        headerName.setText(userName);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        swipeTarget.setLayoutManager(manager);
        adapter = new HomeTieZiAdapter(R.layout.list_item_tiezi, articleList);
        // With the header added, adapter position 0 is the header and posts start at position 1.
        adapter.addHeaderView(headerView);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter.setZanListener(new HomeTieZiAdapter.OnZanClickListener() {
            @Override
            public void onZanClick(int position) {
                // A viewer who is not logged in is sent to login and no like request is made.
                if (!spUtils.getBoolean("LOGIN_STATE", false)) {
                    LoginActivity.launch(UserTieZiActivity.this);
                } else {
                    // position-1 turns the adapter position into an articleList index, e.g.
                    // tapping the first post gives position 1 and index 0; "yes" means already
                    // liked, so the tap cancels the like.
                    if("yes".equals(articleList.get(position-1).getClickboolean())){
                        cancelLike(position-1);
                    } else {
                        likeArticle(position-1);
                    }
                }
            }
        });
        loadPage(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // A full page is taken to be 10 posts; if the last page had fewer, e.g. 7, no request is
        // sent, page stays the same, and the load-more indicator is stopped.
        if (articles == null || articles.size() < 10) {
            ToastUtils.showShort(UserTieZiActivity.this, "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            page++;
            loadPage(page);
        }

    }

    /**
     * The parameter hides the field; the callback captures this value to decide between replacing
     * and appending.
     */
    private void loadPage(final int page) {
        OkGo.<BaseResponse<TieZiListBean>>post("https://server3.appserver.example/loveMoney/makeMoneyApi/getMineActicle")
                .params("page", page)
                .params("userId", userId)
                .execute(new DialogCallback<BaseResponse<TieZiListBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<TieZiListBean>> response) {
                        // Both indicators are stopped before the code is checked, so they stop on
                        // every successful response, error codes included.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        BaseResponse<TieZiListBean> body = response.body();
                        int code = body.getCode();
                        if (code == 200) {
                            TieZiListBean data = body.getData();
                            articles = (ArrayList<TieZiListBean.TieZiBean>) data.getDetail();
                            // A first page replaces the list; an empty one shows the empty image
                            // and hides the list, and a non-empty one shows the list again.
                            if (page == 1) {
                                articleList.clear();
                                articleList.addAll(articles);
                                adapter.setNewData(articleList);
                                if (articles.size() == 0) {
                                    imEmpty.setVisibility(View.VISIBLE);
                                    swipeToLoadLayout.setVisibility(View.GONE);
                                } else {
                                    imEmpty.setVisibility(View.GONE);
                                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later pages are appended to what is already loaded; an empty
                                // page adds nothing.
                                articleList.addAll(articles);
                                adapter.setNewData(articleList);
                            }
                        } else {
                            // On a non-200 code the list is left unchanged; the code goes to the
                            // shared error handler and the server message is toasted.
                            ErrorHandler.handleErrorCode(code, UserTieZiActivity.this, null);
                            ToastUtils.showShort(UserTieZiActivity.this, body.getMsg());
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    private void likeArticle(final int position){
        // The dialog is shown here and dismissed in onFinish, which OkGo calls after success or
        // failure, so it always closes.
        loadingDialog.show();
        OkGo.<BaseResponse<BaseBean>>post("https://server3.appserver.example/loveMoney/makeMoneyApi/articleDianzan")
                .params("userId", spUtils.getString("USER_ID"))
                .params("articleId", articleList.get(position).getArticleId())
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> body = response.body();
                        int code = body.getCode();
                        if(code== 200){
                            ToastUtils.showShort(UserTieZiActivity.this,"点赞成功");
                            // position is the articleList index captured when the request started;
                            // on success the post is marked liked and its count rises by one, e.g.
                            // 4 to 5, and the whole list is redrawn.
                            TieZiListBean.TieZiBean tieZiBean = articleList.get(position);
                            tieZiBean.setClickboolean("yes");
                            tieZiBean.setClickNum(tieZiBean.getClickNum()+1);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(UserTieZiActivity.this,body.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void cancelLike(final int position){
        // Mirrors likeArticle: the same dialog handling, with the like-cancelling endpoint.
        loadingDialog.show();
        OkGo.<BaseResponse<BaseBean>>post("https://server3.appserver.example/loveMoney/makeMoneyApi/cancelArticleDianzan")
                .params("userId", spUtils.getString("USER_ID"))
                .params("articleId", articleList.get(position).getArticleId())
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> body = response.body();
                        int code = body.getCode();
                        if(code== 200){
                            ToastUtils.showShort(UserTieZiActivity.this,"取消成功");
                            TieZiListBean.TieZiBean tieZiBean = articleList.get(position);
                            // On success the post is marked not liked and its count drops by one,
                            // e.g. 5 to 4.
                            tieZiBean.setClickboolean("no");
                            tieZiBean.setClickNum(tieZiBean.getClickNum()-1);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(UserTieZiActivity.this,body.getMsg());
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
