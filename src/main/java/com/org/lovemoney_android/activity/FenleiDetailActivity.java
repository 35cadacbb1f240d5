/*
 * Shows a two-column grid of goods loaded page by page from the server, either for a category and
 * menu flag (loadMenuGoods) or for a keyword typed into the search box (searchGoods). onCreate
 * reads the intent's type, ID and title and picks the normal toolbar or the search toolbar. It
 * then wires pull-to-refresh and load-more to this activity and builds the adapter before any
 * request is sent. Both loaders share page, goodList and adapter: page 1 replaces the list and
 * toggles the empty image, while later pages append. onRefresh resets page to 1 and onLoadMore
 * increments it, sending type 2 to the keyword search and every other type to the menu query.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.NoLoadingCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.nanchen.compresshelper.StringUtil;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.FenLeiDetailAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.FeiLeiDetailBean;
import com.org.lovemoney_android.callback.BeanCallback;

import java.util.ArrayList;
import java.util.List;

public class FenleiDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.toobar1)
    Toolbar toobar1;
    @BindView(R.id.ll_bar_back1)
    LinearLayout llBarBack1;
    @BindView(R.id.et_search1)
    EditText etSearch1;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    ImageView imEmpty;
    /**
     * Category id taken from the "ID" extra; it is sent as GoodTypeId with every menu request.
     */
    private String goodTypeId;
    /**
     * The one list shown by the adapter. initRecyclerView runs before this is assigned in
     * onCreate, so the adapter receives it through the setNewData calls in the loaders.
     */
    private List<FeiLeiDetailBean> goodList;
    private FenLeiDetailAdapter adapter;
    /**
     * From the "type" extra, defaulting to 1. Types 1 and 3 load menu goods with flag 1 and 2;
     * type 2 pages through keyword search results.
     */
    private int type;
    /**
     * 1-based page number. A response for page 1 replaces goodList and any later page is appended
     * to it.
     */
    private int page;
    /**
     * Set once in onCreate, so refresh and load-more repeat the same menu query. It stays 0 for
     * type 2.
     */
    private int menuFlag;
    /**
     * Null until the user types. While it is empty, refresh and load-more for type 2 show a prompt
     * instead of searching.
     */
    private String searchKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenlei_detail_activity);
        ButterKnife.bind(this);
        //接收参数
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        goodTypeId = intent.getStringExtra("ID");
        String title = intent.getStringExtra("title");
        // A title equal to the search label switches to search mode: the search toolbar shows, and
        // the list stays hidden behind the empty image until results arrive.
        if (title.equals("搜索")) {
            toobar.setVisibility(View.GONE);
            toobar1.setVisibility(View.VISIBLE);
            imEmpty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        } else {
            toobar1.setVisibility(View.GONE);
            toobar.setVisibility(View.VISIBLE);
            initToolbar(FenleiDetailActivity.this, toobar, title, "");
        }
        //实现话下拉刷新
        swipeToLoadLayout.setOnRefreshListener(this);
        //实现上拉加载更多
        swipeToLoadLayout.setOnLoadMoreListener(this);
        //实现话列表
        initRecyclerView();
        //返回按钮点击
        llBarBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //初始数据条目集合
        goodList = new ArrayList<>();
        //设置起始页从第一页开始
        page = 1;
        // Type 2 sends no request here and waits for search text. Types other than 1, 2 and 3 load
        // nothing at all.
        if (type == 3) {
            menuFlag = 2;
            loadMenuGoods(menuFlag);
        } else if (type == 1) {
            menuFlag = 1;
            loadMenuGoods(menuFlag);
        } else if (type == 2) {
        }
        etSearch1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each text change resets page to 1 and sends a fresh search, so its result
                // replaces the list instead of adding to it.
                searchKeyword = charSequence.toString();
                page = 1;
                searchGoods(searchKeyword, page);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Posts the keyword and pageNo without a loading dialog. onSuccess checks the captured pageNo,
     * not the page field, so a response is handled as the page it asked for. Codes other than 200
     * leave the list as it was, and onFinish still stops both indicators.
     */
    private void searchGoods(String keyword, int pageNo) {
        PostRequest<BaseResponse<List<FeiLeiDetailBean>>> request = OkGo
                .<BaseResponse<List<FeiLeiDetailBean>>>post("https://api.example/loveMoney/makeMoneyApi/searchGoodByName")
                .params("page", pageNo)
                .params("goodTitle", keyword);
        request.execute(new NoLoadingCallback<BaseResponse<List<FeiLeiDetailBean>>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<List<FeiLeiDetailBean>>> response) {
                int code = response.body().getCode();
                if (code == 200) {
                    List<FeiLeiDetailBean> data = response.body().getData();
                    if (pageNo == 1) {
                        goodList.clear();
                        // An empty first page hides the list and shows the empty image. Because
                        // the list was cleared just above, no stale items remain.
                        if (data == null || data.size() == 0) {
                            imEmpty.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else {
                            imEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                            goodList.addAll(data);
                            adapter.setNewData(goodList);
                        }
                    } else {
                        imEmpty.setVisibility(View.GONE);
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                        // A null or empty later page keeps the items already loaded and keeps the
                        // list visible.
                        if (data != null) goodList.addAll(data);
                        adapter.setNewData(goodList);
                    }
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<List<FeiLeiDetailBean>>> response) {
                super.onError(response);
                // Any failure hides the whole list, even when earlier pages are already shown.
                imEmpty.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and after failure, so the indicators stop even for
                // codes other than 200.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

    }

    /**
     * Sends goodTypeId, the current page field and the flag, and shows a dialog through
     * DialogCallback. The page field is read again when the response arrives. For example,
     * onLoadMore sets page to 2 before calling, so the response is appended.
     */
    private void loadMenuGoods(int flag) {
        PostRequest<BaseResponse<List<FeiLeiDetailBean>>> builder = OkGo.<BaseResponse<List<FeiLeiDetailBean>>>post("https://api.example/loveMoney/makeMoneyApi/menuGoodList")
                .params("GoodTypeId", goodTypeId)
                .params("page", page)
                .params("flag", flag);
        builder.execute(new DialogCallback<BaseResponse<List<FeiLeiDetailBean>>>(FenleiDetailActivity.this, false) {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<List<FeiLeiDetailBean>>> response) {
                int code = response.body().getCode();
                if (code == 200) {
                    List<FeiLeiDetailBean> data = response.body().getData();
                    if (page == 1) {
                        goodList.clear();
                        if (data == null || data.size() == 0) {
                            imEmpty.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else {
                            imEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                            goodList.addAll(data);
                            adapter.setNewData(goodList);
                        }
                    } else {
                        imEmpty.setVisibility(View.GONE);
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                        if (data != null) goodList.addAll(data);
                        adapter.setNewData(goodList);
                    }
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<List<FeiLeiDetailBean>>> response) {
                super.onError(response);
                imEmpty.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }


    private void initRecyclerView() {
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        swipeTarget.setLayoutManager(layoutManager);
        // goodList is still null at this point, because onCreate assigns it only after this method
        // returns.
        adapter = new FenLeiDetailAdapter(R.layout.item_feilei_detaol_adapter, goodList);
        swipeTarget.setAdapter(adapter);
        adapter.setClickListener(new BeanCallback() {
            @Override
            public void onBean(BaseBean data) {
                // The cast expects the adapter to pass FeiLeiDetailBean items. The tapped item's
                // goodId is passed to ShopStoreDetailActivity under "goodID".
                FeiLeiDetailBean feiLeiDetailBean = (FeiLeiDetailBean) data;
                String goodId = feiLeiDetailBean.getGoodId();
                Intent intent = new Intent(getApplicationContext(), ShopStoreDetailActivity.class);
                intent.putExtra("goodID", goodId);
                startActivity(intent);
            }
        });
    }

    // Loads the next page
    @Override
    public void onLoadMore() {
        if (type == 2) {
            if (goodList == null) {
                swipeToLoadLayout.setLoadingMore(false);
                return;
            }
            // The check counts the whole accumulated list. If page 1 returns 7 items, a toast
            // appears and page 2 is never requested. If 10 items are loaded and page 2 returns 3,
            // the 13 items still pass this check, so page 3 is requested.
            if (goodList.size() < 10) {
                ToastUtils.showShort(getApplicationContext(), "没有更多数据了");
                swipeToLoadLayout.setLoadingMore(false);
                return;
            }
            // Paging a search needs a keyword. Without one the user is prompted and the load-more
            // indicator stops.
            if (!StringUtil.isEmpty(searchKeyword)) {
                // Incremented first, then passed explicitly to searchGoods.
                page++;
                searchGoods(searchKeyword, page);
            } else {
                ToastUtils.showShort(getApplicationContext(), "请输入搜索商品的名称");
                swipeToLoadLayout.setLoadingMore(false);

            }
        } else {
            if (goodList == null) {
                swipeToLoadLayout.setLoadingMore(false);
                return;
            }
            if (goodList.size() < 10) {
                ToastUtils.showShort(getApplicationContext(), "没有更多数据了");
                swipeToLoadLayout.setLoadingMore(false);
                return;
            }
            // Incremented before the call, because loadMenuGoods reads the page field instead of
            // taking it as an argument.
            page++;
            loadMenuGoods(menuFlag);
        }
    }

    // Reloads from the first page
    @Override
    public void onRefresh() {
        // Reset before both branches, so a later load-more starts again from page 2.
        page = 1;
        if (type == 2) {
            if (!StringUtil.isEmpty(searchKeyword)) {
                searchGoods(searchKeyword, page);
            } else {
                ToastUtils.showShort(getApplicationContext(), "请输入搜索商品的名称");

            }
        } else {
            loadMenuGoods(menuFlag);
        }
        // Stops the refresh indicator right away. The request callbacks stop it again when they
        // finish.
        swipeToLoadLayout.setRefreshing(false);
    }

}
