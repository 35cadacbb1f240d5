/*
 * Binds store goods rows from each DetailBean: the cover image is loaded with Glide and the title
 * and price are shown. A secondary price view is given shared preformatted text. Tapping anywhere
 * on the row passes the bean to an optional BeanCallback set through setListener.
 */
package com.org.lovemoney_android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.ShopStoreGoodListBean;
import com.org.lovemoney_android.callback.BeanCallback;

import java.util.List;

public class ShopStoreAdapter extends BaseQuickAdapter {
    private final Drawable grayDrawable;
    private final Drawable blueDrawable;
    private final Spanned emptyText;
    private LinearLayoutManager layoutManager;
    private BeanCallback listener;

    @Override
    protected void convert(final BaseViewHolder holder, Object item) {
        ShopStoreGoodListBean.DetailBean bean = (ShopStoreGoodListBean.DetailBean) item;
        bindGood( holder, bean );
    }

    /**
     * The drawables and the HTML-parsed text are built once here from the given context and reused
     * for every row rather than on each bind.
     */
    public ShopStoreAdapter(LinearLayoutManager layoutManager, Context context, int layoutResId, List<ShopStoreGoodListBean.DetailBean> data) {
        super( layoutResId, data );

        grayDrawable = context.getResources().getDrawable( R.drawable.firet_gry );
        blueDrawable = context.getResources().getDrawable( R.drawable.first_blue );
        emptyText = Html.fromHtml( "" );
        this.layoutManager = layoutManager;
    }


    protected void bindGood(BaseViewHolder holder, final ShopStoreGoodListBean.DetailBean bean) {
        ImageView ivCover = holder.getView( R.id.iv_cover );
        Glide.with( ivCover.getContext() ).load( bean.getGoodPic() ).into(ivCover );

        // BaseViewHolder.setText returns the holder, which lets both texts be set in one chain;
        // adding an empty string turns the price into text.
        holder.setText( R.id.tv_title, bean.getGoodTitle() )
                .setText( R.id.tv_money, bean.getGoodprice() + "" );

        TextView tvMoney1 = holder.getView( R.id.tv_money1 );
        // The same Spanned instance is set on every row, so a row recycled from other data never
        // keeps an old value in this view.
        tvMoney1.setText( emptyText );

        //查看详情
        holder.convertView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
