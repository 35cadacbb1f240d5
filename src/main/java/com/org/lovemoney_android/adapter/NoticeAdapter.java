/*
 * Binds notice rows in a BaseQuickAdapter list. Each item is cast to a notice detail bean and its
 * title and creation time are shown. Tapping the detail text opens WebViewActivity for that
 * notice's id.
 */
package com.org.lovemoney_android.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.WebViewActivity;
import com.org.lovemoney_android.bean.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter {
    public NoticeAdapter(int layoutResId, List data) {
        super( layoutResId, data );
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Object o) {
        // The list must hold only NoticeBean.DetailNoticeBean items; any other element type fails
        // this cast when the row is bound.
        NoticeBean.DetailNoticeBean bean = (NoticeBean.DetailNoticeBean) o;
        bindNotice( holder, bean );
    }

    protected void bindNotice(final BaseViewHolder holder, final NoticeBean.DetailNoticeBean bean) {
        TextView tvTitle = holder.getView( R.id.tv_title );
        TextView tvTime = holder.getView( R.id.tv_time );
        TextView tvDetail = holder.getView( R.id.tv_detail );
        //界面赋值
        tvTitle.setText( bean.getNoticeTitle() );
        tvTime.setText( bean.getCreateTime() );
        //查看全文
        tvDetail.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( mContext, WebViewActivity.class );
                // WebViewActivity receives the fixed type value 4 together with the notice id; the
                // bean is captured final so each row's listener opens its own notice.
                intent.putExtra( "type", 4 );
                intent.putExtra( "noticeId", bean.getNoticeId() );
                mContext.startActivity( intent );
            }
        } );
    }
}
