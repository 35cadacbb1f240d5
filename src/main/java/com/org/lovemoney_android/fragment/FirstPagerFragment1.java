/*
 * Shows a paged task list beneath a header that holds a banner carousel and an icon opening
 * NoticeActivitty, while a top bar fades in as the header scrolls off. Banners load once in
 * initView. The task list loads 10 items a page for the device location, first when location
 * permission is granted. Refresh, loadData and an EventBus QuantityValue of 1 reset page to 1, and
 * load-more advances page while the last page came back full. Each successful response replaces or
 * extends loadedList, which is handed back to the adapter.
 */
package com.org.lovemoney_android.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.jude.rollviewpager.hintview.TextHintView;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.NoLoadingCallback;
import com.lzy.okgo.MyAdd.listener.GrantCallback;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.nanchen.compresshelper.StringUtil;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.LoginActivity;
import com.org.lovemoney_android.activity.MainActivity;
import com.org.lovemoney_android.activity.NoticeActivitty;
import com.org.lovemoney_android.activity.TaskDetailActivity;
import com.org.lovemoney_android.activity.TuiGuangDetailActivity;
import com.org.lovemoney_android.activity.WebViewActivity;
import com.org.lovemoney_android.adapter.FirstPagerAdapter;
import com.org.lovemoney_android.adapter.ShopRollPagerAdapter;
import com.org.lovemoney_android.bean.FirstPagerBean;
import com.org.lovemoney_android.bean.FirstPagerLunBoBean;
import com.org.lovemoney_android.callback.DetailClickListener;
import com.org.lovemoney_android.event.QuantityValue;
import com.org.lovemoney_android.event.ValueBase;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.LocationUtils;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.view.FadingScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FirstPagerFragment1 extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * rollPager and tongzhiIcon live in headerView, which is inflated apart from the bound view,
     * so createView looks them up in the header itself rather than through ButterKnife.
     */
    RollPagerView rollPager;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.nac_layout)
    TextView nacLayout;
    @BindView(R.id.nac_root)
    FadingScrollView nacRoot;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.ll_top)
    View llTop;
    @BindView(R.id.im_empty)
    View imEmpty;
    @BindView(R.id.iv_tongzhi1)
    ImageView iv_tongzhi1;

    private FirstPagerAdapter adapter;

    ImageView tongzhiIcon;

    private PrefsHelper prefs;

    private String token;

    private ShopRollPagerAdapter rollAdapter;

    /**
     * Holds only the items of the last successful page and is null until the first one arrives.
     * onLoadMore reads its size to decide whether another page exists.
     */
    private List<FirstPagerBean.DetailBean> detailList;

    /**
     * Every item loaded so far across pages, created in initSwipeList; the same list instance is
     * passed to the adapter after each page.
     */
    private List<FirstPagerBean.DetailBean> loadedList;

    Unbinder unbinder;


    private View headerView;

    private LinearLayoutManager layoutManager;

    /**
     * Natural height of the header, used as the divisor for the top bar fade in onScrolled.
     */
    private int headerHeight;


    /**
     * Current 1-based page. loadTaskList's callback reads this field, not its own page parameter,
     * to choose between replacing and appending.
     */
    private int page = 1;


    /**
     * The result of LocationUtils.getLocation split on commas, with element 0 sent as lon and
     * element 1 as lat. It is null until a permission path fills it, and refresh, loadData and
     * upDate skip loading while it is null.
     */
    private String location[];

    private EventBus eventBus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so upDate receives events for the
        // fragment's whole life, not only while its view exists.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    // builds the content view and the list header
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.first_pager_fragment1, container, false);
        // Inflated with no parent so it stays detached until initSwipeList adds it to the adapter;
        // the explicit params give it full width.
        headerView = getLayoutInflater().inflate(R.layout.item_first_header, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rollPager = headerView.findViewById(R.id.roll_pager);
        tongzhiIcon = headerView.findViewById(R.id.iv_tongzhi);
        // The @BindView fields are set only after this call, so llTop and viewTop below must
        // follow it.
        unbinder = ButterKnife.bind(this, view);

        prefs = PrefsHelper.getInstance(this.getContext());
        token = prefs.getString("USER_TOKEN");
        if (StringUtil.isEmpty(token)) {
            token = "";
        }

        // The top bar starts fully transparent and is faded in by the scroll listener.
        llTop.setAlpha(0f);

        // Measures the header with UNSPECIFIED specs before any layout to get its natural height;
        // if that comes out 0, 500 is used so the fade divisor is never zero.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerView.measure(w, h);
        headerHeight = headerView.getMeasuredHeight();
        if (headerHeight == 0) {
            headerHeight = 500;
        }


        if (MainActivity.hasNavigationBar(this.getActivity().getWindowManager())) {
            viewTop.setVisibility(View.GONE);
        } else {
            viewTop.setVisibility(View.VISIBLE);
        }

        return view;
    }

    // sets up listeners and starts loading once the location permission is granted
    @Override
    protected void initView() {
        // Request code 101 also routes the result to onRequestPermissionsResult, which runs the
        // same page-1 load.
        requestPermission(101, Manifest.permission.ACCESS_FINE_LOCATION, "", new GrantCallback() {
            @Override
            public void onGranted() {
                location = LocationUtils.getLocation(getContext()).split(",");
                page = 1;
                loadTaskList(location[0], location[1], page);
            }
        });
        tongzhiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NoticeActivitty.class);
                startActivity(intent);
            }
        });
        // The null check skips the second icon once unbind has cleared the bound fields.
        if (iv_tongzhi1 != null) {
            iv_tongzhi1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NoticeActivitty.class);
                    startActivity(intent);
                }
            });
        }


        loadBanners();
        // The list, its header and the scroll listener are set up only when the layout is bound,
        // and loadedList is created there too.
        if (swipeToLoadLayout != null) {
            initSwipeList();
        }
    }

    // reloads the first page
    @Override
    protected void loadData() {
        // Resets to page 1 and reloads only once location is known; before that, the permission
        // callbacks perform the first load.
        super.loadData();
        page = 1;
        if (location != null && location.length > 0) {
            loadTaskList(location[0], location[1], page);
        }
    }

    /**
     * Builds a fresh ShopRollPagerAdapter on each call. A click maps the position into the same
     * banners list and opens WebViewActivity with type 3 and that banner as the data extra.
     */
    private void initBanner(final List<FirstPagerLunBoBean.DetailBean> banners) {
        rollPager.setFocusable(true);
        rollPager.setFocusableInTouchMode(true);
        rollAdapter = new ShopRollPagerAdapter(rollPager, banners);
        rollPager.setAdapter(rollAdapter);
        rollPager.setHintView(new TextHintView(getActivity()));
        rollPager.setPlayDelay(3000);
        rollPager.setHintView(new IconHintView(getContext(), R.drawable.select, R.drawable.normal));
        rollPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FirstPagerLunBoBean.DetailBean lunBo = banners.get(position);
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("data", lunBo);
                startActivity(intent);
            }
        });
    }


    /**
     * The fragment itself is the refresh and load-more listener. The adapter starts with null data
     * plus the header view, and it receives loadedList on each load.
     */
    private void initSwipeList() {
        loadedList = new ArrayList<>();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new FirstPagerAdapter(layoutManager, getActivity(), R.layout.item_first_adapter, null);
        swipeTarget.setAdapter(adapter);
        adapter.addHeaderView(headerView);

        adapter.setClickListener(new DetailClickListener() {
            @Override
            public void onDetailClick(FirstPagerBean.DetailBean data) {
                // Only a stored LOGIN_STATE of true opens TaskDetailActivity with the task id,
                // title and type 30; otherwise the login screen is launched from the current
                // activity.
                if (prefs.getBoolean("LOGIN_STATE", false)) {

                    Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                    intent.putExtra("taskId", data.getId());
                    intent.putExtra("type", 30);
                    intent.putExtra("title", data.getTaskName());
                    startActivity(intent);
                } else {
                    LoginActivity.launch(TuiGuangDetailActivity.getCurrentActivity());
                }
            }
        });
        swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            // fades in the top bar while the header scrolls away
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // While the header at position 0 is still the first visible row, alpha is the
                // scroll offset divided by headerHeight, so an offset of 250 with headerHeight 500
                // gives 0.5. Once the header has scrolled off, the bar is fully opaque.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    int offset = recyclerView.computeVerticalScrollOffset();
                    com.lzy.okgo.MyAdd.utils.LogUtils.log("" + offset);
                    llTop.setAlpha((float) (offset / (headerHeight * 1.0)));
                } else {
                    llTop.setAlpha(1f);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every ButterKnife field, which is why the request callbacks check
        // swipeToLoadLayout for null before touching it.
        unbinder.unbind();
    }

    /**
     * Uses a callback that shows no loading UI. The carousel is built only for code 200 and while
     * the fragment is still attached, since the response can arrive after detachment.
     */
    private void loadBanners() {
        OkGo.<BaseResponse<FirstPagerLunBoBean>>post("https://server.example/loveMoney/makeMoneyApi/getBannerList")
                .execute(new NoLoadingCallback<BaseResponse<FirstPagerLunBoBean>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<FirstPagerLunBoBean>> response) {
                        BaseResponse<FirstPagerLunBoBean> bean = response.body();
                        int code = bean.getCode();
                        if (code == 200 && getActivity() != null) {
                            initBanner(bean.getData().getDetail());
                        }
                    }
                });
    }


    /**
     * Reads the token from preferences on every call, so a login made since createView is used.
     * Sends state 2, limit 10 and the given page, and onLoadMore compares against that limit of
     * 10.
     */
    private void loadTaskList(String lon, String lat, int page) {
        token = prefs.getString("USER_TOKEN");

        OkGo.<BaseResponse<FirstPagerBean>>post("https://server.example/loveMoney/makeMoneyApi/getTaskList")
                .params("lon", lon)
                .params("lat", lat)
                .params("accessToken", token)
                .params("state", 2)
                .params("page", page)
                .params("limit", 10)
                .execute(new DialogCallback<BaseResponse<FirstPagerBean>>(this.getActivity(), false) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<FirstPagerBean>> response) {
                        BaseResponse<FirstPagerBean> bean = response.body();
                        int code = bean.getCode();
                        if (code == 200) {
                            detailList = bean.getData().getDetail();
                            // Page 1 clears loadedList first so a refresh replaces the old rows,
                            // and later pages append. For example, pages 1 and 2 of 10 items each
                            // leave 20 rows.
                            if (FirstPagerFragment1.this.page == 1) {
                                loadedList.clear();
                                loadedList.addAll(detailList);
                                adapter.setNewData(loadedList);
                            } else {
                                loadedList.addAll(detailList);
                                adapter.setNewData(loadedList);
                            }
                        } else {
                            ErrorHandler.handleErrorCode(code, FirstPagerFragment1.this.getActivity(), null);
                        }
                        if (swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }

                    // onFinish also runs when the request fails and onSuccess is skipped, so the
                    // indicators stop either way.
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

    /**
     * Casts each posted ValueBase to QuantityValue. Only a value of 1 reloads page 1, and nothing
     * loads until location is known.
     */
    @Subscribe
    public void upDate(ValueBase value) {
        if (((QuantityValue) value).getValue() == 1) {
            page = 1;
            if (location != null) {
                loadTaskList(location[0], location[1], page);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 101 matches initView's permission request; this reloads page 1 from the
        // current location.
        if (requestCode == 101) {
            location = LocationUtils.getLocation(getContext()).split(",");
            page = 1;
            loadTaskList(location[0], location[1], page);
        }
    }

    // loads the next page
    @Override
    public void onLoadMore() {
        // A null detailList means no page has loaded yet, so the spinner just stops. A last page
        // of 7 items shows the toast and stops; a full page of 10 advances page, for example from
        // 1 to 2, and requests it.
        if (detailList == null) {
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            if (detailList.size() < 10) {
                ToastUtils.showShort(getContext(), "没有更多数据了");
                swipeToLoadLayout.setLoadingMore(false);
            } else {
                page++;
                loadTaskList(location[0], location[1], page);
            }

        }

    }

    // reloads from the first page
    @Override
    public void onRefresh() {
        page = 1;
        if (location != null) {
            loadTaskList(location[0], location[1], page);
        }
    }
}
