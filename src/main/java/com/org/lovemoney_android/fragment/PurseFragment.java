/*
 * Lists earning detail rows page by page in a RecyclerView wrapped in a SwipeToLoadLayout, with
 * pull-to-refresh off and load-more on. The "type" argument from newInstance and a money type
 * received over EventBus together choose the endpoint and the state number sent to the server.
 * requestData posts the token, page, state and a limit of 10; it replaces the list on page 1 and
 * appends to it on later pages. onResume restarts at page 1 with the current state and endpoint.
 * onLoadMore moves to the next page only while the latest response filled a whole page of 10.
 */
package com.org.lovemoney_android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.MyPuserAdapter;
import com.org.lovemoney_android.bean.MyPuserBean;
import com.org.lovemoney_android.event.AmountValue;
import com.org.lovemoney_android.event.ValueBase;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:我的钱包  .
 */
public class PurseFragment extends BaseFragment implements OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    Unbinder unbinder;
    /**
     * Page number of the request in flight; onResume and loadData reset it to 1 and onLoadMore
     * advances it.
     */
    private int page;
    /**
     * Starts at 5, which onResume sends until loadData chooses a value from type and moneyType.
     */
    private int state = 5;
    private String accessToken;
    private MyPuserAdapter adapter;
    /**
     * Every row shown so far; it is cleared on page 1 and extended on later pages, and the adapter
     * receives it each time.
     */
    private List<MyPuserBean.DetailBean> dataList;
    /**
     * Rows of the latest successful response. It starts empty, so a load-more before any reply
     * stops at once.
     */
    private List<MyPuserBean.DetailBean> latestDetails = new ArrayList<>();
    /**
     * Supplied by the host through setEmptyView; requestData uses it without a null check on page
     * 1, so it must be set before the first reply.
     */
    private View emptyView;
    private String type;
    private PrefsHelper prefs;
    private String url;
    /**
     * Set only by getMoneyType; its default 0 takes the same branch as 1 in loadData.
     */
    private int moneyType;

    private EventBus eventBus;



    /**
     * The type goes into the arguments Bundle so it survives fragment recreation and can be read
     * back in createView.
     */
    public static PurseFragment newInstance(String type) {
        PurseFragment fragment = new PurseFragment();
        Bundle args = new Bundle();
        com.lzy.okgo.MyAdd.utils.LogUtils.log("" + type);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_purse_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments is non-null only when the fragment was made through newInstance.
        type = getArguments().getString("type");
        com.lzy.okgo.MyAdd.utils.LogUtils.log("" + type);
        prefs = PrefsHelper.getInstance(getContext());
        accessToken = prefs.getString("USER_TOKEN");
        initRecyclerView();
        eventBus = EventBus.getDefault();
        // createView can run again for the same instance while the registration from its first run
        // lasts until onDestroy, and EventBus rejects a second registration of one subscriber.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // The default endpoint matches the branch loadData takes for moneyType 0 or 1.
        url = "https://server3.backend.example/loveMoney/makeMoneyApi/getEarning";
        return view;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page with a freshly read token, so returning to the
        // screen replaces the list instead of appending.
        page = 1;
        com.lzy.okgo.MyAdd.utils.LogUtils.log(state + "");
        accessToken = prefs.getString("USER_TOKEN");
        requestData(page, state, url);
    }


    @Override
    protected void initView() {
        // Only load-more is wired; onLoadMore is called when the user scrolls past the end.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        page = 1;
        //请求的接口不一样展示的界面也不同
        if (moneyType == 1 || moneyType == 0) {
            url = "https://server3.backend.example/loveMoney/makeMoneyApi/getEarning";
            if (type.equals("1")) {
                state = 5;
                requestData(page, state, url);
            } else if (type.equals("2")) {
                state = 3;
                requestData(page, state, url);
            }

        } else if (moneyType == 2) {
            url = "https://server3.backend.example/loveMoney/makeMoneyApi/getEarning2";
            if (type.equals("1")) {
                state = 8;
                requestData(page, state, url);
            } else if (type.equals("2")) {
                state = 9;
                requestData(page, state, url);
            }
        }

    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        swipeTarget.setLayoutManager(linearLayoutManager);
        com.lzy.okgo.MyAdd.utils.LogUtils.log(dataList.size() + "");
        // The adapter starts with no data; setNewData in requestData gives it the list later.
        adapter = new MyPuserAdapter(R.layout.item_my_puser_adapter, null);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //获取收益明细
    private void requestData(final int page, final int state, String serverUrl) {
        com.lzy.okgo.MyAdd.utils.LogUtils.log(serverUrl + "");
        // The page and state are passed as final parameters, so the callback below compares the
        // page this request asked for, not the field at reply time.
        PostRequest<BaseResponse<MyPuserBean>> request = OkGo.<BaseResponse<MyPuserBean>>post(serverUrl)
                .params("accessToken", accessToken)
                .params("page", page)
                .params("state", state)
                .params("limit", 10);
        request.execute(new DialogCallback<BaseResponse<MyPuserBean>>(getActivity(), false) {

            @Override
            public void onSuccess(Response<BaseResponse<MyPuserBean>> response) {
                BaseResponse<MyPuserBean> body = response.body();

                int resultCode = body.getCode();
                if (resultCode == 200) {
                    // A reply after onDestroyView finds the bound layout nulled by unbind, so it
                    // is dropped and the next resume loads again.
                    if (swipeToLoadLayout == null) {
                        //视图已销毁，重建时重新加载
                        return;
                    }
                    MyPuserBean info = body.getData();
                    latestDetails = info.getDetail();
                    // Page 1 toggles between the empty placeholder and the list; later pages only
                    // append and leave visibility as it is.
                    if (page == 1) {
                        //当加载第一页的时候，需要清除掉之前的数据集合
                        dataList.clear();
                        if (latestDetails.size() == 0) {
                            //控制没有数据的时候显示空布局 占位
                            emptyView.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else {
                            //数据集合加入
                            dataList.addAll(latestDetails);
                            emptyView.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.setNewData(dataList);
                    } else {
                        //数据集合加入
                        dataList.addAll(latestDetails);
                        adapter.setNewData(dataList);
                    }

                    if (swipeToLoadLayout != null) {
                        // Load-more is judged on the total shown: for example, page 1 with 7 rows
                        // turns it off and page 1 with 10 rows leaves it on.
                        if (dataList.size() < 10) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                    }

                } else {
                    // Any non-200 code turns load-more off, passes the code to ErrorHandler, and
                    // shows the server message.
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                    ErrorHandler.handleErrorCode(resultCode, getActivity(), null);
                    ToastUtils.showShort(getContext(), body.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and error, so the load-more spinner always
                // stops here.
                super.onFinish();
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setLoadingMore(false);
                }

            }
        });

    }

    @Override
    public void onLoadMore() {
        // Example: if page 2 returned 4 rows, latestDetails has 4, so this shows a toast and sends
        // no request for page 3.
        if (latestDetails.size() < 10) {
            swipeToLoadLayout.setLoadingMore(false);
            ToastUtils.showShort(getContext(), "没有更多数据了");
            return;
        }
        // The page is advanced before the request, so the callback's page is greater than 1 and
        // its rows are appended.
        page++;
        requestData(page, state, url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //结束事件
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    // 获取EventBus 类型
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMoneyType(ValueBase valueBase) {
        // Every posted ValueBase is cast to AmountValue, so any other subclass posted on the
        // default bus throws here.
        AmountValue value = (AmountValue) valueBase;
        moneyType = value.getValue();
        // Reloads from page 1 with the endpoint and state chosen for the new money type.
        loadData();

    }

}
