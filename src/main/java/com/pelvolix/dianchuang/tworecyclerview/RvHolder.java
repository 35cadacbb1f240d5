/*
 * ViewHolder base that sets a click listener on the whole item view and passes the clicked view's
 * id and the holder's current adapter position to the ItemClickListener; subclasses fill the row
 * in bind.
 */
package com.pelvolix.dianchuang.tworecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 配合RvAdapter使用，推荐传递给ViewHolder的参数列表：
 * itemView, viewType, listener
 */
public abstract class RvHolder<T> extends RecyclerView.ViewHolder {
    protected ItemClickListener listener;

    public RvHolder(View itemView, int viewType, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RvHolder.this.listener.onItemClick(v.getId(), getAdapterPosition());
            }
        });
    }

    public abstract void bind(T item, int position);//泛型抽象方法必须在具体的类中实现
}
