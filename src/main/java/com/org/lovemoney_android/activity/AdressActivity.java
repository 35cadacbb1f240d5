/*
 * Shows the user's saved delivery addresses and lets them add, edit or delete one, or pick one
 * when the screen is opened from the payment screen. onCreate binds the views, reads the stored
 * token and the "from" extra, and wires the adapter callbacks in initList. It then registers on
 * the default EventBus and calls loadAddressList. Every change ends in loadAddressList: a
 * successful delete calls it directly, and a posted event with value 1 calls it through upData.
 * The EventBus registration made in onCreate is released in onDestroy.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.AdressAdapter;
import com.org.lovemoney_android.bean.AdressListBean;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.callback.IndexedBeanCallback;
import com.org.lovemoney_android.event.ScoreValue;
import com.org.lovemoney_android.event.ValueBase;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdressActivity extends BaseActivity {

    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.im_empty)
    ImageView imEmpty;

    /**
     * Still null when initList builds the adapter; replaced by the server's list on each load that
     * returns code 200.
     */
    private List<AdressListBean> adressList;
    private AdressAdapter addressAdapter;
    /**
     * Read once in onCreate and sent as accessToken with both the list request and the delete
     * request.
     */
    private String userToken;
    //当前页面的actlist
    private List<BaseActivity> actList;
    private EventBus eventBus;

    /**
     * Name of the caller, taken from the "from" extra; only the value "PayOrderActivity" gives
     * item taps any effect.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "收货地址", "");
        // Both pull gestures are off, so the layout only acts as a container whose visibility is
        // swapped with the empty image.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // The returned list is what ErrorHandler receives whenever a request here comes back with
        // a code other than 200.
        actList = addActivity(this);
        userToken = PrefsHelper.getInstance(getApplicationContext()).getString("USER_TOKEN");
        from = getIntent().getStringExtra("from");
        // The adapter must exist before loadAddressList runs, because the success callback passes
        // the new data to addressAdapter.
        initList();
        eventBus = EventBus.getDefault();
        // From here until onDestroy unregisters, upData receives every ValueBase posted on the
        // default bus.
        eventBus.register(this);
        loadAddressList();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        swipeTarget.setLayoutManager(layoutManager);
        addressAdapter = new AdressAdapter(R.layout.item_adress_adapter, adressList);
        swipeTarget.setAdapter(addressAdapter);
        addressAdapter.setDeleteListener(new IndexedBeanCallback() {
            @Override
            public void onIndexedBean(int index, BaseBean item) {
                AdressListBean bean = (AdressListBean) item;
                // Concatenating with "" turns the numeric id into the String that deleteAddress
                // sends as goodaddressId.
                deleteAddress(bean.getGoodaddressId() + "");
            }
        });

        addressAdapter.setEditListener(new IndexedBeanCallback() {
            @Override
            public void onIndexedBean(int index, BaseBean item) {
                AdressListBean bean = (AdressListBean) item;
                Intent intent = new Intent(getApplicationContext(), EditAdressActivity.class);
                // Type 1 plus adressId opens the editor on an existing address; onViewClicked
                // sends type 0 with no id to create a new one.
                intent.putExtra("type", 1);
                intent.putExtra("adressId", bean.getGoodaddressId() + "");
                startActivity(intent);
            }
        });
        addressAdapter.setItemListener(new IndexedBeanCallback() {
            @Override
            public void onIndexedBean(int index, BaseBean item) {
                // From any other caller a tap does nothing. From the payment screen, the tapped
                // bean goes back as the "adress" extra with RESULT_OK and this screen closes, so
                // the caller only gets it if it started this screen for a result.
                if(from.equals("PayOrderActivity")){
                    //从下单页面进入时，返回选中的地址
                    AdressListBean bean = (AdressListBean) item;
                    Intent intent = new Intent();
                    intent.putExtra("adress", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        Intent intent = new Intent(getApplicationContext(), EditAdressActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * Fetches the whole list in one request. On code 200, a null or empty list shows the empty
     * image and hides the list; otherwise the adapter gets the new data. Any other code goes to
     * ErrorHandler with this activity and actList.
     */
    private void loadAddressList() {
        PostRequest<BaseResponse<List<AdressListBean>>> request = OkGo.
                <BaseResponse<List<AdressListBean>>>post("https://api.example/loveMoney/makeMoneyApi/getMyAddress")
                .params("accessToken", userToken);
        request.execute(new DialogCallback<BaseResponse<List<AdressListBean>>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<List<AdressListBean>>> response) {
                //获取完整的请求返回数据
                BaseResponse<List<AdressListBean>> baseBeanBaseResponse = response.body();
                //获取状态码
                int code = baseBeanBaseResponse.getCode();
                if (code == 200) {
                    adressList = response.body().getData();
                    if (adressList == null || adressList.size() == 0) {
                        imEmpty.setVisibility(View.VISIBLE);
                        swipeToLoadLayout.setVisibility(View.GONE);
                    } else {
                        imEmpty.setVisibility(View.GONE);
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                        addressAdapter.setNewData(adressList);
                    }
                } else {
                    //交给统一的错误处理
                    ErrorHandler.handleErrorCode(code, AdressActivity.this, actList);
                }
            }
        });
    }

    /**
     * Sends the id of the tapped bean. On code 200 the whole list is fetched again instead of the
     * item being removed locally. On any other code the server's message is toasted first, then
     * ErrorHandler runs.
     */
    private void deleteAddress(String goodaddressId) {
        PostRequest<BaseResponse<BaseBean>> request = OkGo.
                <BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/deMyAddress")
                .params("accessToken", userToken)
                .params("goodaddressId", goodaddressId);
        request.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                //获取完整的请求返回数据
                BaseResponse<BaseBean> baseBeanBaseResponse = response.body();
                //获取状态码
                int code = baseBeanBaseResponse.getCode();
                if (code == 200) {
                    //删除成功
                    loadAddressList();
                } else {
                    String msg = response.body().getMsg();
                    ToastUtils.showShort(getApplicationContext(), msg);
                    //交给统一的错误处理
                    ErrorHandler.handleErrorCode(code, AdressActivity.this, actList);
                }
            }
        });

    }

    @Subscribe
    public void upData(ValueBase event) {
        ScoreValue value = (ScoreValue) event;
        int num = value.getValue();
        if (num == 1) {
            loadAddressList();
        }
    }
}
