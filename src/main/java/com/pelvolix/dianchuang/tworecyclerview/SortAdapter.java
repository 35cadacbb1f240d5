/*
 * Adapter for a list of strings that highlights one selected row. setSelectedPosition stores the
 * index and triggers a full rebind. Each holder's bind compares its position with that index and
 * picks either a blue background with white text or a white background with dark text.
 */
package com.pelvolix.dianchuang.tworecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * desc 排序List的Adapter，功能为添加点击事件和更换点中条目的背景
 */
public class SortAdapter extends RvAdapter<String> {
    private final Drawable selectedBackground, normalBackground;
    /**
     * Defaults to 0, so the first row is highlighted until another position is set.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public SortAdapter(Context context, List<String> items, ItemClickListener listener) {
        super(context, items, listener);
        // Both drawables are loaded once and shared by the text views of all rows.
        selectedBackground = context.getResources().getDrawable(R.drawable.inner_blue_360);
        normalBackground = context.getResources().getDrawable(R.drawable.inner_white_5);
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_sort_list;
    }

    @Override
    protected RvHolder createViewHolder(View itemView, int viewType) {
        return new SortHolder(itemView, viewType, listener);
    }

    private class SortHolder extends RvHolder<String> {
        private View itemView;
        private TextView textView;

        SortHolder(View itemView, int viewType, ItemClickListener listener) {
            super(itemView, viewType, listener);//将itemView和点击事件在父类绑定，再找出其中的textView
            this.itemView = itemView;
            textView = itemView.findViewById(R.id.tv_sort);
        }

        @Override
        public void bind(String name, int position) {
            textView.setText(name);
            // Both branches set the background and the color, because a recycled holder keeps the
            // look of the row it showed last.
            if (position == selectedPosition) {
                textView.setBackgroundDrawable(selectedBackground);
                textView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                textView.setBackgroundDrawable(normalBackground);
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

}
