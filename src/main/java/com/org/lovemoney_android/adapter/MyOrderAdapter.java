/*
 * Binds each order to a row. It sets the state colour, shows or hides the state panel, loads the
 * cover picture with Glide and fills in order number, state name, time, price and title. A row tap
 * passes the order to an optional BeanCallback.
 */
package com.org.lovemoney_android.adapter;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.MyOrderBean;
import com.org.lovemoney_android.callback.BeanCallback;

import java.util.List;

/**
 * 作用：我的订单列表
 */

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {
    private final Spanned blankText = Html.fromHtml("");
    /**
     * Sizes are in dip because the second constructor argument is true: 16 for the integer part
     * and 12 for the decimal part.
     */
    private final AbsoluteSizeSpan largeSizeSpan = new AbsoluteSizeSpan(16, true);
    private final AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(12, true);

    public MyOrderAdapter(int layoutResId, List<MyOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder holder, final MyOrderBean item) {
        String priceText = "99.2";
        SpannableString text = new SpannableString(priceText);
        // Text before the decimal point gets the large size, and the point plus decimals get the
        // small one. "99.2" gives 0 to 2 large and 2 to 4 small. Without a point, the whole string
        // is large.
        if (priceText.contains(".")) {
            int index = priceText.indexOf(".");
            text.setSpan(largeSizeSpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(smallSizeSpan, index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            text.setSpan(largeSizeSpan, 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView state = holder.getView(R.id.tv_state);
        View stateLayout = holder.getView(R.id.ll_state);
        int currentState = item.getOrderState();
        // States 1 and 2 share the blue colour and state 3 uses grey; any other state sets no
        // colour here.
        switch (currentState) {
            case 1:
            case 2:
                state.setTextColor(0xff5a7dfe);
                break;
            case 3:
                state.setTextColor(0xff666666);
                break;
        }
        // Only state 2 shows the state panel. Every other case hides it explicitly, because a
        // recycled row may still carry a visible panel from an earlier bind.
        if (currentState == 2) {
            stateLayout.setVisibility(View.VISIBLE);
        } else {//其他状态下面的view隐藏
            stateLayout.setVisibility(View.GONE);
        }

        ImageView cover = holder.getView(R.id.iv_cover);
        Glide.with(cover.getContext())
                .load(item.getGoodPic())
                .into(cover);

        holder.setText(R.id.tv_money, text)
                .setText(R.id.tv_code, blankText);

        holder.setText(R.id.tv_order_number, item.getOrderNum())//订单号
                .setText(R.id.tv_state, item.getName())//订单状态文字
                .setText(R.id.tv_time, item.getCreateTime())//创建时间
                .setText(R.id.tv_money, item.getGoodPrice() + "")//文字里的商品金额
                .setText(R.id.tv_title, item.getGoodTitle());//文字里的商品名称

        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBean(item);
                }
            }
        });
    }

    private BeanCallback itemClickListener;

    public void setItemClickListener(BeanCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
