/*
 * Fills a picture grid for an AbsListView, loading each URL into a square ImageView through
 * ImageLoader.
 */
package com.org.lovemoney_android.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.utils.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ImgAdapter extends CommonAdapter<String> {
    public ImgAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String url, int position) {
        ImageView iv_pro = holder.getView(R.id.iv_pro);
        // Each cell is a third of the screen width minus 30 px on both sides, using integer
        // division: a 1080 px screen gives 350 by 350.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((MyApp.screenWidth-30)/3, (MyApp.screenWidth-30)/3);
        iv_pro.setLayoutParams(layoutParams);
        ImageLoader.displayImage(mContext,url,iv_pro);

    }
}
