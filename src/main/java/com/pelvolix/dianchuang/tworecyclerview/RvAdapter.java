/*
 * Generic RecyclerView adapter base that holds a context, an inflater, the item list and a click
 * listener. onCreateViewHolder inflates the layout getItemLayout gives for the view type and
 * passes it to the subclass's createViewHolder. onBindViewHolder hands the item at that position
 * to the holder's bind.
 */
package com.pelvolix.dianchuang.tworecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView Adapter通用写法，ViewHolder传递给Adapter的参数列表推荐按这样来：
 * itemView, viewType, listener
 */
public abstract class RvAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The list is stored as given, not copied, and the item count is its size, so changes to it
     * appear only after a notify call on the adapter.
     */
    protected List<T> items;
    protected ItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder must be an RvHolder, because the cast here fails otherwise.
        bindHolder((RvHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RvAdapter(Context context, List<T> items, ItemClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    public RvHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(getItemLayout(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    /**
     * 将数据和view绑定，在子adapter里，createViewHolder时决定了各个holder内的view，bindHolder时就将数据绑定上去
     */
    public void bindHolder(RvHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    //子adapter里getItemLayout方法里，写的是layout，因为layout已具备item的所有部分(条目布局)
    protected abstract int getItemLayout(int viewType);

    protected abstract RvHolder createViewHolder(View itemView, int viewType);

}
