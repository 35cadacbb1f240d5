/*
 * Shows the user's wallet: the total, balance and cash-back amounts fetched from the server, a
 * two-tab pager of PurseFragment records, and a switch that chooses which amount a withdrawal
 * uses. onCreate binds views, reads the stored token, registers on the default EventBus, builds
 * the tabs and pager, loads four background drawables and fetches the amounts. Tapping an amount
 * panel sets moneyType, swaps the backgrounds and posts an AmountValue of 1 or 2; the withdraw row
 * then opens WithdrawActivity with the matching amount. An incoming event with value 1 fetches the
 * amounts again, and onDestroy unregisters from the bus.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.NoLoadingCallback;
import com.lzy.okgo.MyAdd.utils.StatusBarUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.MoneyBean;
import com.org.lovemoney_android.event.AmountValue;
import com.org.lovemoney_android.event.IndexValue;
import com.org.lovemoney_android.event.ValueBase;
import com.org.lovemoney_android.fragment.PurseFragment;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.TabUtils;
import com.org.lovemoney_android.view.MyViewPage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyPurseActivity extends BaseActivity {


    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    MyViewPage viewPager;
    @BindView(R.id.im_empty)
    View imEmpty;
    @BindView(R.id.ll_purse)
    LinearLayout llPurse;
    @BindView(R.id.ll_fanxian)
    LinearLayout llFanxian;
    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.tv_purse)
    TextView tvPurse;
    @BindView(R.id.tv_fanxian)
    TextView tvFanxian;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * The selected panel gets the white drawable for its side and the other panel gets the half
     * drawable; lt is used on llPurse and rt on llFanxian.
     */
    private Drawable halfLtBg;
    private Drawable halfRtBg;
    private Drawable whiteRtBg;
    private Drawable whiteLtBg;
    private List<Fragment> fragments;
    /**
     * 1 selects baoMoney and 2 selects cashMoney for a withdrawal; it starts at 1.
     */
    private int moneyType = 1;
    private PrefsHelper prefs;
    private String userToken;

    /**
     * Both hold the last amounts from loadMoney. They stay 0 until a response succeeds, so a
     * withdrawal opened before that passes 0.
     */
    private float baoMoney;
    private float cashMoney;
    private EventBus eventBus;
    /**
     * The list returned by addActivity; it is handed to ErrorHandler when loadMoney gets an error
     * code.
     */
    private List<BaseActivity> baseActivities;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);
        ButterKnife.bind(this);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        userToken = prefs.getString("USER_TOKEN");
        initToolbar(MyPurseActivity.this, toobar, "我的钱包", "");
        eventBus = EventBus.getDefault();
        // The activity must be registered before upDataMoney can receive events; onDestroy undoes
        // this.
        eventBus.register(this);
        baseActivities = addActivity(this);
        setupTabs();
        setupViewPager();
        // These must be loaded before any panel click, because onViewClicked sets them as
        // backgrounds.
        halfLtBg = getResources().getDrawable(R.drawable.inner_halft_lt_5);
        halfRtBg = getResources().getDrawable(R.drawable.inner_halft_rt_5);
        whiteLtBg = getResources().getDrawable(R.drawable.inner_white_lt_5);
        whiteRtBg = getResources().getDrawable(R.drawable.inner_white_rt_5);

        loadMoney();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setColor(this, 0xffc92b, 30);
    }

    @OnClick({R.id.ll_purse, R.id.ll_fanxian, R.id.rl_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_purse:
                llPurse.setBackground(whiteLtBg);
                llFanxian.setBackground(halfRtBg);
                tvMoneyType.setText("钱包余额提现");
                moneyType = 1;
                AmountValue purseType = new AmountValue();
                purseType.setValue(1);
                // Posts value 1 to the default bus so other subscribers learn that the balance
                // panel is now selected.
                EventBus.getDefault().post(purseType);
                break;
            case R.id.ll_fanxian:
                llPurse.setBackground(halfLtBg);
                llFanxian.setBackground(whiteRtBg);
                tvMoneyType.setText("返现可提余额提现");
                moneyType = 2;
                AmountValue fanxianType = new AmountValue();
                fanxianType.setValue(2);
                EventBus.getDefault().post(fanxianType);
                break;
            case R.id.rl_tixian:
                Intent intent = new Intent(getApplicationContext(), WithdrawActivity.class);
                // For example, after tapping the cash-back panel moneyType is 2, so "sumMoney"
                // carries cashMoney as a float extra, along with moneyType itself.
                if (moneyType == 1) {
                    intent.putExtra("sumMoney", baoMoney);
                } else if (moneyType == 2) {
                    intent.putExtra("sumMoney", cashMoney);
                }
                intent.putExtra("moneyType", moneyType);
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置Tab
     */
    private void setupTabs() {
        // The tabs are added in the same order as the fragments, so tab position 0 or 1 maps
        // directly to pager page 0 or 1; the first tab starts selected.
        mTabLayout.addTab(mTabLayout.newTab().setText("收益记录"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("提现记录"), false);

        mTabLayout.addOnTabSelectedListener(tabListener);

        // Posted so the indicator is set after onCreate returns, not while the TabLayout is still
        // being set up.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(mTabLayout, 30, 30);
            }
        });
    }

    private void setupViewPager() {
        // onCreate calls this once, giving exactly two pages.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // The arguments "1" and "2" tell the two pages apart; both share the single imEmpty view.
        PurseFragment fragment = PurseFragment.newInstance("1");
        PurseFragment fragmentSecond = PurseFragment.newInstance("2");
        fragment.setEmptyView(imEmpty);
        fragmentSecond.setEmptyView(imEmpty);
        fragments.add(fragment);
        fragments.add(fragmentSecond);
        FragmentsPagerAdapter adapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps the page that is not shown alive.
        viewPager.setOffscreenPageLimit(1);
    }

    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Switches the pager to the tab's position without animation; positions other than 0
            // and 1 are ignored.
            if (tab.getPosition() == 0) {
                selectPage(0);
            } else if (tab.getPosition() == 1) {
                selectPage(1);
            }
        }
    };


    private void selectPage(int pageIndex) {
        viewPager.setCurrentItem(pageIndex, false);
    }

    /**
     * Serves pages straight from the given list; a null list gives zero pages.
     */
    class FragmentsPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public FragmentsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * 收到事件后刷新金额
     */
    @Subscribe
    public void upDataMoney(ValueBase value) {
        // Every ValueBase received is cast to IndexValue, and only a value of 1 fetches the
        // amounts again.
        IndexValue indexValue = (IndexValue) value;
        int index = indexValue.getValue();
        if (index == 1) {
            loadMoney();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard means unregister runs only when the activity is still a subscriber.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * 加载 用户所有余额
     */
    private void loadMoney() {
        // Sends only the stored token; the response holds the total, balance and cash-back
        // amounts.
        PostRequest<BaseResponse<MoneyBean>> request = OkGo.<BaseResponse<MoneyBean>>post("https://server.example/loveMoney/makeMoneyApi/getAllMoney")
                .params("accessToken", userToken);
        request.execute(new NoLoadingCallback<BaseResponse<MoneyBean>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<MoneyBean>> response) {
                BaseResponse<MoneyBean> baseResponse = response.body();
                int code = baseResponse.getCode();
                if (code == 200) {
                    MoneyBean data = baseResponse.getData();
                    baoMoney = data.getBaoMoney();
                    cashMoney = data.getCashMoney();
                    float totalMoney = data.getTotalMoney();
                    // Floats are shown by string concatenation, so 12.5f appears as "12.5".
                    tvMoney.setText(totalMoney + "");
                    tvPurse.setText(baoMoney + "");
                    tvFanxian.setText(cashMoney + "");
                } else {
                    // On an error code, the server message is shown first, then the code and
                    // baseActivities go to ErrorHandler; the stored amounts keep their previous
                    // values.
                    String msg = baseResponse.getMsg();
                    ToastUtils.showShort(getApplicationContext(), msg);
                    ErrorHandler.handleErrorCode(code, MyPurseActivity.this, baseActivities);

                }
            }
        });
    }
}
