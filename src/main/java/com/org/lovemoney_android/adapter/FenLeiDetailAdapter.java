/*
 * Shows a category's goods, each row with a cover image, title, price and currency sign, and
 * forwards taps to one BeanCallback. convert delegates to bindDetail, which reuses the currency
 * Spanned built in the constructor and loads the cover through Glide. Both the whole row and the
 * tv_purse button report the same item, so the host cannot tell which of the two was tapped.
 */
package com.org.lovemoney_android.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.FeiLeiDetailBean;
import com.org.lovemoney_android.callback.BeanCallback;

import java.util.List;

public class FenLeiDetailAdapter extends BaseQuickAdapter<FeiLeiDetailBean, BaseViewHolder> {

    /**
     * Built once from the "&yen" entity and shared by every row, so the HTML is not parsed on each
     * bind.
     */
    private final Spanned moneySymbol;
    private BeanCallback clickListener;

    public FenLeiDetailAdapter(int layoutResId, List<FeiLeiDetailBean> data) {
        super(layoutResId, data);
        moneySymbol = Html.fromHtml("&yen");
    }

    @Override
    protected void convert(BaseViewHolder helper, FeiLeiDetailBean item) {
        bindDetail(helper,item);
    }

    protected void bindDetail(BaseViewHolder helper, final FeiLeiDetailBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView moneySymbolView = helper.getView(R.id.tv_money1);
        moneySymbolView.setText(moneySymbol);
        Context context = iv_cover.getContext();
        // The context comes from the ImageView itself, so the adapter needs no Context passed in.
        Glide.with(context).load(item.getGoodPic()).into(iv_cover);
        // The price becomes text by string concatenation, so a value of 12.5 shows as "12.5" with
        // no rounding or padding.
        helper.setText(R.id.tv_content,item.getGoodTitle()).setText(R.id.tv_money,""+item.getGoodprice());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the tap happens, so it may be set after rows are
                // bound.
                if(clickListener!=null){
                    clickListener.onBean(item);
                }
            }
        });

        helper.getView(R.id.tv_purse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onBean(item);
                }
            }
        });
    }

    public void setClickListener(BeanCallback clickListener) {
        this.clickListener = clickListener;
    }
}
