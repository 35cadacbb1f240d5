/*
 * Renders replies with avatar, nickname, time and a content line that combines the reply text, the
 * replied-to person's name and the replied-to text. bindReply formats these three into the
 * huifu_str resource and colours the name part, then wires the reply button to the nested
 * OnReplyClickListener by row position. The item's show flag switches between a visible reply
 * button and a divider line.
 */
package com.org.lovemoney_android.adapter;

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
import com.org.lovemoney_android.bean.HuiFuListBean;
import com.org.lovemoney_android.utils.ImageLoader;

import java.util.List;

/**
 * 回复列表适配器
 */

public class HuiFuAdapter extends BaseQuickAdapter<HuiFuListBean.HuiFuBean, BaseViewHolder> {
    private OnReplyClickListener clickListener;

    public HuiFuAdapter(int layoutResId, List<HuiFuListBean.HuiFuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuiFuListBean.HuiFuBean item) {
        bindReply(helper,item);
    }

    protected void bindReply(final BaseViewHolder helper, final HuiFuListBean.HuiFuBean item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_huifu = helper.getView(R.id.tv_huifu);
        View line = helper.getView(R.id.line);
        // INVISIBLE keeps the hidden reply button's space so the text does not shift between the
        // two states, while GONE on the line removes it entirely.
        if(item.isShow()){
            tv_huifu.setVisibility(View.INVISIBLE);
            line.setVisibility(View.VISIBLE);
        }else {
            tv_huifu.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        }
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageLoader.loadWithPlaceholder(mContext,item.getUserHead(),iv_photo,R.mipmap.pdefault);
        tv_name.setText(item.getNickName());
        tv_time.setText(item.getTime());
        String replyContent = item.getReplycontent();
        // With no replied-to name this part is empty rather than a lone separator, so the coloured
        // span below has zero length.
        String  repliedNickName = TextUtils.isEmpty(item.getBnickName())?"":item.getBnickName()+"：";//被回复人的名称
        String repliedContent = item.getBreplycontent();//回复内容

        // repliedContent must not be null. Literal backslash-n and backslash-t sequences become a
        // real newline and tab.
        String   content = repliedContent.replace("\\n","\n").replace("\\t","\t");

        String format = mContext.getResources().getString(R.string.huifu_str);

        // The format must take three string arguments in this order: reply text, name with its
        // separator, replied-to content.
        String text = String.format(format, replyContent, repliedNickName, content);

        SpannableStringBuilder style = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_txt));

        // Offsets assume huifu_str puts replyContent at the very start with repliedNickName right after
        // it. For example "Hi!" (3) and "Bob：" (4) colour characters 3 to 7. replyContent must not
        // be null.
        style.setSpan(foregroundColorSpan,replyContent.length(),replyContent.length()+repliedNickName.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(style);
        tv_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    // The position is read when tapped, so it matches the row's current place in
                    // the list.
                    clickListener.onReplyClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public void setClickListener(OnReplyClickListener replyListener) {
        this.clickListener = replyListener;
    }

    public interface OnReplyClickListener{
        void onReplyClick(int position);
    }

}
