/*
 * RecyclerView adapter for RightBean items that mixes two kinds of row. Beans flagged as titles
 * use a header layout; the rest use a detail layout with a name and an image that Glide loads. The
 * view type chosen for each position decides the layout inflated and also which views the holder
 * looks up and fills.
 */
package com.pelvolix.dianchuang.tworecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ClassifyDetailAdapter extends RvAdapter<RightBean> {
    public ClassifyDetailAdapter(Context context, List<RightBean> items, ItemClickListener listener) {
        super(context, items, listener);
    }

    @Override
    protected int getItemLayout(int viewType) {
        return viewType == 0 ? R.layout.item_title : R.layout.item_classify_detail;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a title row and type 1 a detail row. getItemLayout, the holder constructor and
        // bind all switch on these same two values.
        return items.get(position).isTitle() ? 0:1;
    }

    @Override
    protected RvHolder createViewHolder(View itemView, int viewType) {
        return new ClassifyHolder(itemView, viewType, listener);
    }

    public class ClassifyHolder extends RvHolder<RightBean> {
        TextView titleView;
        View lineView;
        TextView cityView;
        ImageView avatarView;

        public ClassifyHolder(View itemView, int viewType, ItemClickListener listener) {
            super(itemView, viewType, listener);
            switch (viewType) {
                case 0:
                    titleView = itemView.findViewById(R.id.tv_title);
                    lineView = itemView.findViewById(R.id.view_line);
                    break;
                case 1:
                    cityView = itemView.findViewById(R.id.tvCity);
                    avatarView = itemView.findViewById(R.id.ivAvatar);
                    break;
            }
        }

        @Override
        public void bind(RightBean bean, int position) {
            // The type is recomputed from the position, and it matches the views the constructor
            // found for this holder.
            switch (ClassifyDetailAdapter.this.getItemViewType(position)) {
                case 0:
                    titleView.setText(bean.getName());
                    break;
                case 1:
                    cityView.setText(bean.getName());
                    Glide.with(context).load(bean.getImageUrl()).into(avatarView);
                    break;
            }
        }
    }
}
