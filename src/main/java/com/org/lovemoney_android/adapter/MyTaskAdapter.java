/*
 * Binds each task to a row with its name, a "success/read" progress count and the real reward. A
 * tap passes the task to an optional BeanCallback.
 */
package com.org.lovemoney_android.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.MyTaskBean;
import com.org.lovemoney_android.callback.BeanCallback;

import java.util.List;

/**
 * 作用：我的任务adapter
 */

public class MyTaskAdapter extends BaseQuickAdapter<MyTaskBean.DetailBean, BaseViewHolder> {
    private final Spanned moneyPrefix = Html.fromHtml("");
    private final StringBuffer textBuffer = new StringBuffer();

    public MyTaskAdapter(int layoutResId, List<MyTaskBean.DetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskBean.DetailBean item) {
        bindTask(helper, item);
    }

    protected void bindTask(BaseViewHolder holder, final MyTaskBean.DetailBean task) {
        //悬金
        textBuffer.setLength(0);
        textBuffer.append(moneyPrefix + " " + task.getTaskRealMoney());

        holder.setText(R.id.tv_title, task.getTaskName())
                .setText(R.id.tv_liulan, task.getTaskSucessCount() + "/" + task.getTaskReadCount())
                .setText(R.id.tv_yongjin, textBuffer);


        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBean(task);
                }
            }
        });
    }

    private BeanCallback itemClickListener;

    public void setItemClickListener(BeanCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
