/*
 * Lists push messages, colouring the status title by its wording, showing the formatted creation
 * time, and passing a tapped row's item to a BeanCallback. convert hands off to bindMessage.
 */
package com.org.lovemoney_android.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.MessageBean;
import com.org.lovemoney_android.callback.BeanCallback;
import com.org.lovemoney_android.utils.StringUtils;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.DetailBean, BaseViewHolder> {


    private BeanCallback clickListener;

    public void setClickListener(BeanCallback clickListener) {
        this.clickListener = clickListener;
    }

    public MessageAdapter(int layoutResId, List<MessageBean.DetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DetailBean item) {
        bindMessage(helper,item);
    }

    protected void bindMessage(BaseViewHolder helper, final MessageBean.DetailBean item) {
        String pushTitle = item.getPushTitle();
        TextView tv_state = helper.getView(R.id.tv_state);
        // pushTitle must not be null. The two failure words are checked in order and share one
        // colour, so a title containing either gets it; all other titles get the second colour.
        if(pushTitle.contains("未通过")){
            //未通过：红色字体
            tv_state.setText(pushTitle);
            tv_state.setTextColor(0xfffc3b5b);
        }else if(pushTitle.contains("失败")){
            //失败：红色字体
            tv_state.setText(pushTitle);
            tv_state.setTextColor(0xfffc3b5b);
        }else{
            //其他：蓝色字体
            tv_state.setText(pushTitle);
            tv_state.setTextColor(0xff5a7dfe);
        }

        String time = StringUtils.formatTime(item.getCreateTime());

        // tv_title shows the push message body while tv_content shows the task name.
        helper.setText(R.id.tv_title,item.getPushMsg()).setText(R.id.tv_time,time)
                .setText(R.id.tv_content,item.getTaskName());
        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    // The whole row reports the bound item, and the listener is read at click
                    // time.
                    clickListener.onBean(item);
                }
            }
        });
    }
}
