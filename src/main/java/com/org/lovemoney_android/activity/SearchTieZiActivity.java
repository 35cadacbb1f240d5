/*
 * Shows the posts of one theme that match a search text and lets a logged-in user like or unlike
 * each one. onCreate reads themeId from the launching intent and the saved user id, wires the
 * adapter to the shared tieZiList, and runs a first search; the search button runs it again with
 * the typed text. A search result refills tieZiList in place, and the like and unlike calls change
 * the entry at the tapped position and redraw. Row positions, the adapter's data and tieZiList
 * must therefore stay in step. Tapping the like control while logged out opens the login screen
 * instead.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.HomeTieZiAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.TieZiListBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchTieZiActivity extends BaseActivity {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    View imEmpty;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Read again in onResume, so a user id saved while this screen was in the background is sent
     * with later requests.
     */
    private String userId;

    PrefsHelper prefs;
    private HomeTieZiAdapter adapter;
    /**
     * Stays 0 when the intent carries no "themeId" extra; it is sent with every search.
     */
    private int themeId=0;
    /**
     * The one backing list shared with the adapter. It is cleared and refilled, never replaced, so
     * click handlers and callbacks index the rows the adapter shows.
     */
    private List<TieZiListBean.TieZiBean> tieZiList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__search_tiezi);
        themeId = getIntent().getIntExtra("themeId",0);
        // Must follow setContentView, because binding looks views up in the inflated layout, and
        // must come before the views below are used.
        ButterKnife.bind(this);

        prefs = PrefsHelper.getInstance(getApplicationContext());
        userId = prefs.getString("USER_ID");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new HomeTieZiAdapter(R.layout.list_item_tiezi, tieZiList);
        swipeTarget.setAdapter(adapter);

        //禁用刷新和上拉加载
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Both pull gestures are off, so the list only changes through searchArticles.
        swipeToLoadLayout.setRefreshEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchTieZiActivity.this, TieZiDetailActivity.class);
                // position indexes tieZiList directly; this holds because setNewData is given this
                // same list.
                intent.putExtra("articleId", tieZiList.get(position).getArticleId());
                startActivity(intent);
            }
        });

        adapter.setZanListener(new HomeTieZiAdapter.OnZanClickListener() {
            @Override
            public void onZanClick(int position) {
                boolean loginState = prefs.getBoolean("LOGIN_STATE", false);
                if(loginState){
                    // "yes" marks a post the user has liked, so tapping it unlikes. Any other
                    // value, null included, likes it; calling equals on the literal avoids a null
                    // dereference.
                    if("yes".equals(tieZiList.get(position).getClickboolean())){
                        cancelLike(position);
                    }else {
                        likeArticle(position);
                    }
                }else {
                    LoginActivity.launch(SearchTieZiActivity.this);
                }
            }
        });

        // The first load sends an empty search text together with themeId and userId.
        searchArticles("");
        setStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = prefs.getString("USER_ID");
    }

    @OnClick({R.id.ll_bar_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.tv_search:
                searchArticles(et_search.getText().toString());
                break;
        }
    }

    /**
     * 帖子点赞
     */
    private void likeArticle(final int position) {
        // Shown before the request and dismissed in onFinish, which OkGo calls after either
        // success or error.
        loadingDialog.show();
        OkGo.<BaseResponse<BaseBean>>post("https://server3.example/loveMoney/makeMoneyApi/articleDianzan")
                .params("userId", userId)
                .params("articleId", tieZiList.get(position).getArticleId())
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this,true) {

                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> body = response.body();
                        // Only code 200 counts as success. Any other code shows the server message
                        // and leaves the local like state unchanged.
                        if (body.getCode() == 200) {
                            //点赞状态改变
                            ToastUtils.showShort(SearchTieZiActivity.this, "");
                            TieZiListBean.TieZiBean article = tieZiList.get(position);
                            article.setClickboolean("yes");
                            // The row is updated locally instead of reloading. For example,
                            // clickNum 5 becomes 6 with the flag "yes", so the next tap on this
                            // row goes to cancelLike.
                            article.setClickNum(article.getClickNum() + 1);
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.showShort(SearchTieZiActivity.this,body.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        SearchTieZiActivity.this.loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 取消帖子点赞
     */
    private void cancelLike(final int position) {
        loadingDialog.show();
        OkGo.<BaseResponse<BaseBean>>post("https://server3.example/loveMoney/makeMoneyApi/cancelArticleDianzan")
                .params("userId", userId)
                .params("articleId", tieZiList.get(position).getArticleId())
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> body = response.body();
                        if (body.getCode() == 200) {
                            //点赞状态改变
                            ToastUtils.showShort(SearchTieZiActivity.this, "");

                            TieZiListBean.TieZiBean article = tieZiList.get(position);
                            // Any value other than "yes" reads as not liked, so the next tap goes
                            // back to likeArticle. The count drops by one, for example 6 to 5.
                            article.setClickboolean("");
                            article.setClickNum(article.getClickNum() - 1);
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.showShort(SearchTieZiActivity.this,body.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        SearchTieZiActivity.this.loadingDialog.dismiss();
                    }
                });
    }


    private void searchArticles(String content) {
        OkGo.<BaseResponse<TieZiListBean>>post("https://server3.example/loveMoney/makeMoneyApi/getArticleByName")
                .params("content", content)
                .params("themeId", themeId)
                .params("userId", userId)
                .execute(new DialogCallback<BaseResponse<TieZiListBean>>(this, false) {

                    @Override
                    public void onSuccess(Response<BaseResponse<TieZiListBean>> response) {
                        // Any refresh or load-more indicator is cleared first, even though both
                        // gestures are disabled.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);

                        BaseResponse<TieZiListBean> body = response.body();
                        int code = body.getCode();
                        if (code == 200) {
                            List<TieZiListBean.TieZiBean> detail = body.getData().getDetail();
                            // A null detail leaves the previous rows in place, but the empty view
                            // below still replaces them on screen.
                            if (detail != null) {

                                tieZiList.clear();
                                tieZiList.addAll(detail);
                                // Passing tieZiList itself keeps the adapter bound to the same
                                // list instance the click handlers read.
                                adapter.setNewData(tieZiList);
                            }

                            // With 0 posts the empty image shows and the list hides; with 3 posts
                            // it is the other way round.
                            if (detail == null || detail.size() == 0) {
                                imEmpty.setVisibility(View.VISIBLE);
                                swipeToLoadLayout.setVisibility(View.GONE);
                            } else {
                                imEmpty.setVisibility(View.GONE);
                                swipeToLoadLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Non-200 codes go to ErrorHandler first, and then the server message
                            // is shown; the list stays as it was.
                            ErrorHandler.handleErrorCode(code, SearchTieZiActivity.this,null);
                            ToastUtils.showShort(SearchTieZiActivity.this, body.getMsg());
                        }
                    }
                });

    }
}
