/*
 * Shows a shop home screen: a header with a rotating banner and a category grid sits above a paged
 * list of goods inside a pull-to-refresh, pull-to-load-more layout. Three POST requests fill it.
 * Banners and menus rebuild their header widgets when the response code is 200, while each goods
 * page either replaces or extends one shared goods list that is handed to the adapter again. The
 * page field drives paging: refresh, loadData and an event with value 1 reset it to 1, and
 * load-more advances it only after a full page. A scroll listener fades the top bar in as the list
 * moves, and taps on banners, menu cells, goods and the two category entries each start another
 * activity.
 */
package com.org.lovemoney_android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.NoLoadingCallback;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.FenleiDetailActivity;
import com.org.lovemoney_android.activity.MainActivity;
import com.org.lovemoney_android.activity.ShopStoreDetailActivity;
import com.org.lovemoney_android.activity.WebViewActivity;
import com.org.lovemoney_android.adapter.ShopStoreAdapter;
import com.org.lovemoney_android.adapter.ShopStoreGridViewAdapter;
import com.org.lovemoney_android.adapter.ShopStoreRollPagerAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.ShopStoreBannerBean;
import com.org.lovemoney_android.bean.ShopStoreGoodListBean;
import com.org.lovemoney_android.bean.ShopStoreMenuBean;
import com.org.lovemoney_android.callback.BeanCallback;
import com.org.lovemoney_android.event.QuantityValue;
import com.org.lovemoney_android.event.ValueBase;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.view.MyGridView;
import com.pelvolix.dianchuang.tworecyclerview.TwoRecyclerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with the default EventBus from onCreate to onDestroy, and acts as the swipe layout's
 * listener for both refresh and load-more.
 */
