package com.org.lovemoney_android.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.TextHintView;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.NoLoadingCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.ShopStoreGoodDetailRollPagerAdapter;
import com.org.lovemoney_android.bean.ShopStoreGoodDetailBean;
import com.org.lovemoney_android.bean.ShopStroeGuigeBean;
import com.org.lovemoney_android.event.PositionValue;
import com.org.lovemoney_android.event.ValueBase;
import com.org.lovemoney_android.popup.GuigeSelectDialog;
import com.org.lovemoney_android.utils.HtmlLoader;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopStoreDetailActivity extends BaseActivity{

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.roll_pager)
    RollPagerView rollPager;

    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_moren)
    TextView tvMoren;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.tv_select_guige)
    TextView tvSelectGuige;

    private List<BaseActivity> baseActivitys;
    private Drawable placeholderDrawable;
    private Spanned yenSymbol;
    private String goodId;
    private PrefsHelper prefsHelper;
    private GuigeSelectDialog guigeSelectDialog;
    private ShopStroeGuigeBean guigeBean;
    private EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_store_detail);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "商品详情", "");
        baseActivitys = addActivity(this);
        placeholderDrawable = getResources().getDrawable(R.drawable.inner_gry_360);


        goodId = getIntent().getStringExtra("goodID");
        prefsHelper = PrefsHelper.getInstance(getApplicationContext());
        yenSymbol = Html.fromHtml("&yen");
        tvMoney1.setText(yenSymbol);

        loadGoodDetail(goodId);
        loadGuigeList(goodId);

        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @OnClick({R.id.rl_guige, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_guige:
                if(guigeBean!=null){
                    guigeSelectDialog = new GuigeSelectDialog(ShopStoreDetailActivity.this, tvSelectGuige, tvMoney, guigeBean, goodId);
                    guigeSelectDialog.toggleShow(ShopStoreDetailActivity.this, tvSelectGuige);
                }
                break;
            case R.id.tv_pay:
                if (guigeBean != null) {
                    guigeSelectDialog = new GuigeSelectDialog(ShopStoreDetailActivity.this, tvSelectGuige, tvMoney, guigeBean, goodId);
                    guigeSelectDialog.toggleShow(ShopStoreDetailActivity.this, tvSelectGuige);
                }
                break;
        }
    }

    /*banner图*/
    private void loadBanners(List<String> bannerList) {
        rollPager.setFocusable(true);
        rollPager.setFocusableInTouchMode(true);
        ShopStoreGoodDetailRollPagerAdapter pagerAdapter = new ShopStoreGoodDetailRollPagerAdapter(rollPager, bannerList);
        rollPager.setAdapter(pagerAdapter);
        TextHintView textHintView = new TextHintView(getApplicationContext());
        rollPager.setHintView(textHintView);
        rollPager.setPlayDelay(3000);
    }

    /*商品详情*/
    private void loadGoodDetail(String goodId) {
        PostRequest postRequest = OkGo.post("https://api.shop.example/loveMoney/makeMoneyApi/goodDetail")
                .params("goodId", goodId);
        postRequest.execute(new DialogCallback<BaseResponse<ShopStoreGoodDetailBean>>(ShopStoreDetailActivity.this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<ShopStoreGoodDetailBean>> response) {
                if (response.body().getCode() == 200) {
                    ShopStoreGoodDetailBean data = response.body().getData();
                    List<String> bannerList = data.getBannerList();
                    String content = data.getGood_content();

                    float goodprice = data.getGoodprice();
                    String goodTitle = data.getGoodTitle();
                    tvMoney.setText(goodprice + "");
                    tvContent.setText(goodTitle);
                    /*banner图*/
                    loadBanners(bannerList);
                    /*商品详情*/
                    HtmlLoader.loadHtml(web, content, false);
                }
            }
        });
    }

    /*商品规格*/
    private void loadGuigeList(String goodId) {
        PostRequest postRequest = OkGo.post("https://api.shop.example/loveMoney/makeMoneyApi/GoodGuigeList")
                .params("goodId", goodId);
        postRequest.execute(new NoLoadingCallback<BaseResponse<ShopStroeGuigeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopStroeGuigeBean>> response) {
                if (response.body().getCode() == 200) {
                    guigeBean = response.body().getData();
                    String guigeName = guigeBean.getGuigeName();
                    tvMoren.setText(guigeName);
                    tvSelectGuige.setText(guigeName);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*取消注册*/
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Subscribe
    public void refresh(ValueBase valueBase) {
        PositionValue positionValue = (PositionValue) valueBase;
        int value = positionValue.getValue();
        if (value == 1) {
            loadGuigeList(goodId);
        }
    }
}
