/*
 * Binds one reply record per row. convert casts the raw item and hands it to bindReply, which
 * fills avatar, name and time, then builds two lines from the huifu_str format: one from the reply
 * content, name and replied-to content, and one from acticleUserId and the post content. Parts of
 * each line are tinted blue using offsets computed from the argument lengths. Taps on tv_huifu go
 * by adapter position to an optional OnReplyClickListener, and taps on tv_from open
 * TieZiDetailActivity with the record's article id.
 */
package com.org.lovemoney_android.adapter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.TieZiDetailActivity;
import com.org.lovemoney_android.bean.HuiFuListBean;
import com.org.lovemoney_android.utils.ImageLoader;

import java.util.List;

public class MyHuiFuAdapter extends BaseQuickAdapter {

    public MyHuiFuAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is untyped, so its data must hold HuiFuListBean.HuiFuBean items or this cast
        // throws ClassCastException.
        HuiFuListBean.HuiFuBean bean = (HuiFuListBean.HuiFuBean) item;
        bindReply(helper, bean);
    }

    protected void bindReply(final BaseViewHolder holder, final HuiFuListBean.HuiFuBean bean) {
        ImageView photo = holder.getView(R.id.iv_photo);
        TextView name = holder.getView(R.id.tv_name);
        TextView time = holder.getView(R.id.tv_time);
        TextView huifu = holder.getView(R.id.tv_huifu);
        TextView content = holder.getView(R.id.tv_content);
        TextView from = holder.getView(R.id.tv_from);

        from.setTextColor(mContext.getResources().getColor(R.color.black));
        ImageLoader.loadWithPlaceholder(mContext, bean.getUserHead(), photo, R.mipmap.pdefault);
        name.setText(bean.getNickName());
        time.setText(bean.getTime());

        //我回复的
        String myContent = bean.getReplycontent();
        // A null or empty name becomes "", so the blue span below has zero length instead of
        // failing on a null.
        String myName = TextUtils.isEmpty(bean.getMyName()) ? "" : bean.getMyName() + "";
        String targetContent = bean.getBreplycontent();

        String formatString = String.format(mContext.getResources().getString(R.string.huifu_str), myContent, myName, targetContent);//回复帖子的人的名字的分割


        SpannableStringBuilder style = new SpannableStringBuilder(formatString);
        int colorBlue = mContext.getResources().getColor(R.color.blue_txt);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(colorBlue);
        // The blue range starts after myContent and runs for myName's length, so it lines up with
        // the name only when huifu_str starts with its first argument followed directly by its
        // second. For example, "Hi" and "Tom" tint characters 2 to 5. myContent must be non-null
        // because its length is read here.
        style.setSpan(blueSpan, myContent.length(), myContent.length() + myName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(style);

        //别人回复我的
        String acticleUserId = bean.getActicleUserId();
        String middleContent = "";
        // Turns literal backslash-n and backslash-t pairs in the stored text into real newline and
        // tab characters.
        String otherContent =bean.getContent().replace("\\n","\n").replace("\\t","\t");
        String formatString2 = String.format(mContext.getResources().getString(R.string.huifu_str), acticleUserId, middleContent, otherContent);//回复帖子的人的名字的分割
        SpannableStringBuilder style2 = new SpannableStringBuilder(formatString2);
        int colorBlue2 = mContext.getResources().getColor(R.color.blue_txt);
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(colorBlue2);
        // With middleContent empty, only the leading acticleUserId is tinted; a four-character id
        // tints characters 0 to 4.
        style2.setSpan(blueSpan2, 0, acticleUserId.length() + middleContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        from.setText(style2);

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