public class ShopStoreFragmeng extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Page of the latest goods request. The goods callback reads this field, not its argument,
     * when the response arrives, so 1 means replace the list and anything higher means append.
     */
    private int page = 1;
    private View headerView;
    private LinearLayoutManager layoutManager;
    Unbinder unbinder;
    /**
     * Items from the most recent successful goods page, or null before the first one. onLoadMore
     * uses its size to decide whether another page exists.
     */
    private List<ShopStoreGoodListBean.DetailBean> pageGoods;
    private ShopStoreAdapter adapter;
    /**
     * Every goods item shown so far, created in initRecyclerView and passed whole to the adapter
     * after each success.
     */
    private List<ShopStoreGoodListBean.DetailBean> goods;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.ll_top)
    View llTop;
    @BindView(R.id.im_empty)
    View imEmpty;

    /**
     * Taken from the header view by findViewById rather than by ButterKnife, so unbind does not
     * clear it.
     */
    RollPagerView rollPager;
    private MyGridView menuGrid;
    private ShopStoreRollPagerAdapter rollPagerAdapter;
    private int headerHeight;
    private EventBus eventBus;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in the view callbacks keeps upDate subscribed while the
        // view is destroyed and rebuilt.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_shop_store_fragment, container, false);
        // The header is inflated without a parent, so its layout params are set by hand;
        // initRecyclerView later adds it to the adapter as a header.
        headerView = getLayoutInflater().inflate(R.layout.item_shop_store_header, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rollPager = headerView.findViewById(R.id.roll_pager);
        menuGrid = headerView.findViewById(R.id.my_gv);
        // Binding must come before the next line and the other uses of llTop and viewTop, because
        // it is what fills those fields.
        unbinder = ButterKnife.bind(this, view);
        // The top bar starts fully transparent; after that only the scroll listener changes its
        // alpha.
        llTop.setAlpha(0.0f);
        // Zero-size UNSPECIFIED specs measure the detached header at its natural size. If that
        // still yields 0, a height of 500 is used.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        headerView.measure(widthSpec, heightSpec);
        headerHeight = headerView.getMeasuredHeight();
        if (headerHeight == 0) {
            headerHeight = 500;
        }
        // viewTop is hidden when MainActivity reports a navigation bar and shown otherwise.
        if (MainActivity.hasNavigationBar(getActivity().getWindowManager())) {
            viewTop.setVisibility(View.GONE);
        } else {
            viewTop.setVisibility(View.VISIBLE);
        }
        // The top bar and the header's entry view share one click handler.
        setupCategoryEntry(llTop);
        setupCategoryEntry(headerView.findViewById(R.id.nac_layout1));
        return view;
    }

    @Override
    protected void initView() {
        page = 1;
        loadGoods(page);
        loadMenus();
        loadBanners();
        if (swipeToLoadLayout != null) {
            initRecyclerView();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        page = 1;
        loadGoods(page);
    }

    /**
     * Gives the grid adapter the screen width along with the server's menu list, and wires clicks
     * by position.
     */
    private void setupMenu(MyGridView menuGrid, final List<ShopStoreMenuBean> menuList) {
        menuGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        menuGrid.setAdapter(new ShopStoreGridViewAdapter(getContext(), menuList, width));

        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell is a catch-all entry. With 8 items, position 7 opens the two-level
                // list screen with a URL extra, while positions 0 to 6 open the category detail
                // with type 1 and that item's type id and title. An empty list matches no
                // position.
                if (position == menuList.size() - 1) {
                    Intent intent = new Intent(getContext(), TwoRecyclerActivity.class);
                    intent.putExtra("url", "https://server3.shop.example/loveMoney/makeMoneyApi/goodTypeList");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), FenleiDetailActivity.class);
                    ShopStoreMenuBean bean = menuList.get(position);
                    String title = bean.getHomemenuTitle();
                    String goodTypeId = bean.getGood_type_id();
                    intent.putExtra("type", 1);
                    intent.putExtra("ID", goodTypeId);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a new adapter for each banner response and auto-plays the pager with a 3000 delay. A
     * clicked position indexes the same list given to the adapter.
     */
    private void setupBanner(final List<ShopStoreBannerBean> beanList) {
        rollPager.setFocusable(true);
        rollPager.setHintVisible(false);
        rollPager.setFocusableInTouchMode(true);
        rollPagerAdapter = new ShopStoreRollPagerAdapter(rollPager, beanList);
        rollPager.setAdapter(rollPagerAdapter);
        rollPager.setPlayDelay(3000);
        rollPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ShopStoreBannerBean shopStoreBannerBean = beanList.get(position);
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                String title = shopStoreBannerBean.getHomeBannerTitle();

                // Type 5 sends the web view the banner's title together with its content as data.
                intent.putExtra("type", 5);
                intent.putExtra("title", title);
                intent.putExtra("data", shopStoreBannerBean.getHomeBannerContent());
                startActivity(intent);
            }
        });
    }


    /**
     * The adapter starts with null data; loadGoods supplies items later through setNewData.
     */
    private void initRecyclerView() {
        goods = new ArrayList<>();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new ShopStoreAdapter(layoutManager, getActivity(), R.layout.item_shop_store_adapter, null);
        swipeTarget.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        adapter.setListener(new BeanCallback() {
            @Override
            public void onBean(BaseBean baseBean) {
                // Every item the adapter reports is cast to a goods detail bean, and its id is
                // passed to the detail screen as goodID.
                ShopStoreGoodListBean.DetailBean detailBean = (ShopStoreGoodListBean.DetailBean) baseBean;
                String goodID = detailBean.getGoodId();
                Intent intent = new Intent(getContext(), ShopStoreDetailActivity.class);
                intent.putExtra("goodID", goodID);
                startActivity(intent);
            }
        });

        swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While position 0 is visible, the bar's alpha follows the scroll offset. For
                // example, an offset of 150 gives alpha 0 and 250 gives alpha 1. Once position 0
                // scrolls off, the bar stays opaque.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    int scrollYDistance = recyclerView.computeVerticalScrollOffset();
                    com.lzy.okgo.MyAdd.utils.LogUtils.log("" + scrollYDistance);
                    if (scrollYDistance > 210)
                        llTop.setAlpha(1f);
                    else
                        llTop.setAlpha(0f);

                } else {
                    llTop.setAlpha(1f);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, including swipeToLoadLayout, which is why the request
        // callbacks check it for null.
        unbinder.unbind();

    }

    /**
     * Each entry opens the category detail with type 2 and a fixed ID and title, whichever view
     * was tapped.
     */
    private void setupCategoryEntry(View entryView) {
        entryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), FenleiDetailActivity.class);

                //触发打开列表
                intent.putExtra("ID", "12");
                intent.putExtra("type", 2);

                intent.putExtra("title", "搜索");

                startActivity(intent);
            }
        });
    }


    //获取banner 接口请求
    private void loadBanners() {
        // NoLoadingCallback shows no dialog, and a code other than 200 is ignored, which leaves
        // the current banner in place.
        OkGo.<BaseResponse<List<ShopStoreBannerBean>>>post("https://server3.shop.example/loveMoney/makeMoneyApi/homeBannerList")
                .execute(new NoLoadingCallback<BaseResponse<List<ShopStoreBannerBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ShopStoreBannerBean>>> response) {
                        int code = response.body().getCode();
                        if (code == 200) {
                            List<ShopStoreBannerBean> beanList = response.body().getData();
                            setupBanner(beanList);
                        }

                    }

                });
    }

    //获取商品数据 接口请求
    private void loadGoods(int page) {
        // The request sends the argument page, but the success branch reads the field. The callers
        // set the field and then pass it, so the two agree.
        OkGo.<BaseResponse<ShopStoreGoodListBean>>post("https://server3.shop.example/loveMoney/makeMoneyApi/homeGoodList")
                .params("page", page)
                .execute(new DialogCallback<BaseResponse<ShopStoreGoodListBean>>(getActivity(), false) {

                    @Override
                    public void onSuccess(Response<BaseResponse<ShopStoreGoodListBean>> response) {

                        ShopStoreGoodListBean bean = null;
                        BaseResponse<ShopStoreGoodListBean> baseResponse = response.body();
                        int code = baseResponse.getCode();
                        if (code == 200) {
                            bean = baseResponse.getData();
                            pageGoods = bean.getDetail();

                            // On page 1 the list is cleared before refilling, so a refresh never
                            // duplicates items. Later pages append, and both branches hand the
                            // same list object to the adapter.
                            if (ShopStoreFragmeng.this.page == 1) {
                                goods.clear();
                                goods.addAll(pageGoods);
                                adapter.setNewData(goods);
                            } else {
                                goods.addAll(pageGoods);
                                adapter.setNewData(goods);
                            }


                        } else {
                            // On a non-200 code the list and page stay unchanged, and ErrorHandler
                            // deals with the code.
                            ErrorHandler.handleErrorCode(code, getActivity(), null);
                        }
                        // The spinners are stopped on success and again in onFinish, so they also
                        // stop when the request fails.
                        if (swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }


                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }

                    }
                });
    }

    @Subscribe
    public void upDate(ValueBase event){
        // Every ValueBase delivered here is cast to QuantityValue, and only a value of 1 triggers
        // a reload of page 1.
        QuantityValue quantityValue = (QuantityValue) event;
        int value = quantityValue.getValue();
        if (value == 1) {
            page = 1;
            loadGoods(page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running on an instance that is no longer registered.
        if (eventBus.isRegistered(this)){
            eventBus.unregister(this);
        }
    }

    @Override
    public void onLoadMore() {
        if (pageGoods == null)
            swipeToLoadLayout.setLoadingMore(false);
        else if (pageGoods.size() < 10) {
            ToastUtils.showShort(getContext(), "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            page++;
            loadGoods(page);
        }


    }

    @Override
    public void onRefresh() {
        // A refresh reloads menus and goods page 1 but not banners.
        page = 1;
        loadMenus();
        loadGoods(page);
    }

    /**
     * Each success builds a new grid adapter from the returned list; codes other than 200 leave
     * the grid unchanged.
     */
    private void loadMenus() {
        OkGo.<BaseResponse<List<ShopStoreMenuBean>>>post("https://server3.shop.example/loveMoney/makeMoneyApi/homeMenuList")
                .execute(new DialogCallback<BaseResponse<List<ShopStoreMenuBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ShopStoreMenuBean>>> response) {
                        BaseResponse<List<ShopStoreMenuBean>> baseResponse = response.body();
                        int code = baseResponse.getCode();
                        if (code == 200) {
                            List<ShopStoreMenuBean> menuList = baseResponse.getData();
                            setupMenu(menuGrid, menuList);
                        }
                    }

                });
    }

}
