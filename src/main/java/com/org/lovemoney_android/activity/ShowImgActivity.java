package com.org.lovemoney_android.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.utils.ImageLoader;
import com.org.lovemoney_android.view.HackyViewPager;

import java.util.ArrayList;

public class ShowImgActivity extends BaseActivity {
    private HackyViewPager viewPager;
    private ImagePagerAdapter adapter;
    private ArrayList<String> imgUrls = new ArrayList<>();

    private LinearLayout rootLayout;

    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_img_viewpager);

        position = getIntent().getIntExtra("position", 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("imgs");
        if (urls != null) {
            imgUrls.clear();
            imgUrls.addAll(urls);
        }

        initViews();
    }

    protected void initViews() {
        viewPager = findViewById(R.id.view_pager);
        rootLayout = findViewById(R.id.ll_root);

        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createImageView(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public View createImageView(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            ImageLoader.displayImage(ShowImgActivity.this, imgUrls.get(position), imageView);

            // a tap on the image closes the viewer
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return imageView;
        }
    }

}
