/*
 * Hosts the app's five main screens as pages of a MyViewPage and switches between them from five
 * tab views. onCreate binds the views, then initViewPager builds the fragment list and hands it to
 * TabPagerAdapter. A tap on a tab reaches onViewClicked, which maps the tab's id to a page index
 * and jumps there through switchTab. hasNavigationBar is a standalone static check that compares
 * the screen's full size with the area the app is given.
 */
package com.org.lovemoney_android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.fragment.FirstPagerFragment1;
import com.org.lovemoney_android.fragment.FragmentCommunity;
import com.org.lovemoney_android.fragment.IssueFragment;
import com.org.lovemoney_android.fragment.MineFragment;
import com.org.lovemoney_android.fragment.ShopStoreFragmeng;
import com.org.lovemoney_android.view.MyViewPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序主界面
 */
public class MainActivity extends BaseActivity{
    @BindView(R.id.my_vp_top)
    MyViewPage myVpTop;//viewPage

    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initViewPager, which uses myVpTop.
        ButterKnife.bind(this);
        initViewPager();
    }

    @OnClick({R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    public void onViewClicked(View view) {
        // Each tab id maps to the page with the same index, e.g. tab3 to FragmentCommunity at
        // index 3.
        switch (view.getId()) {
            case R.id.tab0:
                switchTab(0);
                break;
            case R.id.tab1:
                switchTab(1);
                break;
            case R.id.tab2:
                switchTab(2);
                break;
            case R.id.tab3:
                switchTab(3);

                break;
            case R.id.tab4:
                switchTab(4);
                break;
        }
    }

    private void initViewPager() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // The list index is the page position, so this order fixes which fragment each tab opens.
        fragments.add(new ShopStoreFragmeng());
        fragments.add(new FirstPagerFragment1());
        fragments.add(new IssueFragment());
        fragments.add(new FragmentCommunity());
        fragments.add(new MineFragment());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        myVpTop.setAdapter(adapter);
        // With five pages, a limit of 3 keeps every page within three positions of the current one
        // alive; e.g. from page 2 all five stay created.
        myVpTop.setOffscreenPageLimit(3);
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position
            // yet.
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }


    /**
     * Passing false turns off smooth scrolling, so the pager jumps straight to the page.
     */
    private void switchTab(int position) {
        // 切换到指定页面
        myVpTop.setCurrentItem(position, false);
    }



    public static boolean hasNavigationBar(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // The real metrics include space taken by system decorations, the plain metrics only the
        // app area; e.g. real 1080×2340 against 1080×2214 leaves 126 pixels of height, so the
        // result is true.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
}
