/*
 * Shows video covers in a grid of square cells a quarter of the width passed in. Each cover is
 * loaded with ImageLoader, and a tap hands that row's SelectVideoBean to an optional BeanCallback.
 */
package com.org.lovemoney_android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.SelectVideoBean;
import com.org.lovemoney_android.callback.BeanCallback;
import com.org.lovemoney_android.utils.ImageLoader;

import java.util.List;

public class SelectVideoAdapter extends BaseQuickAdapter {
    private BeanCallback listener;
    private int gridWidth;
    private int itemSize;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        SelectVideoBean bean = (SelectVideoBean) o;
        bindVideo( holder, bean );
    }

    public SelectVideoAdapter(int layoutResId, List<SelectVideoBean> data, int gridWidth) {
        super( layoutResId, data );
        this.gridWidth = gridWidth;
        // Computed once with integer division, so a grid width of 1080 gives 270-pixel covers and
        // 1082 still gives 270.
        itemSize = gridWidth / 4;
    }
    protected void bindVideo(final BaseViewHolder holder, final SelectVideoBean bean) {
        ImageView iv_cover = holder.getView( R.id.iv_cover );
        // The size is set on every bind, so recycled rows always keep the same square cell.
        ViewGroup.LayoutParams p = iv_cover.getLayoutParams();
        p.width = itemSize;
        p.height = itemSize;
        iv_cover.setLayoutParams( p );


        //加载封面
        ImageLoader.displayImage( iv_cover.getContext(), bean.getImagePath(), iv_cover );
        //设置点击事件
        iv_cover.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set through setListener, taps are ignored.
                if (listener != null) {
                    listener.onBean( bean );
                }
            }
        } );

    }

    public void setListener(BeanCallback listener) {
        this.listener = listener;
    }
}
