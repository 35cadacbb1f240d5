/*
 * Shows a paged list of posts for one theme, with pull-to-refresh, load-more and a like/unlike
 * toggle on each item. The theme id and name come from the launching Intent. onResume resets to
 * page 1 and reloads, so the list refreshes every time the screen comes back to the foreground.
 * loadArticles is the single loader: page 1 replaces the shared articles list and later pages
 * append to it, while pageArticles keeps the last page so onLoadMore can judge whether another
 * page may exist. Like and unlike results change the matching item in articles in place and redraw
 * the adapter.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.HomeTieZiAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.TieZiListBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class ThemeTieZiActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    View imEmpty;
    @BindView(R.id.tv_big_title)
    TextView tv_big_title;
    private HomeTieZiAdapter adapter;
    /**
     * The one list shared by the adapter and every click handler; adapter positions index straight
     * into it, so it must keep the order the adapter shows.
     */
    private List<TieZiListBean.TieZiBean> articles = new ArrayList<>();
    /**
     * Current page, counted from 1; onResume and onRefresh reset it to 1 and onLoadMore increments
     * it.
     */
    private int page = 1;
    /**
     * Last page returned by the server; it stays null until the first successful load, and null
     * makes onLoadMore report that there is no more data.
     */
    ArrayList<TieZiListBean.TieZiBean> pageArticles;
    PrefsHelper prefs;
    private String userId;
    private String themeName;
    private int themeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__theme_tiezi);
        ButterKnife.bind(this);
        setStatusBar();
        prefs = PrefsHelper.getInstance(getApplicationContext());
        // Read here and again in onResume, so a login finished on another screen is picked up
        // before the reload sends the id.
        userId = prefs.getString("USER_ID");
        // Defaults to 0 when the launcher passes no themeId.
        themeId = getIntent().getIntExtra("themeId",0);
        themeName = getIntent().getStringExtra("themeName");
        tv_big_title.setText(themeName);
        //给recycler加载器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(layoutManager);
        // The adapter gets the same articles instance that loadArticles later clears and refills.
        adapter = new HomeTieZiAdapter(R.layout.list_item_tiezi, articles);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setRefreshEnabled(true);//开启下拉刷新
        swipeToLoadLayout.setOnLoadMoreListener(this);//设置上啦加载监听
        swipeToLoadLayout.setOnRefreshListener(this);//设置下拉刷新监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ThemeTieZiActivity.this,TieZiDetailActivity.class);
                // position is used directly on articles, relying on the adapter showing that list
                // unchanged.
                intent.putExtra("articleId", articles.get(position).getArticleId());
                startActivity(intent);
            }
        });

        adapter.setZanListener(new HomeTieZiAdapter.OnZanClickListener() {
            @Override
            public void onZanClick(int position) {
                //判断是否已经登录了
                boolean loginSate = prefs.getBoolean("LOGIN_STATE", false);
                if (!loginSate){
                    LoginActivity.launch(ThemeTieZiActivity.this);
                    return;
                }
                // Only the exact string "yes" counts as already liked; any other value, null
                // included, sends a like request instead.
                if ("yes".equals(articles.get(position).getClickboolean())) {
                    //已经点过赞
                    unlikeArticle(position);
                } else {
                    likeArticle(position);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = prefs.getString("USER_ID");
        // Every return to the screen, including the first show after onCreate, restarts from page
        // 1 and drops any appended pages.
        page = 1;
        loadArticles(page);
    }

    @OnClick({R.id.iv_black, R.id.tv_search, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_black:
                finish();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(ThemeTieZiActivity.this, SearchTieZiActivity.class);
                intent.putExtra("themeId",themeId);
                startActivity(intent);
                break;
            case R.id.iv_add:
                Intent publishIntent = new Intent(ThemeTieZiActivity.this,PublishTieZiActivity.class);
                publishIntent.putExtra("themeId",themeId);
                publishIntent.putExtra("themeName",themeName);
                startActivity(publishIntent);
                break;
        }
    }
    /**
     * Posts page, themeId and userId. The final page parameter, not the field, decides in the
     * callback whether results replace or append.
     */
    private void loadArticles(final int page) {
        PostRequest<BaseResponse<TieZiListBean>> tieziListRequest = OkGo.<BaseResponse<TieZiListBean>>post("https://server3.api.example/loveMoney/makeMoneyApi/getArticleByTheme")
                .params("page", page)
                .params("themeId",themeId)
                .params("userId", userId);
        tieziListRequest.execute(new DialogCallback<BaseResponse<TieZiListBean>>(ThemeTieZiActivity.this, false) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<TieZiListBean>> response) {
                // Both indicators are stopped before the code is checked, so the spinner also ends
                // when the server reports an error.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                BaseResponse<TieZiListBean> body = response.body();
                int code = body.getCode();
                if (code == 200) {
                    TieZiListBean dataBean = body.getData();
                    // The cast relies on getDetail returning an ArrayList at runtime.
                    pageArticles = (ArrayList) dataBean.getDetail();

                    // Page 1 replaces the list and switches the placeholder: zero results hide the
                    // swipe layout and show imEmpty, and any results do the reverse.
                    if (page == 1) {
                        articles.clear();
                        articles.addAll(pageArticles);
                        adapter.setNewData(articles);
                        if (pageArticles.size() == 0) {
                            imEmpty.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else {
                            imEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //加载更多，追加数据
                        articles.addAll(pageArticles);
                        // Appended pages never touch the placeholder, so it keeps the state the
                        // first page left.
                        adapter.setNewData(articles);
                    }
                } else {
                    // A non-200 code leaves articles unchanged; the code goes to ErrorHandler and
                    // the server message is shown as a toast.
                    ErrorHandler.handleErrorCode(code, ThemeTieZiActivity.this, null);
                    ToastUtils.showShort(ThemeTieZiActivity.this, body.getMsg());
                }
            }
        });
    }

    //上拉加载更多
    @Override
    public void onLoadMore() {
        // A page with fewer than 10 items counts as the last one. For example, a first page of 7
        // posts stops loading here, while exactly 10 posts leads to a request for page 2.
        if (pageArticles == null || pageArticles.size() < 10) {//返回的数据没有下一页则提示没有更多了
            ToastUtils.showShort(ThemeTieZiActivity.this, "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            // page is raised before the request, and loadArticles gets the new value.
            page++;//页数自增
            loadArticles(page);
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        page = 1;
        loadArticles(page);
    }

    /**
     * Likes the article at position. On code 200 the local item is marked "yes" and its count goes
     * up by one (4 becomes 5) without refetching the list.
     */
    private void likeArticle(final int position) {
        // Shown here and dismissed in onFinish, which runs after success or failure.
        loadingDialog.show();
        OkGo.<BaseResponse<BaseBean>>post("https://server3.api.example/loveMoney/makeMoneyApi/articleDianzan").
                params("userId", userId).params("articleId", articles.get(position).getArticleId()).
                execute(new DialogCallback<BaseResponse<BaseBean>>(ThemeTieZiActivity.this, true) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> result = response.body();
                        if (result.getCode() == 200) {
                            ToastUtils.showShort(ThemeTieZiActivity.this, "");
                            //赞数量加一，并标记为已赞
                            TieZiListBean.TieZiBean article = articles.get(position);
                            article.setClickboolean("yes");
                            article.setClickNum(article.getClickNum() + 1);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(ThemeTieZiActivity.this, result.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();//关掉进度框
                    }
                });
    }

    /**
     * Unlikes the article at position. On code 200 the mark is cleared and the count goes down by
     * one (5 becomes 4) without refetching the list.
     */
    private void unlikeArticle(final int position) {
        loadingDialog.show();
        OkGo.<BaseResponse<BaseBean>>post("https://server3.api.example/loveMoney/makeMoneyApi/cancelArticleDianzan").
                params("userId", userId).params("articleId", articles.get(position).getArticleId()).
                execute(new DialogCallback<BaseResponse<BaseBean>>(ThemeTieZiActivity.this, true) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> result = response.body();
                        if (result.getCode() == 200) {
                            ToastUtils.showShort(ThemeTieZiActivity.this, "");
                            //赞数量减一，并取消已赞标记
                            TieZiListBean.TieZiBean article = articles.get(position);
                            // Any value other than "yes" makes the next tap send a like again.
                            article.setClickboolean("");
                            article.setClickNum(article.getClickNum() - 1);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(ThemeTieZiActivity.this, result.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();//关掉进度框
                    }
                });
    }
}
