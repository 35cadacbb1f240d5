/*
 * Lists followed users with avatar, nickname and fan count, and reports taps on the follow icon by
 * row position through the nested OnFollowClickListener. convert delegates to bindGuanZhu, and the
 * host maps the position back to its own data list.
 */
package com.org.lovemoney_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.GuanZhuListBean;
import com.org.lovemoney_android.utils.ImageLoader;

import java.util.List;

public class GuanZhuAdapter extends BaseQuickAdapter<GuanZhuListBean.GuanZhuBean, BaseViewHolder> {


    private OnFollowClickListener clickListener;

    public GuanZhuAdapter(int layoutResId,List<GuanZhuListBean.GuanZhuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuanZhuListBean.GuanZhuBean item) {
        bindGuanZhu(helper,item);
    }

    protected void bindGuanZhu(final BaseViewHolder helper, GuanZhuListBean.GuanZhuBean item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        ImageView iv_guanzhu = helper.getView(R.id.iv_guanzhu);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_fensi = helper.getView(R.id.tv_fensi);
        ImageLoader.loadWithPlaceholder(mContext,item.getUserHead(),iv_photo,R.mipmap.pdefault);
        // The fan count is appended to a fixed label, so a count of 12 shows that label followed
        // by 12.
        tv_fensi.setText("粉丝："+item.getFans());
        tv_name.setText(item.getNickName());
        iv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    // Only the position is sent, read when the tap happens, so the host must look
                    // the user up in the same list it gave the adapter.
                    clickListener.onFollowClick(helper.getAdapterPosition());
                }
            }
        });

    }

    public void setClickListener(OnFollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface  OnFollowClickListener{
        void onFollowClick(int position);
    }


}
