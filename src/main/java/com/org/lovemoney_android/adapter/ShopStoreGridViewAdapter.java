package com.org.lovemoney_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.ShopStoreMenuBean;
import com.org.lovemoney_android.view.ImageTransformation;

import java.util.List;

public class ShopStoreGridViewAdapter extends BaseAdapter {
    private List<ShopStoreMenuBean> imagePath;
    private LayoutInflater inflater;
    private Context context;
    private int width;
    private final int margin;


    public ShopStoreGridViewAdapter(Context context, List<ShopStoreMenuBean> imagePath, int width) {
        this.context = context;
        margin = dip2px(context, 30);
        this.width = width;
        this.imagePath = imagePath;
        inflater = LayoutInflater.from(context);
        LogUtils.log(margin+"");
    }

    @Override
    public int getCount() {


        return imagePath == null ? 0 : imagePath.size();
    }

    @Override
    public Object getItem(int i) {
        return imagePath.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.item_shop_gridview_adapter, viewGroup, false);

        ImageView image = view.findViewById(R.id.image);
        TextView title = view.findViewById(R.id.tv_title);

        ShopStoreMenuBean shopStoreMenuBean = imagePath.get(i);
        //图片链接
        String url = shopStoreMenuBean.getHomemenuPic();
        Glide.with(context).load(url).transform(new BitmapTransformation[]{new ImageTransformation(context)}).into(image);
        //标题
        title.setText(shopStoreMenuBean.getHomemenuTitle());

        setWith(image, title, width);

        return view;
    }

    private void setWith(ImageView imageView, TextView titleView, int width) {
        ViewGroup.LayoutParams p = imageView.getLayoutParams();
        p.width = width / 4 - margin;
        p.height = width / 4 - margin;
        imageView.setLayoutParams(p);
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
