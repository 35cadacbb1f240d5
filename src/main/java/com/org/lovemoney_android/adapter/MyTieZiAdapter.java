/*
 * Binds the user's own posts: avatar, name, time, unescaped content, theme tag, optional location,
 * comment and like counts, like state and a picture grid, with the delete button always shown.
 * Picture taps open ShowImgActivity with the full list and the tapped index. Like and delete taps
 * go by adapter position to an optional OnTieZiActionListener. The divider is hidden only on the
 * last item.
 */
package com.org.lovemoney_android.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 作用：我的帖子
 */

public class MyTieZiAdapter extends BaseQuickAdapter {

    public MyTieZiAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is untyped, so the data list must hold TieZiListBean.TieZiBean items or this
        // cast throws.
        TieZiListBean.TieZiBean bean = (TieZiListBean.TieZiBean) item;
        bindTieZi(helper, bean);
    }

    protected void bindTieZi(final BaseViewHolder holder, final TieZiListBean.TieZiBean bean) {

        MyGridView pic_gv = holder.getView(R.id.gv_pic);
        ImageView photo = holder.getView(R.id.iv_photo);
        ImageView location_img = holder.getView(R.id.iv_location);
        ImageView zan_icon = holder.getView(R.id.iv_zan);
        TextView name = holder.getView(R.id.tv_name);
        TextView time = holder.getView(R.id.tv_title);
        TextView content = holder.getView(R.id.tv_content);
        TextView theme = holder.getView(R.id.tv_theme);
        TextView location = holder.getView(R.id.tv_location);
        TextView comment_count = holder.getView(R.id.tv_count);
        TextView zan_count = holder.getView(R.id.tv_zan_count);
        LinearLayout del_icon = holder.getView(R.id.ll_del);//删除图标
        del_icon.setVisibility(View.VISIBLE);
        View line = holder.getView(R.id.view_space);
        // Compares the bound position with the last index of mData; with 5 posts, only position 4
        // hides its divider. Both branches set visibility because rows are recycled.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            line.setVisibility(View.GONE);//为隐藏状态
        } else {
            line.setVisibility(View.VISIBLE);//为显示状态
        }
        ImageLoader.loadWithPlaceholder(mContext, bean.getUserHead(), photo, R.mipmap.pdefault);
        name.setText(bean.getNickName());
        time.setText(bean.getTime());
        content.setText(bean.getContent().replace("\\n","\n").replace("\\t","\t"));
        // The theme is shown with a "#" prefix, so a theme named travel becomes "#travel".
        theme.setText("#" + bean.getThemeName());
        // Icon and text are hidden together when the address is null or empty, and both are shown
        // again otherwise, since a recycled row may have hidden them.
        if (TextUtils.isEmpty(bean.getAddress())) {
            location_img.setVisibility(View.GONE);
            location.setVisibility(View.GONE);
        } else {
            location_img.setVisibility(View.VISIBLE);
            location.setVisibility(View.VISIBLE);
            location.setText(bean.getAddress());
        }

        comment_count.setText("" + bean.getCommentNum());
        zan_count.setText(bean.getClickNum() + "");
        /*判断这条帖子的点赞情况，yes表示已经点了赞*/
        if ("yes".equals(bean.getClickboolean())) {
            zan_icon.setImageResource(R.drawable.icon_home_yidianzan);
            zan_count.setTextColor(mContext.getResources().getColor(R.color.az_FF7B2C));
        } else {
            zan_icon.setImageResource(R.drawable.icon_home_dianzan);
            zan_count.setTextColor(mContext.getResources().getColor(R.color.az_333333));
        }
        // A fresh ArrayList turns a null picture list into an empty one and lets the cast to
        // ArrayList in the click handler succeed.
        final List<String> pictures = new ArrayList<>();
        if (bean.getPiclist() != null)
            pictures.addAll(bean.getPiclist());
        ImgAdapter imgAdapter = new ImgAdapter(mContext, R.layout.list_item_img, pictures);
        pic_gv.setAdapter(imgAdapter);
        pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ShowImgActivity.class);
                // The grid position is the index of the tapped picture within pictures.
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("imgs", (ArrayList<String>) pictures);
                mContext.startActivity(intent);
            }
        });
        //点赞
        zan_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time and can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    listener.onLikeClick(holder.getAdapterPosition());
                }
            }
        });
        //删除
        del_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
    }

    private OnTieZiActionListener listener;

    public void setListener(OnTieZiActionListener listener) {
        this.listener = listener;
    }

    public interface OnTieZiActionListener {
        void onLikeClick(int position);

        void onDeleteClick(int position);
    }

}
