/*
 * Supplies banner pages for a looping RollPagerView. Each page is a new ImageView that fills the
 * pager and is stretched with FIT_XY, and Glide loads the cover URL of the bean at that position
 * into it. getRealCount reports how many distinct banners the loop cycles through.
 */
package com.org.lovemoney_android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.org.lovemoney_android.bean.FirstPagerLunBoBean;

import java.util.List;

public class ShopRollPagerAdapter extends LoopPagerAdapter {
    private List<FirstPagerLunBoBean.DetailBean> images;

    public ShopRollPagerAdapter(RollPagerView viewPager, List<FirstPagerLunBoBean.DetailBean> images) {
        super(viewPager);
        this.images = images;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        // When the list is null or empty, the page is still returned, only without an image.
        if (images != null && images.size() > 0) {


            String url = images.get(position).getCover();
            Glide.with(view.getContext()).load(url).into(view);


        }

        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getRealCount() {
        return images.size();
    }
}
