/*
 * Binds each team member to a row with a round avatar loaded by Glide, the nickname and a cash
 * string. A tap passes the member to an optional BeanCallback.
 */
package com.org.lovemoney_android.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.MyTuanDuiBean;
import com.org.lovemoney_android.callback.BeanCallback;
import com.org.lovemoney_android.view.CircleImageView;

import java.util.List;

/**
 * 作用：我的团队
 */

public class MyTuanDuiAdapter extends BaseQuickAdapter<MyTuanDuiBean.DetailBean, BaseViewHolder> {
    private final Spanned moneyPrefix = Html.fromHtml("");
    /**
     * Shared across binds and reset at the start of each, so a row never inherits an earlier row's
     * text.
     */
    private final StringBuffer textBuffer = new StringBuffer();

    public MyTuanDuiAdapter(int layoutResId, List<MyTuanDuiBean.DetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTuanDuiBean.DetailBean item) {
        bindMember(helper, item);
    }

    protected void bindMember(BaseViewHolder holder, final MyTuanDuiBean.DetailBean member) {
        textBuffer.setLength(0);
        // Concatenation converts the Spanned prefix to plain text with toString, then appends a
        // space and the member's cash.
        textBuffer.append(moneyPrefix + " " + member.getCash());
        CircleImageView header = holder.getView(R.id.civ_header);

        Glide.with(header.getContext()).load(member.getUserHead())
                .placeholder(R.drawable.def_header)
                .error(R.drawable.def_header)
                .into(header);

        holder.setText(R.id.tv_name, member.getNickName())
                .setText(R.id.tv_money, textBuffer);

        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBean(member);
                }
            }
        });
    }

    private BeanCallback itemClickListener;

    public void setItemClickListener(BeanCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
