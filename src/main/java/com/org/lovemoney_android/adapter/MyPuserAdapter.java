/*
 * Binds each record to a row showing the task name, creation time and a balance string, and logs
 * the task name on every bind. A row tap passes the bean to an optional BeanCallback.
 */
package com.org.lovemoney_android.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.MyPuserBean;
import com.org.lovemoney_android.callback.BeanCallback;

import java.util.List;

public class MyPuserAdapter extends BaseQuickAdapter<MyPuserBean.DetailBean, BaseViewHolder> {
    private final Spanned moneyPrefix = Html.fromHtml("");
    /**
     * Shared by all binds and cleared before each use, so it only holds the text of the row
     * currently being bound.
     */
    private final StringBuffer textBuffer = new StringBuffer();

    public MyPuserAdapter(int layoutResId, List<MyPuserBean.DetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPuserBean.DetailBean item) {
        bindPuser(helper, item);
    }

    protected void bindPuser(BaseViewHolder holder, final MyPuserBean.DetailBean item) {
        //悬金
        textBuffer.setLength(0);
        // Concatenation calls toString on the Spanned prefix, so only its plain text, a space and
        // the balance reach the row.
        textBuffer.append(moneyPrefix + " " + item.getBalance());
        com.lzy.okgo.MyAdd.utils.LogUtils.log("" + item.getTaskName());
        holder.setText(R.id.tv_detail, item.getTaskName())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_money, textBuffer);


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
