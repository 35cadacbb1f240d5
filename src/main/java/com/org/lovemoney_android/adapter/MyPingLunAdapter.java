/*
 * Binds each of the user's comments to a row: avatar, name, comment text and time. It also builds
 * a tv_from line from huifu_str, with myName tinted blue ahead of the unescaped post content.
 * Reply taps go by adapter position to an optional OnReplyClickListener, and taps on tv_from open
 * TieZiDetailActivity with the article id.
 */
package com.org.lovemoney_android.adapter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.TieZiDetailActivity;
import com.org.lovemoney_android.bean.MyPingLunListBean;
import com.org.lovemoney_android.utils.ImageLoader;

import java.util.List;

public class MyPingLunAdapter extends BaseQuickAdapter {

    public MyPingLunAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is untyped, so its data must hold MyPingLunListBean.PingLunBean items or
        // this cast throws.
        MyPingLunListBean.PingLunBean bean = (MyPingLunListBean.PingLunBean) item;
        bindPingLun(helper, bean);
    }

    protected void bindPingLun(final BaseViewHolder holder, final MyPingLunListBean.PingLunBean bean) {
        ImageView photo = holder.getView(R.id.iv_photo);
        TextView name = holder.getView(R.id.tv_name);
        TextView content = holder.getView(R.id.tv_content);
        TextView time = holder.getView(R.id.tv_time);
        TextView from = holder.getView(R.id.tv_from);
        TextView huifu = holder.getView(R.id.tv_huifu);

        from.setTextColor(mContext.getResources().getColor(R.color.black));
        ImageLoader.loadWithPlaceholder(mContext, bean.getUserHead(), photo, R.mipmap.pdefault);
        name.setText(bean.getNickName());
        content.setText(bean.getCommentContent());
        time.setText(bean.getTime());

        String myName = bean.getMyName();
        // Converts literal backslash-n and backslash-t sequences in the stored text into real
        // newline and tab characters.
        String targetContent = bean.getContent().replace("\\n","\n").replace("\\t","\t");

        String formatString = String.format(mContext.getResources().getString(R.string.huifu_str), myName, "", targetContent);//回复帖子的人的名字的分割
        SpannableStringBuilder style = new SpannableStringBuilder(formatString);

        int colorBlue = mContext.getResources().getColor(R.color.blue_txt);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(colorBlue);
        // The blue range runs from 0 to myName's length because the middle argument is empty; a
        // five-character name tints 0 to 5. This covers the name only if huifu_str starts with its
        // first argument, and myName must be non-null.
        style.setSpan(blueSpan, 0, myName.length() + "".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        from.setText(style);

        huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    // The position is read at click time, so it can be RecyclerView.NO_POSITION
                    // (-1) for a row being removed.
                    replyListener.onReplyClick(holder.getAdapterPosition());
                }
            }
        });
        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TieZiDetailActivity.class);
                intent.putExtra("articleId", bean.getArticleId());
                mContext.startActivity(intent);
            }
        });
    }

    private OnReplyClickListener replyListener;

    public void setReplyListener(OnReplyClickListener replyListener) {
        this.replyListener = replyListener;
    }

    public interface OnReplyClickListener {

        void onReplyClick(int position);
    }
}
