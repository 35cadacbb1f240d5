/*
 * Builds a grid of store menu cells, each showing an icon loaded by Glide through
 * ImageTransformation, plus its title. Icons are square at a quarter of the given width minus a
 * 30dp margin, which dip2px converts to pixels once in the constructor.
 */
package com.org.lovemoney_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.ShopStoreMenuBean;
import com.org.lovemoney_android.view.ImageTransformation;

import java.util.List;

public class ShopStoreGridViewAdapter extends BaseAdapter {
    private List<ShopStoreMenuBean> menuList;
    private LayoutInflater inflater;
    private Context context;
    private int width;
    private final int margin;


    public ShopStoreGridViewAdapter(Context context, List<ShopStoreMenuBean> menuList, int width) {
        this.context = context;
        // margin is held in pixels, so it is computed from the display density here, before
        // setSize uses it.
        margin = dip2px(context, 30);
        this.width = width;
        this.menuList = menuList;
        inflater = LayoutInflater.from(context);
        LogUtils.log(margin+"");
    }

    @Override
    public int getCount() {


        // A null menu list gives an empty grid instead of failing.
        return menuList == null ? 0 : menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each call inflates a new cell and ignores the recycled view passed in.
        view = inflater.inflate(R.layout.item_shop_gridview_adapter, viewGroup, false);

        ImageView image = view.findViewById(R.id.image);
        TextView title = view.findViewById(R.id.tv_title);

        ShopStoreMenuBean shopStoreMenuBean = menuList.get(position);
        //图片链接
        String url = shopStoreMenuBean.getHomemenuPic();
        Glide.with(context).load(url).transform(new ImageTransformation(context)).into(image);
        //标题
        title.setText(shopStoreMenuBean.getHomemenuTitle());

        setSize(image, title, width);

        return view;
    }

    private void setSize(ImageView imageView, TextView titleView, int width) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // For width 1080 at density 3, margin is 90, so the icon becomes 1080 / 4 - 90 = 180
        // pixels square; only the image is resized.
        params.width = width / 4 - margin;
        params.height = width / 4 - margin;
        imageView.setLayoutParams(params);
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel instead of
        // truncating: 30dp at density 2.625 is 78.75, becomes 79.25 and yields 79.
        return (int) (dpValue * scale + 0.5f);
    }
}
