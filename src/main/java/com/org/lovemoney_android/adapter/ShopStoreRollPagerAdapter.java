/*
 * Provides store banner pages for a looping RollPagerView. For each position, a new ImageView is
 * created and stretched with FIT_XY to fill the pager. Glide loads into it the banner picture URL
 * of the ShopStoreBannerBean at that index. getRealCount returns how many banners the loop
 * repeats.
 */
package com.org.lovemoney_android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.org.lovemoney_android.bean.ShopStoreBannerBean;

import java.util.List;

public class ShopStoreRollPagerAdapter extends LoopPagerAdapter {
    private List<ShopStoreBannerBean> images;

    public ShopStoreRollPagerAdapter(RollPagerView viewPager, List<ShopStoreBannerBean> images) {
        super( viewPager );
        this.images = images;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView( container.getContext() );
        // A null or empty banner list still yields a page, only without a picture.
        if (images != null && images.size() > 0) {
            //获取图片url
            String imageUrl = images.get( position ).getHomeBannerPic();
            Glide.with( view.getContext() ).load( imageUrl ).into( view );

        }

        view.setScaleType( ImageView.ScaleType.FIT_XY );
        view.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
        return view;
    }

    @Override
    public int getRealCount() {
        return images.size();
    }


}
