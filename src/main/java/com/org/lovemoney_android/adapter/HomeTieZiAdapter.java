/*
 * Renders community posts with author avatar and name, time, text, theme tag, optional location,
 * comment and like counts, and a grid of pictures. convert delegates to bindTieZi, which fills the
 * views, builds a new ImgAdapter for the post's pictures and opens ShowImgActivity when one is
 * tapped. Like taps are reported by row position through the nested OnZanClickListener, so the
 * host updates its data and rebinds to change the icon and colour.
 */
package com.org.lovemoney_android.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.ShowImgActivity;
import com.org.lovemoney_android.bean.TieZiListBean;
import com.org.lovemoney_android.utils.ImageLoader;
import com.org.lovemoney_android.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HomeTieZiAdapter extends BaseQuickAdapter<TieZiListBean.TieZiBean, BaseViewHolder> {


    private OnZanClickListener zanListener;

    public HomeTieZiAdapter(int layoutResId, List<TieZiListBean.TieZiBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TieZiListBean.TieZiBean item) {
        bindTieZi(helper,item);
    }

    protected void bindTieZi(final BaseViewHolder helper, final TieZiListBean.TieZiBean item) {
        MyGridView gv_pic = helper.getView(R.id.gv_pic);
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        ImageView iv_zan = helper.getView(R.id.iv_zan);
        ImageView iv_location = helper.getView(R.id.iv_location);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_theme = helper.getView(R.id.tv_theme);
        TextView tv_location = helper.getView(R.id.tv_location);
        TextView tv_count = helper.getView(R.id.tv_count);
        TextView tv_zan_count = helper.getView(R.id.tv_zan_count);
        View view_space = helper.getView(R.id.view_space);
        //---------------------------页面数据绑定------------------------------------
        int adapterPosition = helper.getAdapterPosition();
        // The spacer below a post is hidden only for the last row of mData: with 5 posts only
        // position 4 hides it, and a row keeps the choice made at its latest bind.
        if(adapterPosition==(mData.size()-1)){
            view_space.setVisibility(View.GONE);
        }else {
            view_space.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadWithPlaceholder(mContext,item.getUserHead(),iv_photo,R.mipmap.pdefault);
        tv_name.setText(item.getNickName());
        tv_title.setText(item.getTime());
        //----------------------换行符处理-----------------------------
        tv_content.setText(item.getContent().replace("\\n","\n"));
        // Literal backslash-n and backslash-t sequences in the content become a real line break
        // and tab; the content must not be null.
        tv_content.setText(item.getContent().replace("\\n","\n").replace("\\t","\t"));
        tv_theme.setText("#"+item.getThemeName());
        // An empty or null address hides both the pin icon and the text, so no blank location line
        // is left.
        if(TextUtils.isEmpty(item.getAddress())){
            iv_location.setVisibility(View.GONE);
            tv_location.setVisibility(View.GONE);
        }else {
            iv_location.setVisibility(View.VISIBLE);
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(item.getAddress());
        }
        tv_count.setText(""+item.getCommentNum());
        tv_zan_count.setText(""+item.getClickNum());
        // Calling equals on the literal sends a null clickboolean to the not-liked branch; any
        // value other than "yes" counts as not liked.
        if("yes".equals(item.getClickboolean())){
            iv_zan.setImageResource(R.drawable.icon_home_yidianzan);
            tv_zan_count.setTextColor(mContext.getResources().getColor(R.color.az_FF7B2C));
        }else {
            iv_zan.setImageResource(R.drawable.icon_home_dianzan);
            tv_zan_count.setTextColor(mContext.getResources().getColor(R.color.az_333333));
        }
        //-----------------------自定义图片集处理------------------------------
        final ArrayList<String> pictures = new ArrayList<>();
        if(item.getPiclist()!=null){
            pictures.addAll(item.getPiclist());
        }
        gv_pic.setAdapter(new ImgAdapter(mContext,R.layout.list_item_img,pictures));
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent showImgIntent = new Intent(mContext, ShowImgActivity.class);
                showImgIntent.putExtra("position",position);
                // The viewer gets the tapped index and the full list, so tapping the second of
                // three pictures opens it at position 1 with all three available.
                showImgIntent.putStringArrayListExtra("imgs",pictures);
                mContext.startActivity(showImgIntent);
            }
        });
        //-----------------------------------事件处理-----------------------------------------
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(zanListener!=null){
                   // The position is read at click time, so it stays right if rows above were
                   // added or removed since binding.
                   zanListener.onZanClick(helper.getAdapterPosition());
               }
            }
        });

    }

    public void setZanListener(OnZanClickListener zanListener) {
        this.zanListener = zanListener;
    }

    public interface OnZanClickListener{
        void onZanClick(int position);
    }

}
