/*
 * Renders comment rows, taking avatar, name, text, time, like count and reply count from each
 * comment bean. The like icon and the count colour show whether the comment is already liked.
 * Tapping the reply count opens HuiFuActivity with the comment's details. Taps on the like icon
 * and the reply text are not handled here; they are forwarded by current row position to an
 * optional OnPingLunClickListener set through setListener.
 */
package com.org.lovemoney_android.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.HuiFuActivity;
import com.org.lovemoney_android.bean.PingLunListBean;
import com.org.lovemoney_android.utils.ImageLoader;

import java.util.List;

public class PingLunAdapter extends BaseQuickAdapter {
    /**
     * Optional; while it is null, like and reply taps do nothing.
     */
    private OnPingLunClickListener listener;

    /**
     * Callbacks receive the row's adapter position at click time, so the host looks up the comment
     * in its own data list.
     */
    public interface OnPingLunClickListener {
        void onLikeClick(int position); // 点赞

        void onReplyClick(int position); // 回复
    }

    @Override
    protected void convert(final BaseViewHolder holder, Object item) {
        PingLunListBean.PingLunBean bean = (PingLunListBean.PingLunBean) item;
        bindComment( holder, bean );
    }

    public PingLunAdapter(int layoutResId, List data) {
        super( layoutResId, data );
    }

    protected void bindComment(final BaseViewHolder holder, final PingLunListBean.PingLunBean bean) {
        TextView tvCount = holder.getView( R.id.tv_count );

        ImageView ivPhoto = holder.getView( R.id.iv_photo );//头像
        ImageView ivZan = holder.getView( R.id.iv_zan );//赞
        TextView tvName = holder.getView( R.id.tv_name );
        TextView tvContent = holder.getView( R.id.tv_content );
        TextView tvTime = holder.getView( R.id.tv_time );
        TextView tvZanCount = holder.getView( R.id.tv_zan_count );
        TextView tvHuiFu = holder.getView( R.id.tv_huifu );

        // A default avatar drawable is passed to ImageLoader as the placeholder while the head
        // image loads.
        ImageLoader.loadWithPlaceholder( mContext, bean.getUserHead(), ivPhoto, R.mipmap.pdefault );
        tvName.setText( bean.getNickName() );
        tvContent.setText( bean.getCommentContent() );
        tvTime.setText( bean.getTime() );
        // Appending an empty string turns the counts into text, so setText does not take a number
        // as a resource id.
        tvZanCount.setText( bean.getClickNum() + "" );
        tvCount.setText( bean.getCommentNum() + "" + "" );

        // Both branches set the icon and the colour because BaseQuickAdapter reuses row views;
        // without that, a row that showed a liked comment would keep its highlighted look. Only
        // the exact string "yes" counts as liked; null or any other value shows the unliked state.
        if ("yes".equals( bean.getClickboolean() )) {//已经赞过
            ivZan.setImageResource( R.drawable.icon_home_yidianzan );
            tvZanCount.setTextColor( mContext.getResources().getColor( R.color.az_FF7B2C ));
        } else {
            ivZan.setImageResource( R.drawable.icon_home_dianzan );
            tvZanCount.setTextColor( mContext.getResources().getColor( R.color.az_333333 ));
        }

        //查看回复
        tvCount.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( mContext, HuiFuActivity.class );
                intent.putExtra( "commentId", bean.getCommentId() );
                intent.putExtra( "articleId", bean.getArticleId() );
                intent.putExtra( "buserId", bean.getBuserId() );
                intent.putExtra( "count", bean.getCommentNum() );
                intent.putExtra( "userHead", bean.getUserHead() );
                intent.putExtra( "nickName", bean.getNickName() );
                intent.putExtra( "commentContent", bean.getCommentContent() );
                intent.putExtra( "time", bean.getTime() );

                mContext.startActivity( intent );
            }
        } );
        //给评论点赞
        ivZan.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    // getAdapterPosition is read when the tap happens rather than at bind time, so
                    // rows moved since binding still report their current index. It can be
                    // RecyclerView.NO_POSITION while the item is being removed.
                    listener.onLikeClick( holder.getAdapterPosition() );
                }
            }
        } );
        tvHuiFu.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyClick( holder.getAdapterPosition() );
                }
            }
        } );

    }

    public void setListener(OnPingLunClickListener listener) {
        this.listener = listener;
    }
}
