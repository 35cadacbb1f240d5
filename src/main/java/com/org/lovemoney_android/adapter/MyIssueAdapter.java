/*
 * Binds each published task to a row: title, read count, remaining slots as "remaining/total",
 * formatted creation time and reward text. A row tap passes the bean to an optional BeanCallback.
 */
package com.org.lovemoney_android.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.MyIssueBean;
import com.org.lovemoney_android.callback.BeanCallback;
import com.org.lovemoney_android.utils.StringUtils;

import java.util.List;

/**
 * 作用：我的任务：我发布的adapter
 */

public class MyIssueAdapter extends BaseQuickAdapter<MyIssueBean.DetailBean, BaseViewHolder> {
    private final Spanned moneyPrefix = Html.fromHtml("");
    /**
     * One buffer is shared by every bind on this adapter, so it only holds the text of the row
     * being bound at that moment.
     */
    private final StringBuffer textBuffer = new StringBuffer();

    public MyIssueAdapter(int layoutResId, List<MyIssueBean.DetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIssueBean.DetailBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, final MyIssueBean.DetailBean item) {

        //浏览量
        int total = item.getTaskReadCount() * item.getTaskCount();
        // Remaining slots are the task count minus those already received; 10 tasks with 3
        // received show "7/10".
        int restCount = item.getTaskCount() - item.getTaskReceiveCount();
        //剩余浏览量
        String liulanRest = restCount + "/" + item.getTaskCount();

        //悬金
        textBuffer.setLength(0);
        // String concatenation turns the Spanned prefix into plain text through toString, so any
        // styling it carries is dropped.
        textBuffer.append(moneyPrefix + " " + item.getTastMoney());
        //时间
        String createTime = StringUtils.formatDate(item.getCreateTime());
        holder.setText(R.id.tv_title, item.getTaskName())
                .setText(R.id.tv_liulan, item.getTaskReadCount() + "")
                .setText(R.id.tv_rest_liulan, liulanRest)
                .setText(R.id.tv_time, createTime)//发布时间
                .setText(R.id.tv_yongjin, textBuffer);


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
