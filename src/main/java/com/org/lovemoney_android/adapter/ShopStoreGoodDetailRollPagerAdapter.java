/*
 * Supplies the image pages of a looping RollPagerView from a list of image URLs. Every page is a
 * fresh ImageView that fills the pager and stretches its picture with FIT_XY. getRealCount gives
 * the number of URLs the loop cycles through.
 */
package com.org.lovemoney_android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class ShopStoreGoodDetailRollPagerAdapter extends LoopPagerAdapter {
    private List<String> imageUrls;

    public ShopStoreGoodDetailRollPagerAdapter(RollPagerView viewPager, List<String> imageUrls) {
        super( viewPager );
        this.imageUrls = imageUrls;

    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView( container.getContext() );
        // With a null or empty URL list, the page view is still created and returned, only without
        // an image.
        if (imageUrls != null && imageUrls.size() > 0) {
            //获取图片url
            String imageUrl = imageUrls.get( position );
            Glide.with( view.getContext() ).load( imageUrl ).into( view );

        }

        view.setScaleType( ImageView.ScaleType.FIT_XY );
        view.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
        return view;
    }

    @Override
    public int getRealCount() {
        return imageUrls.size();
    }
}
